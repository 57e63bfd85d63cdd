/*
 * Adds an authorization header with the token from the current config to each request. While that
 * token is null, the request is left untouched.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.sdk.api.config.ConfigFeature
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AddAuthorizationInterceptor @Inject constructor(
  private val configFeature: ConfigFeature
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(addAuthorizationHeader(chain.request()))

  /**
   * The config is read per request, so a changed token applies from the next call.
   */
  private fun addAuthorizationHeader(originalRequest: Request): Request =
    when (val token = configFeature.config.authorization) {
      null -> originalRequest
      else -> originalRequest.newBuilder()
        .addHeader("authorization", token)
        .build()
    }
}
