/*
 * Fetches the access token for the KYC flow. It refreshes the account's auth data, builds a
 * TokenRequest from it, posts the request through TokenApi and returns the token string. A null
 * token in the response becomes an ApiErrorExceptionOld instead of being returned.
 */
package com.jalveno.app.sdk.feature.kyc.data

import com.jalveno.app.base.data.network.errors.ApiErrorExceptionOld
import com.jalveno.app.base.data.network.response.convert.unwrapData
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import com.jalveno.app.sdk.feature.kyc.data.network.TokenApi
import com.jalveno.app.sdk.feature.kyc.data.network.entity.TokenRequest
import com.jalveno.app.sdk.feature.kyc.domain.TokenRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class TokenRepositoryImpl @Inject constructor(
    private val authDataFeature: AuthDataFeature,
    private val api: TokenApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : TokenRepository {

    override suspend fun loadToken(): String = withContext(dispatchers.unconfinedDispatcher()) {
        val authData = authDataFeature.refreshAccount()
        // User sessions send deviceId as null, and only anonymous sessions send their device id
        // along with the access token.
        val request = when (authData) {
            is AuthData.User -> TokenRequest(accessToken = authData.accessToken, deviceId = null)
            is AuthData.Anonymus -> TokenRequest(accessToken = authData.accessToken, deviceId = authData.deviceId)
        }
        // The network call runs inside baseErrorWrapper with the critical error handler, and the
        // unwrapped result may still be null, which is checked below.
        val accessToken = baseErrorWrapper(criticalErrorHandler) {
            api.fetchSumsubToken(request).unwrapData()
        }
        accessToken
            ?: throw ApiErrorExceptionOld(message = "Sumsub access token was not provided in response.")
    }

}
