/*
 * Builds a public and an authorized OkHttp client once, in the constructor, with 30-second
 * timeouts and no HTTP or curl logging. Both chains share the same interceptor instances,
 * including one Chucker interceptor. Unlike ClientFactoryDebugImpl, neither chain has
 * disableThrottlerInterceptor. The getters return the same instances on every call.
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
import com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor
import com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor
import com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor
import com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor
import com.jalveno.app.base.data.network.utils.unsafeClientBuilder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient

class ClientFactoryImpl @Inject constructor(
    context: Context,
    injectAuthDataInterceptor: InjectAuthDataInterceptor,
    httpErrorsInterceptor: HttpErrorsInterceptor,
    apiAuthErrorToHttp401Interceptor: ApiAuthErrorToHttp401Interceptor,
    apiErrorToExceptionInterceptor: OldApiErrorToExceptionInterceptor,
    unauthorizedHandlerInterceptor: UnauthorizedHandlerInterceptor,
    addXUserAgentInterceptor: AddXUserAgentInterceptor,
    addXAccessTokenInterceptor: AddXAccessTokenInterceptor,
    addXDeviceIdInterceptor: AddXDeviceIdInterceptor,
    addAdIdInterceptor: AddAdIdInterceptor,
    addAuthorizationInterceptor: AddAuthorizationInterceptor,
) : ClientFactory {

    /**
     * Sets only the read and connect timeouts, to 30 seconds; the other timeouts keep OkHttp
     * defaults.
     */
    private fun applyTimeouts(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        return builder
    }

    /**
     * Must stay above init, because property initializers and init blocks run in source order;
     * moved below, it would be null when the chains add it.
     */
    private val interceptorContext = ChuckerInterceptor(context)

    /**
     * Assigned exactly once in init, so every service built on a client shares its connection
     * pool.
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
        // Requests pass these interceptors in the order added, so the outermost one,
        // apiErrorToExceptionInterceptor, gets each response after all the others. Chucker, added
        // last, records the request with every header already set.
        val publicBuilder = OkHttpClient.Builder()
            .addInterceptor(apiErrorToExceptionInterceptor)
            .addInterceptor(httpErrorsInterceptor)
            .addInterceptor(addXUserAgentInterceptor)
            .addInterceptor(addXDeviceIdInterceptor)
            .addInterceptor(addAuthorizationInterceptor)
            .addInterceptor(addAdIdInterceptor)
            .addInterceptor(addXAccessTokenInterceptor)
            .addInterceptor(interceptorContext)

        applyTimeouts(publicBuilder)
        // Built after the timeouts are applied.
        publicClient = publicBuilder.build()

        unsafeClient = unsafeClientBuilder().also { applyTimeouts(it) }.build()

        // Responses return in reverse order. apiAuthErrorToHttp401Interceptor sees each response
        // before httpErrorsInterceptor, which sees it before unauthorizedHandlerInterceptor. Keep
        // this order, or a different interceptor will observe a rewritten status.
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
            .addInterceptor(interceptorContext)

        applyTimeouts(authorizedBuilder)
        // Assigned once; getAuthorizedClient returns this same instance to every caller.
        authorizedClient = authorizedBuilder.build()
    }
}
