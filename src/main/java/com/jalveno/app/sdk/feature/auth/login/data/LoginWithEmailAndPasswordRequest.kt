/*
 * Builds the email auth request from a WithEmailAndPassword value, picks one of two endpoints and
 * returns the response payload.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthEmailRequest

internal suspend fun LoginRepositoryImpl.loginWithEmailAndPasswordRequest(
    password: ServerLoginRequest.WithEmailAndPassword,
    useCaptcha: Boolean
): UserAuthData = if (password.code2factor != null) {
    // A non-null code2factor sends only the email and the code to confirmLoginTotp; the password
    // is not sent and no captcha is solved.
    authApi.confirmLoginTotp(
        request = AuthEmailRequest(
            email = password.email,
            code2Factor = password.code2factor
        )
    ).payload
} else {
    // captchaFeature.solve runs before the request, and only when useCaptcha is true; otherwise
    // captchaToken is null.
    authApi.login(
        captchaToken = if (useCaptcha) captchaFeature.solve() else null,
        request = AuthEmailRequest(
            email = password.email,
            password = password.password
        )
    ).payload
}
