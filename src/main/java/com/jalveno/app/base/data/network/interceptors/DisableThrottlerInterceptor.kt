/*
 * Adds x-system-throttler-disabled: true to requests while the debug tools state has the
 * disable-throttler feature enabled. Otherwise requests pass through unchanged.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.sdk.api.debugtools.DebugToolsFeature
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import toothpick.Lazy

class DisableThrottlerInterceptor @Inject constructor(
  private val debugToolsFeature: Lazy<DebugToolsFeature>
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(addThrottlerDisabledHeader(chain.request()))

  private fun addThrottlerDisabledHeader(originalRequest: Request): Request {
    // The Lazy resolves DebugToolsFeature on first use, and the state is re-read per request, so a
    // toggle affects the next call.
    val state = debugToolsFeature.get().getState().value
    return if (state.features.disableThrottlerFeature.isEnabled) {
      originalRequest.newBuilder()
        .addHeader("x-system-throttler-disabled", "true")
        .build()
    } else {
      originalRequest
    }
  }
}
