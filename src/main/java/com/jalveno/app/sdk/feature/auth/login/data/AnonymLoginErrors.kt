package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.LoginException
import com.jalveno.app.sdk.api.auth.login.entity.NeedCaptchaException
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

/**
 * isCaptchaPassed reaches the submit call; a first try that meets a captcha demand repeats through
 * the attempt, which passes true on its own.
 */
internal suspend fun LoginRepositoryImpl.anonymLoginWithErrors(
    request: ServerLoginRequest.Anonym,
    isCaptchaPassed: Boolean,
): UserAuthData = wrapLoginErrors(
    onCaptchaNeeded = if (!isCaptchaPassed) suspend { anonymLoginAttempt(request) } else null,
    errorProducerFor422 = { id, message -> mapLoginError(id, message) },
    block = { submitAnonymLogin(isCaptchaPassed) },
)

/**
 * Only NEED_H_CAPTCHA gets a dedicated type. Every other id, including null, becomes a plain
 * LoginException with the server message.
 */
private fun mapLoginError(
    id: String?,
    message: String?,
): LoginException = when (id) {
    "NEED_H_CAPTCHA" -> NeedCaptchaException()
    else -> LoginException(message)
}
