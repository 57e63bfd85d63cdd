package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.base.data.network.errors.ApiError
import com.jalveno.app.base.data.network.errors.ApiErrorException
import com.valsarex.system.utils.logError
import java.io.IOException
import java.nio.charset.Charset
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Okhttp network interceptor, which translate error in Api response body to [ApiErrorException]
 */
class ApiErrorToExceptionInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val API_OK = "ok"
        private const val API_ERROR = "error"
        private const val API_ERROR_CODE = "code"
        private const val API_ERROR_DESCRIPTION = "description"
        private const val API_ERROR_EXTRA = "extra"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return checkApiError(response)
    }

    @Throws(
        IOException::class
    )
    private fun checkApiError(response: Response): Response {
        //need to check [ApiErrorException] only if response is OK
        if (response.code != 200) {
            return response
        }

        // A response without a body passes through unchanged.
        val bodyString = extractBody(response) ?: return response
        val errorException = parseApiError(bodyString)

        if (errorException != null) {
            logError("ApiErrorException extra=${errorException.error}")
            // Any 200 response whose JSON has "ok" false fails the call here.
            throw errorException
        }

        // Re-wraps the decoded text with the original content type for downstream readers.
        val responseBody = bodyString.toResponseBody(response.body?.contentType())
        val builder = response.newBuilder()
            .body(responseBody)
        if ("gzip".equals(response.header("Content-Encoding", null), ignoreCase = true)) {
            // The body is now plain text, so the encoding and length headers no longer apply.
            builder.removeHeader("Content-Encoding").removeHeader("Content-Length")
        }
        return builder.build()
    }

    private fun parseApiError(bodyString: String): ApiErrorException? {
        return try {
            val root = JSONObject(bodyString)
            // getBoolean throws JSONException when "ok" is missing or not a boolean, so such
            // bodies are treated as non-errors.
            if (root.getBoolean(API_OK)) {
                null
            } else {
                val errorObj = root.optJSONObject(API_ERROR)
                if (errorObj != null) {
                    // optInt yields 0 when "code" is absent or not numeric.
                    val code = errorObj.optInt(API_ERROR_CODE)
                    val description = errorObj.optString(API_ERROR_DESCRIPTION) ?: ""
                    val extra = getJsonArray(errorObj, API_ERROR_EXTRA)
                    // Example: code 101 and description "bad" give "Api error (code:101): bad".
                    val desc = "Api error (code:$code): $description"
                    // extra holds the JSON text of the array, "[]" when absent.
                    ApiErrorException(ApiError(code, description, extra.toString()), desc)
                } else {
                    // "ok" is false but there is no error object to describe it.
                    val desc = "Unknown error"
                    ApiErrorException(null, desc)
                }
            }
        } catch (e: JSONException) {
            null // not an error response - ignore
        }
    }

    /**
     * Returns body of the response as string
     */
    private fun extractBody(response: Response): String? {
        val source = response.body?.source() ?: return null

        // Buffers the whole body without consuming it, so the original source stays readable
        // downstream.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer

        var bufferFinal = buffer
        if ("gzip".equals(response.header("Content-Encoding", null), ignoreCase = true)) {
            // Decompresses a clone, leaving the shared buffer intact.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                bufferFinal = Buffer().apply {
                    writeAll(gzippedResponseBody)
                }
            }
        }

        // Cloning again means reading the string never drains the buffer.
        return bufferFinal.clone().readString(Charset.forName("UTF-8"))
    }

    /**
     * @return [JSONArray] from nested object in [JSONObject]. Search for key
     * can return empty object or JSONObject instead of JSONArray, so treat as
     * array and convert result.
     *
     * @param obj [JSONObject] with nested array object
     * @param key the key for seeking array
     *
     * Return [JSONArray]
     */
    private fun getJsonArray(obj: JSONObject, key: String): JSONArray {
        // A single object is wrapped into a one-element array; anything else gives an empty array.
        return when {
            // sometimes we can get a JSONArray instead of JSONObject
            obj.optJSONArray(key) != null -> obj.optJSONArray(key)

            // ok, no array, now let's check object
            obj.optJSONObject(key) != null -> JSONArray(arrayOf(obj.optJSONObject(key)))

            // no object, no array. return empty array
            else -> JSONArray()
        }
    }

}
