/*
 * Data-layer contract for submitting a password change; captcha is off unless requested.
 */
package com.jalveno.app.feature.passwordchange.domain

import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams

internal interface PasswordChangeRepository {

    suspend fun changePassword(params: PasswordChangeParams, requiresCaptcha: Boolean = false)
}
