/*
 * Turns HTTP 200 responses whose JSON body reports "ok": false into thrown ApiErrorExceptionOld
 * instances. intercept forwards the request, then processResponse reads the whole body through
 * readBody (unzipping it when Content-Encoding is gzip) and asks parseApiError whether it is an
 * error envelope. Responses without a body pass through unchanged; other 200 bodies are rebuilt
 * around the decoded text.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.base.data.network.errors.ApiError
import com.jalveno.app.base.data.network.errors.ApiErrorExceptionOld
import com.valsarex.system.utils.logError
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSource
import java.nio.charset.Charset
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OldApiErrorToExceptionInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return processResponse(chain.proceed(chain.request()))
    }

    private fun processResponse(response: Response): Response {
        // Only code 200 is inspected, so an error envelope in any other status passes through as
        // is.
        if (response.code == 200) {
            val body: String? = readBody(response)
            if (body != null) {
                var processResponse = response
                val apiErrorExceptionOld: ApiErrorExceptionOld? = parseApiError(body)
                if (apiErrorExceptionOld != null) {
                    logError("ApiErrorException extra=${apiErrorExceptionOld.error}")
                    throw apiErrorExceptionOld
                } else {
                    // Replace the body with the already read (and possibly unzipped) text
                    processResponse = processResponse.newBuilder()
                        .removeHeader("Content-Encoding")
                        .removeHeader("Content-Length")
                        .body(body.toResponseBody(processResponse.body?.contentType()))
                        .build()
                }
                return processResponse
            }
        }
        return response
    }

    private fun readBody(response: Response): String? {
        val body = response.body ?: return null
        val source = body.source()
        // Requesting Long.MAX_VALUE buffers the entire body without consuming it, so the original
        // body stays readable.
        source.request(Long.MAX_VALUE)

        var buffer = source.buffer
        if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
            // Unzipping reads from a clone, leaving the source buffer intact; only the local
            // reference is swapped.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer().apply { writeAll(gzippedResponseBody) }
            }
        }
        // Cloning again keeps the source unread; the text is always decoded as UTF-8, whatever
        // charset is declared.
        return buffer.clone().readString(Charset.forName("UTF-8"))
    }

    private fun parseApiError(bodyString: String): ApiErrorExceptionOld? {
        try {
            val jsonRPCResponse = JSONObject(bodyString)
            // A missing or non-boolean "ok", or a body that is not a JSON object, throws
            // JSONException and yields null, so the response counts as a success.
            return when (jsonRPCResponse.getBoolean("ok")) {
                true -> return null
                false -> {
                    val error = jsonRPCResponse.optJSONObject("error")
                    if (error != null) {
                        val errorCode: Int = error.optInt("code")
                        val errorDescription: String = error.optString("description") ?: ""
                        val fields = error.optJsonArray("extra")
                        // For example, {"ok":false,"error":{"code":5,"description":"x"}} gives the
                        // message "Api error (code:5): x" and extra "[]", because an absent extra
                        // becomes an empty array.
                        ApiErrorExceptionOld(
                            error = ApiError(
                                extra = fields.toString(),
                                code = errorCode,
                                description = errorDescription
                            ),
                            message = "Api error (code:${errorCode}): ${errorDescription}"
                        )
                    } else {
                        // "ok" false without an error object still throws, with only a generic
                        // message.
                        ApiErrorExceptionOld(
                            message = "Unknown error"
                        )
                    }
                }
            }

        } catch (ignored: JSONException) {
            return null
        }
    }

    // The value may be an array or a single object; a single object is wrapped into an array
    private fun JSONObject.optJsonArray(key: String): JSONArray {
        // Any other value, or a missing key, falls back to an empty array, so callers never get
        // null.
        return this.optJSONArray(key) ?: this.optJSONObject(key)?.let {
            JSONArray(arrayOf(it))
        } ?: JSONArray()
    }
}
