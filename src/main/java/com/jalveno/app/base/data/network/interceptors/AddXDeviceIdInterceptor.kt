/*
 * Adds an X-Device-Id header with getDeviceId's value to every outgoing request. Unlike the ad id
 * and authorization headers, it is added with no null check.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AddXDeviceIdInterceptor @Inject constructor(
  private val deviceIdFeature: DeviceIdFeature
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(addDeviceIdHeader(chain.request()))

  private fun addDeviceIdHeader(originalRequest: Request): Request =
      originalRequest.newBuilder()
        .addHeader("X-Device-Id", deviceIdFeature.getDeviceId())
        .build()
}
