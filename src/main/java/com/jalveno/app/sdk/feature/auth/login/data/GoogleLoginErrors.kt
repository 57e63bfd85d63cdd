/*
 * Logs in with a Google token through wrapLoginErrors. The file's mapLoginError turns the server's
 * error id into a typed login exception, and the 2FA case keeps the request's userData in the
 * exception it throws.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.Invalid2FaCodeException
import com.jalveno.app.sdk.api.auth.login.entity.LoginException
import com.jalveno.app.sdk.api.auth.login.entity.Need2FaException
import com.jalveno.app.sdk.api.auth.login.entity.NeedCaptchaException
import com.jalveno.app.sdk.feature.auth.login.R
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

/**
 * The captcha retry repeats the login with the request alone and the captcha step enabled.
 * isCaptchaPassed is passed only to the submit path.
 */
internal suspend fun LoginRepositoryImpl.googleLoginWithErrors(
    request: ServerLoginRequest.Google,
    isCaptchaPassed: Boolean,
): UserAuthData = wrapLoginErrors(
    onCaptchaNeeded = if (!isCaptchaPassed) suspend { loginWithGoogle(request, requiresCaptcha = true) } else null,
    errorProducerFor422 = { id, message -> mapLoginError(request, id, message) },
    block = { submitGoogleLogin(request, isCaptchaPassed) },
)

/**
 * Known ids map to their own exceptions, and INVALID_AUTH_DATA replaces the server text with a
 * localized string. Any other id, null included, keeps the server message unchanged. For example,
 * the id NEED_2FA_CODE gives a Need2FaException carrying request.userData.
 */
private fun LoginRepositoryImpl.mapLoginError(
    request: ServerLoginRequest.Google,
    id: String?,
    message: String?,
): LoginException = when (id) {
    "NEED_2FA_CODE" -> Need2FaException("need 2FA", request.userData)
    "INVALID_2FA_CODE" -> Invalid2FaCodeException("need 2FA")
    "INVALID_AUTH_DATA" -> LoginException(resourceReader.getString(R.string.invalidAuthDataMessage))
    "NEED_H_CAPTCHA" -> NeedCaptchaException()
    else -> LoginException(message)
}
