/*
 * Sends the reset-email request and returns whether the email was sent; captcha is off unless the
 * caller asks for it.
 */
package com.jalveno.app.feature.passwordreset.domain

import com.jalveno.app.sdk.api.auth.passwordreset.entity.PasswordResetParams

interface PasswordResetRepository {
    suspend fun requestResetEmail(params: PasswordResetParams, requiresCaptcha: Boolean = false): Boolean
}
