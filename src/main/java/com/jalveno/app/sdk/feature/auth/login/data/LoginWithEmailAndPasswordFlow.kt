/*
 * Logs in by email, either with a password or with a 2FA code, through
 * loginWithEmailAndPasswordRequest wrapped in wrapLoginErrors. A try made with useCaptcha false
 * passes a captcha retry that calls loginWithEmailAndPasswordStep. A try with useCaptcha true
 * passes null instead of that retry.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.Invalid2FaCodeException
import com.jalveno.app.sdk.api.auth.login.entity.InvalidUserOrPasswordException
import com.jalveno.app.sdk.api.auth.login.entity.LoginException
import com.jalveno.app.sdk.api.auth.login.entity.Need2FaException
import com.jalveno.app.sdk.api.auth.login.entity.NeedCaptchaException
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

/**
 * Passes loginWithEmailAndPasswordStep as the captcha retry of a first try. Server error codes are
 * mapped by emailAndPasswordError.
 */
internal suspend fun LoginRepositoryImpl.loginWithEmailAndPasswordFlow(
    password: ServerLoginRequest.WithEmailAndPassword,
    useCaptcha: Boolean
): UserAuthData = wrapLoginErrors(
    onCaptchaNeeded = if (!useCaptcha) suspend { loginWithEmailAndPasswordStep(password) } else null,
    errorProducerFor422 = ::emailAndPasswordError,
    block = { loginWithEmailAndPasswordRequest(password, useCaptcha) }
)

/**
 * For example, NEED_2FA_CODE gives Need2FaException with a null second argument, and
 * NEED_H_CAPTCHA gives NeedCaptchaException; unknown or null codes keep the server message.
 */
private fun emailAndPasswordError(realCode: String?, serverMessage: String?): LoginException = when (realCode) {
    "INVALID_AUTH_DATA" -> InvalidUserOrPasswordException("invalid password or email")
    "NEED_H_CAPTCHA" -> NeedCaptchaException()
    "NEED_2FA_CODE" -> Need2FaException("need 2FA", null)
    "INVALID_2FA_CODE" -> Invalid2FaCodeException("invalid 2FA")
    else -> LoginException(serverMessage)
}
