/*
 * Builds an OkHttp client builder whose TLS layer accepts any server certificate chain and any
 * host name; callers add their own settings and then call build.
 */
package com.jalveno.app.base.data.network.utils

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * An OkHttpClient.Builder that trusts every certificate and host name.
 */
@SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
fun unsafeClientBuilder(): OkHttpClient.Builder {
    val trustAll = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
    // The same trust manager is also passed to sslSocketFactory below, because OkHttp expects the
    // socket factory and the trust manager it was built from to match.
    val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
    return OkHttpClient.Builder()
        .sslSocketFactory(sslContext.socketFactory, trustAll)
        .hostnameVerifier { _, _ -> true }
}
