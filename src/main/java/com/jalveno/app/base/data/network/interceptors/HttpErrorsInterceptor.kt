/*
 * Converts error statuses into exceptions once the call returns. Statuses below 400 or above 599
 * pass through unchanged.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.errors.UnauthorizedException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class HttpErrorsInterceptor @Inject constructor() : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request()).also { response ->
    when (val code = response.code) {
      // 401 is matched first, so it throws UnauthorizedException rather than HttpErrorException; a
      // 404, by contrast, yields HttpErrorException(404, body).
      401 -> {
        response.close()
        throw UnauthorizedException()
      }
      in 400..599 -> throw HttpErrorException(code, response.body?.string())
    }
  }
}
