/*
 * Adds an X-Access-Token header to every request, whatever its method. The token comes from the
 * AuthData that refreshAccount returns, and the toAccessToken extension maps either AuthData kind
 * to its access token.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.base.data.network.utils.runAsyncBlockingCancelled
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AddXAccessTokenInterceptor @Inject constructor(
  private val authDataFeature: AuthDataFeature
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(modifyPostRequest(chain.request()))

  private fun modifyPostRequest(originalRequest: Request): Request {
    // refreshAccount is invoked once per request through runAsyncBlockingCancelled, before the
    // header is built.
    val authData: AuthData = runAsyncBlockingCancelled { authDataFeature.refreshAccount() }
    val newRequest = originalRequest.newBuilder()
      .addHeader("X-Access-Token", authData.toAccessToken())
      .build()
    return newRequest
  }
}

/**
 * Both AuthData kinds expose accessToken, so the header value comes from the same field either
 * way.
 */
internal fun AuthData.toAccessToken(): String = when (this) {
  is AuthData.User -> accessToken
  is AuthData.Anonymus -> accessToken
}
