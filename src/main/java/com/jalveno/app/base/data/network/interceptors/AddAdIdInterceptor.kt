/*
 * Adds an adjust-adid header holding the id from getAppsFlyerId to each outgoing request. When
 * that id is null, the request is sent unchanged.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AddAdIdInterceptor @Inject constructor(
  private val appsFlyerFeature: AppsFlyerFeature
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(addAdIdHeader(chain.request()))

  /**
   * The id is fetched again for every request, and addHeader appends rather than replaces.
   */
  private fun addAdIdHeader(originalRequest: Request): Request = when (val id = appsFlyerFeature.getAppsFlyerId()) {
    null -> originalRequest
    else -> originalRequest.newBuilder()
      .addHeader("adjust-adid", id)
      .build()
  }
}
