/*
 * Confirms a registration code through registrationConfirmStep inside wrapLoginErrors, with
 * registrationError mapping 422 responses. The arguments are named, so passing block before
 * errorProducerFor422 changes nothing.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.InvalidCodeException
import com.jalveno.app.sdk.api.auth.login.entity.LoginException
import com.jalveno.app.sdk.feature.auth.login.R
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

internal suspend fun LoginRepositoryImpl.registrationConfirmFlow(
    code: ServerLoginRequest.WithRegistrationConfirmCode
): UserAuthData = wrapLoginErrors(
    block = { registrationConfirmStep(code) },
    errorProducerFor422 = { errorCode, message -> registrationError(errorCode, message) }
)

/**
 * Only CONFIRMATION_FAILURE becomes InvalidCodeException with the localized invalid_code_error
 * text; other or null codes give a LoginException with the server message, which may itself be
 * null.
 */
private fun LoginRepositoryImpl.registrationError(realCode: String?, serverMessage: String?): LoginException =
    when (realCode) {
        "CONFIRMATION_FAILURE" -> InvalidCodeException(
            resourceReader.getString(R.string.invalid_code_error)
        )
        else -> LoginException(serverMessage)
    }
