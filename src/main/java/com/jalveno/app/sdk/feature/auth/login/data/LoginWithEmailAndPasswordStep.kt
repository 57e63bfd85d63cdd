/*
 * Acts as the retry that loginWithEmailAndPasswordFlow passes as onCaptchaNeeded after a try made
 * without captcha.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

internal suspend fun LoginRepositoryImpl.loginWithEmailAndPasswordStep(
    password: ServerLoginRequest.WithEmailAndPassword
): UserAuthData {
    // Repeats the login with the captcha step enabled.
    return loginWithEmailAndPassword(password, requiresCaptcha = true)
}
