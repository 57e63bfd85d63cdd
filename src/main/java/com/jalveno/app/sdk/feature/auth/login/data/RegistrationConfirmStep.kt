/*
 * Sends the email and confirmation code to authApi.confirmRegistration and returns the payload.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthRegistrationConfirmCodeRequest
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

internal suspend fun LoginRepositoryImpl.registrationConfirmStep(
    code: ServerLoginRequest.WithRegistrationConfirmCode
): UserAuthData {
    // Errors propagate unmapped here; registrationConfirmFlow wraps this call to map them.
    return authApi.confirmRegistration(
        request = AuthRegistrationConfirmCodeRequest(
            email = code.email,
            code = code.code
        )
    ).payload
}
