/*
 * Runs the anonym upgrade confirmation step inside wrapLoginErrors and supplies a mapper for 422
 * errors. No onCaptchaNeeded argument is passed, so this flow adds only error mapping to the step.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.login.entity.InvalidCodeException
import com.jalveno.app.sdk.api.auth.login.entity.LoginException
import com.jalveno.app.sdk.feature.auth.login.R
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

internal suspend fun LoginRepositoryImpl.anonymUpgradeFlow(
    confirm: ServerLoginRequest.WithAnonymUpgradeConfirm
): UserAuthData = wrapLoginErrors(
    errorProducerFor422 = { code, message -> upgradeError(code, message) },
    block = {
        anonymUpgradeConfirmStep(confirm)
    }
)

/**
 * CANT_UPGRADE_ANON_USER becomes InvalidCodeException with the localized invalid_code_error text;
 * any other code, null included, gives a plain LoginException carrying the server message.
 */
private fun LoginRepositoryImpl.upgradeError(realCode: String?, serverMessage: String?): LoginException =
    when (realCode) {
        "CANT_UPGRADE_ANON_USER" -> InvalidCodeException(
            resourceReader.getString(R.string.invalid_code_error)
        )
        else -> LoginException(serverMessage)
    }
