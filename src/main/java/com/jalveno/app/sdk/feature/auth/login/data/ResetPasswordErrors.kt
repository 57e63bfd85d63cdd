/*
 * Submits a password reset through wrapLoginErrors, passing no captcha retry, and maps server
 * error ids to login exceptions.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.ExpiredLinkException
import com.jalveno.app.sdk.api.auth.login.entity.LoginException
import com.jalveno.app.sdk.api.auth.login.entity.Need2FaException
import com.jalveno.app.sdk.feature.auth.login.R
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

internal suspend fun LoginRepositoryImpl.resetPasswordLogin(
    request: ServerLoginRequest.WithNewPassword,
): UserAuthData = wrapLoginErrors(
    errorProducerFor422 = { id, message -> mapLoginError(id, message) },
    block = { submitPasswordReset(request) },
)

/**
 * NEED_2FA_CODE gives a Need2FaException with no user data. CONFIRMATION_FAILURE gives an
 * ExpiredLinkException with localized text. Any other id, null included, keeps the server message.
 */
private fun LoginRepositoryImpl.mapLoginError(
    id: String?,
    message: String?,
): LoginException = when (id) {
    "NEED_2FA_CODE" -> Need2FaException("need 2FA", null)
    "CONFIRMATION_FAILURE" -> ExpiredLinkException(resourceReader.getString(R.string.expiredLinkMessage))
    else -> LoginException(message)
}
