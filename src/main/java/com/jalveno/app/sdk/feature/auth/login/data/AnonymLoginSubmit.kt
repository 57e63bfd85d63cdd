/*
 * Sends the anonymous sign-up call and returns its payload. The rates flag is set when the current
 * A/B override equals DefaultNewValue.New.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthAnonymRequest

internal suspend fun LoginRepositoryImpl.submitAnonymLogin(isCaptchaPassed: Boolean): UserAuthData {
    return authApi.signUpAnonymous(
        captchaToken = if (isCaptchaPassed) {
            // A token is solved only when isCaptchaPassed is true; otherwise the call carries a
            // null token.
            captchaFeature.solve()
        } else {
            null
        },
        request = AuthAnonymRequest(
            isRatesAbTestEnabled = abTestsFeature.observeOverrides().value == DefaultNewValue.New
        ),
    ).payload
}
