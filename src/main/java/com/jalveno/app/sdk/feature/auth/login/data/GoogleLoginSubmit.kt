/*
 * Picks the Google auth call. A request with a 2FA code confirms that code, and any other request
 * does a social login with an optional captcha token. Both send the referrer id and return the
 * payload.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthGoogleRequest
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

internal suspend fun LoginRepositoryImpl.submitGoogleLogin(
    request: ServerLoginRequest.Google,
    isCaptchaPassed: Boolean,
): UserAuthData {
    // A missing, blank or non-numeric referrer id becomes null. For example, "42" gives 42L and "
    // " gives null.
    val refId = referAFriendFeature.state.value.referrerId?.takeIf { it.isNotBlank() }?.toLongOrNull()
    // The 2FA branch never solves a captcha, whatever the value of isCaptchaPassed.
    return if (request.code2factor != null) {
        authApi.confirmSocialTotp(
            request = AuthGoogleRequest(
                token = request.idToken,
                referredBy = refId,
                code2Factor = request.code2factor,
            )
        ).payload
    } else {
        authApi.loginSocial(
            captchaToken = if (isCaptchaPassed) {
                captchaFeature.solve()
            } else {
                null
            },
            request = AuthGoogleRequest(
                token = request.idToken,
                referredBy = refId,
            )
        ).payload
    }
}
