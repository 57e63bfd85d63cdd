package com.valsarex.system.network

import com.valsarex.system.utils.logDebug
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request as a curl command line that repeats it: method, headers (as a network
 * interceptor it sees those OkHttp adds), body and URL, each in single quotes (a quote inside
 * becomes '\''). A one-shot or duplex body is left out, as reading it would consume it.
 */
class CurlLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logDebug(toCurl(request))
        return chain.proceed(request)
    }

    private fun toCurl(request: Request): String {
        val parts = mutableListOf("curl", "-X", request.method)
        val body = request.body
        request.headers.forEach { (name, value) -> parts += listOf("-H", quote("$name: $value")) }
        if (body != null && !body.isOneShot() && !body.isDuplex()) {
            val buffer = Buffer().also(body::writeTo)
            val charset = body.contentType()?.charset() ?: Charsets.UTF_8
            parts += listOf("--data", quote(buffer.readString(charset)))
        }
        parts += quote(request.url.toString())
        return parts.joinToString(" ")
    }

    private fun quote(text: String) = "'" + text.replace("'", "'\\''") + "'"
}
