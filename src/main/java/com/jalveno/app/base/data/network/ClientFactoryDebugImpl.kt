/*
 * Builds two OkHttp clients once, in the constructor, from the injected interceptors, and each
 * getter returns the same instance every time. Both clients share the same interceptor objects and
 * one Chucker interceptor. The authorized client adds unauthorized handling, auth-error mapping
 * and auth-data injection to the chain. Both clients use six-minute timeouts and log full bodies
 * plus a curl line at the network level.
 */
package com.jalveno.app.base.data.network

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.jalveno.app.base.data.network.interceptors.AddAdIdInterceptor
import com.jalveno.app.base.data.network.interceptors.AddAuthorizationInterceptor
import com.jalveno.app.base.data.network.interceptors.AddXAccessTokenInterceptor
import com.jalveno.app.base.data.network.interceptors.AddXDeviceIdInterceptor
import com.jalveno.app.base.data.network.interceptors.AddXUserAgentInterceptor
import com.jalveno.app.base.data.network.interceptors.ApiAuthErrorToHttp401Interceptor
import com.jalveno.app.base.data.network.interceptors.DisableThrottlerInterceptor
import com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor
import com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor
import com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor
import com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor
import com.jalveno.app.base.data.network.utils.unsafeClientBuilder
import com.valsarex.system.network.CurlLoggingInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class ClientFactoryDebugImpl @Inject constructor(
    context: Context,
    injectAuthDataInterceptor: InjectAuthDataInterceptor,
    apiAuthErrorToHttp401Interceptor: ApiAuthErrorToHttp401Interceptor,
    httpErrorsInterceptor: HttpErrorsInterceptor,
    unauthorizedHandlerInterceptor: UnauthorizedHandlerInterceptor,
    apiErrorToExceptionInterceptor: OldApiErrorToExceptionInterceptor,
    addXUserAgentInterceptor: AddXUserAgentInterceptor,
    addXAccessTokenInterceptor: AddXAccessTokenInterceptor,
    addXDeviceIdInterceptor: AddXDeviceIdInterceptor,
    addAdIdInterceptor: AddAdIdInterceptor,
    addAuthorizationInterceptor: AddAuthorizationInterceptor,
    disableThrottlerInterceptor: DisableThrottlerInterceptor,
) : ClientFactory {

    /**
     * Sets only the read and connect timeouts, to 360 seconds (six minutes); the other timeouts
     * keep OkHttp defaults. Returns the same builder so calls can chain.
     */
    private fun applyTimeouts(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.readTimeout(360L, TimeUnit.SECONDS)
        builder.connectTimeout(360L, TimeUnit.SECONDS)
        return builder
    }
    /**
     * Must stay above init: Kotlin runs property initializers and init blocks in source order, so
     * moving it below would leave it null when both chains add it.
     */
    private val interceptorContext = ChuckerInterceptor(context)

    /**
     * Assigned exactly once in init; reusing one client keeps a single connection pool for every
     * service built on it.
     */
    private val publicClient: OkHttpClient
    private val unsafeClient: OkHttpClient
    private val authorizedClient: OkHttpClient

    override fun getPublicClient(): OkHttpClient {
        return publicClient
    }

    override fun getAuthorizedClient(): OkHttpClient {
        return authorizedClient
    }

    init {
        // Application interceptors handle requests in the order added, so
        // apiErrorToExceptionInterceptor is outermost and sees each response last. Chucker, added
        // last, records the request after every header interceptor has run.
        val publicBuilder = OkHttpClient.Builder()
            .addInterceptor(apiErrorToExceptionInterceptor)
            .addInterceptor(httpErrorsInterceptor)
            .addInterceptor(addXUserAgentInterceptor)
            .addInterceptor(addXDeviceIdInterceptor)
            .addInterceptor(addAuthorizationInterceptor)
            .addInterceptor(addAdIdInterceptor)
            .addInterceptor(addXAccessTokenInterceptor)
            .addInterceptor(disableThrottlerInterceptor)
            .addInterceptor(interceptorContext)

        applyTimeouts(publicBuilder)

        // BODY level logs the headers and full bodies of every request and response.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }
        // Logging goes in through addNetworkInterceptor, not addInterceptor, after the chain above is assembled.
        publicBuilder.addNetworkInterceptor(loggingInterceptor)
        // Network interceptors run in the order added, so each request's HTTP log comes before its
        // curl line; both see the headers OkHttp itself adds.
        val interceptor = CurlLoggingInterceptor()
        publicBuilder.addNetworkInterceptor(interceptor)

        // Built only after every interceptor and timeout is set.
        publicClient = publicBuilder.build()

        unsafeClient = unsafeClientBuilder().also { applyTimeouts(it) }.build()

        // Responses travel back through these interceptors in reverse order.
        // apiAuthErrorToHttp401Interceptor therefore sees a response before httpErrorsInterceptor,
        // which sees it before unauthorizedHandlerInterceptor. Reordering changes which of them
        // observes a rewritten status.
        val authorizedBuilder = OkHttpClient.Builder()
            .addInterceptor(apiErrorToExceptionInterceptor)
            .addInterceptor(unauthorizedHandlerInterceptor)
            .addInterceptor(httpErrorsInterceptor)
            .addInterceptor(apiAuthErrorToHttp401Interceptor)
            .addInterceptor(injectAuthDataInterceptor)
            .addInterceptor(addXUserAgentInterceptor)
            .addInterceptor(addXAccessTokenInterceptor)
            .addInterceptor(addXDeviceIdInterceptor)
            .addInterceptor(addAuthorizationInterceptor)
            .addInterceptor(addAdIdInterceptor)
            .addInterceptor(disableThrottlerInterceptor)
            .addInterceptor(interceptorContext)
        // Same 360-second read and connect timeouts as the public client.
        applyTimeouts(authorizedBuilder)

        // A separate logging instance, set to the same BODY level as the public client's.
        val authorizedLoggingInterceptor = HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }
        authorizedBuilder.addNetworkInterceptor(authorizedLoggingInterceptor)
        authorizedBuilder.addNetworkInterceptor(CurlLoggingInterceptor())

        // Assigned once; getAuthorizedClient hands this same instance to every caller.
        authorizedClient = authorizedBuilder.build()
    }
}
