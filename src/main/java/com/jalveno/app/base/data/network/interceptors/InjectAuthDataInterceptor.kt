/*
 * Rewrites the JSON bodies of POST and DELETE requests to include deviceId and accessToken from
 * the AuthData that refreshAccount returns. Paths under /v3/auth and all other methods are
 * skipped. intercept picks the requests, addAuthDataToRequest copies the body out and rebuilds the
 * request, and injectAuthDataIntoJson merges in the fields.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.base.data.network.utils.runAsyncBlockingCancelled
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import com.valsarex.system.utils.logError
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

class InjectAuthDataInterceptor @Inject constructor(
  private val authDataFeature: AuthDataFeature
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val newRequest = when {
      request.method == "POST" || request.method == "DELETE" -> {
        if (request.url.encodedPath.startsWith("/v3/auth")) {
          request
        } else {
          addAuthDataToRequest(request)
        }
      }
      else -> request
    }
    return chain.proceed(newRequest)
  }

  private fun addAuthDataToRequest(originalRequest: Request): Request {
    val buffer = Buffer()
    // A null body leaves the request unchanged; the elvis only fires then, because writeTo
    // otherwise returns Unit.
    originalRequest.body?.writeTo(buffer) ?: run { return originalRequest }
    val bodyString = injectAuthDataIntoJson(buffer.readUtf8())
    // The rebuilt body is always labelled UTF-8 JSON, even when the catch kept the original
    // non-JSON text.
    val newRequestBody = bodyString.toRequestBody("application/json; charset=utf-8".toMediaType())
    return originalRequest.newBuilder()
      .method(originalRequest.method, newRequestBody)
      .build()
  }

  private fun injectAuthDataIntoJson(bodyString: String): String =
    try {
      // refreshAccount runs before parsing, so it is called even when the body then proves not to
      // be JSON. Exceptions other than JSONException propagate out of intercept.
      val authData: AuthData = runAsyncBlockingCancelled { authDataFeature.refreshAccount() }
      // A blank body becomes {}, and put overwrites any deviceId or accessToken already present.
      val jsonObj = JSONObject(bodyString.takeIf { !it.isBlank() } ?: "{}")
      authData.let { authData ->
        when (authData) {
          is AuthData.Anonymus -> {
            jsonObj.put("deviceId", authData.deviceId)
            jsonObj.put("accessToken", authData.accessToken)
          }
          is AuthData.User -> {
            jsonObj.put("deviceId", authData.deviceId)
            jsonObj.put("accessToken", authData.accessToken)
          }
        }
      }
      jsonObj.toString()
    } catch (e: JSONException) {
      logError(this, "InjectAuthDataInterceptor: Request body is not a json: $bodyString", e)
      bodyString
    }
}
