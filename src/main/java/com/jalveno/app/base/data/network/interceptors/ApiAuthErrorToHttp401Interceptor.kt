/*
 * Turns HTTP 200 responses whose JSON body reports an authorization error into 401 responses. Any
 * other 200 comes back with its body read, gunzipped if gzip-encoded, and re-wrapped.
 * readResponseBody decodes the body, isAuthorizationError inspects it, and
 * rewriteAuthErrorResponse builds the result.
 */
package com.jalveno.app.base.data.network.interceptors

import java.nio.charset.Charset
import javax.inject.Inject
import kotlin.io.use
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSource
import org.json.JSONException
import org.json.JSONObject

class ApiAuthErrorToHttp401Interceptor @Inject constructor() : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val response = chain.proceed(chain.request())
    return rewriteAuthErrorResponse(response)
  }

  private fun rewriteAuthErrorResponse(response: Response): Response {
    // Only 200 is inspected; a 500 or a 204, for example, returns untouched with its body unread.
    if (response.code != 200) {
      return response
    }

    // A response without a body returns unchanged.
    val bodyString = readResponseBody(response) ?: return response

    val isAuthError = isAuthorizationError(bodyString)
    val contentType = response.body?.contentType()
    return if (isAuthError) {
      response.newBuilder()
        .code(401)
        .body("HTTP/1.1 401 Unauthorized".toResponseBody(null))
        .build()
    } else {
      // The new body is decoded plain text, so the gzip Content-Encoding and the old
      // Content-Length would no longer describe it.
      val respBody = bodyString.toResponseBody(contentType)
      response.newBuilder()
        .removeHeader("Content-Encoding")
        .removeHeader("Content-Length")
        .body(respBody)
        .build()
    }
  }

  private fun isAuthorizationError(bodyString: String): Boolean =
    try {
      val jsonBody = JSONObject(bodyString)
      val jsonError = jsonBody.optJSONObject("error")

      if (jsonError != null) {
        // optInt yields 0 when code is absent, so the only match is an error object with code 3
        // and description "authorization error". A body that is not a JSON object falls into the
        // catch and yields false.
        val code = jsonError.optInt("code")
        val description = jsonError.optString("description")
        (code == 3 && "authorization error" == description)
      } else {
        false
      }
    } catch (e: JSONException) {
      false
    }

  private fun readResponseBody(response: Response): String? {
    val responseBody = response.body ?: return null
    val source = responseBody.source()
    source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
    var buffer = source.buffer

    val contentEncoding = response.headers["Content-Encoding"]
    if ("gzip".equals(contentEncoding, ignoreCase = true)) {
      // Reading from clones leaves the source's own buffer unconsumed.
      GzipSource(buffer.clone()).use { gzippedResponseBody ->
        buffer = Buffer()
          .apply { writeAll(gzippedResponseBody) }
      }
    }

    return buffer.clone().readString(Charset.forName("UTF-8"))
  }
}
