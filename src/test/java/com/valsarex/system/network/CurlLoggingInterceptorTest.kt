/*
 * Sends one POST through OkHttp to a MockWebServer, with CurlLoggingInterceptor as a network
 * interceptor, then reads the only log line under the interceptor's tag.
 */
package com.valsarex.system.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CurlLoggingInterceptorTest {

    @Test
    fun logsTheRequestAsAQuotedCurlLine() {
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("ok")) }
        val client = OkHttpClient.Builder().addNetworkInterceptor(CurlLoggingInterceptor()).build()
        val url = server.url("/v1/items?q=1")
        val request = Request.Builder()
            .url(url)
            .header("X-Note", "it's")
            .post("""{"name":"O'Neil"}""".toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().close()
        server.shutdown()

        val line = ShadowLog.getLogsForTag("CurlLoggingInterceptor").single().msg
        // Single quotes inside values are written shell-style as '\'' (it's becomes 'it'\''s').
        // Content-Type comes from the body's media type, to which OkHttp adds charset=utf-8. Only
        // the start and end are checked, since OkHttp adds further headers such as Content-Length
        // and Host in between.
        assertTrue(line, line.startsWith(
            "curl -X POST -H 'X-Note: it'\\''s' -H 'Content-Type: application/json; charset=utf-8' "
        ))
        assertTrue(line, line.endsWith(" --data '{\"name\":\"O'\\''Neil\"}' '$url'"))
    }
}
