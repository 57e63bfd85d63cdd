/*
 * Adds an X-User-Agent header carrying getUserAgent's value to every outgoing request. The value
 * is fetched anew for each request, with no condition.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AddXUserAgentInterceptor @Inject constructor(
  private val xUserAgentFeature: XUserAgentFeature
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(addUserAgentHeader(chain.request()))

  private fun addUserAgentHeader(originalRequest: Request): Request =
    originalRequest.newBuilder()
      .addHeader("X-User-Agent", xUserAgentFeature.getUserAgent())
      .build()
}
