package com.jalveno.app.base.data.network

import android.content.Context
import com.jalveno.app.base.data.network.interceptors.AddAdIdInterceptor
import com.jalveno.app.base.data.network.interceptors.AddAuthorizationInterceptor
import com.jalveno.app.base.data.network.interceptors.AddXAccessTokenInterceptor
import com.jalveno.app.base.data.network.interceptors.AddXDeviceIdInterceptor
import com.jalveno.app.base.data.network.interceptors.AddXUserAgentInterceptor
import com.jalveno.app.base.data.network.interceptors.ApiAuthErrorToHttp401Interceptor
import com.jalveno.app.base.data.network.interceptors.DisableThrottlerInterceptor
import com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor
import com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor
import com.jalveno.app.base.data.network.interceptors.MyHttpLoggingInterceptor
import com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor
import com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor
import com.jalveno.app.base.data.network.utils.unsafeClientBuilder
import com.valsarex.system.network.CurlLoggingInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kv.a_2
import y90.d0_2

/**
 * Each client is built once, and the getters return the same instances, so all services share
 * them. Timeouts, logging and the throttler interceptor differ from ClientFactoryImpl.
 */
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
     * 360 s is six minutes, twelve times the 30 s used in ClientFactoryImpl.
     */
    private fun applyTimeouts(builder: d0_2.a_2): d0_2.a_2 {
        builder.Q(360L, TimeUnit.SECONDS)
        builder.f(360L, TimeUnit.SECONDS)
        return builder
    }
    /**
     * Must stay above init, because initializers run in declaration order. Below init it would
     * still be null when the chains are built.
     */
    private val interceptorContext = a_2(context)

    private val publicClient: d0_2
    private val unsafeClient: d0_2
    private val authorizedClient: d0_2

    override fun getPublicClient(): d0_2 {
        return publicClient
    }

    override fun getAuthorizedClient(): d0_2 {
        return authorizedClient
    }

    init {
        // Chain order matters. It mirrors ClientFactoryImpl's public chain, plus
        // disableThrottlerInterceptor, which only this factory adds.
        val publicBuilder = d0_2.a_2()
            .a(apiErrorToExceptionInterceptor)
            .a(httpErrorsInterceptor)
            .a(addXUserAgentInterceptor)
            .a(addXDeviceIdInterceptor)
            .a(addAuthorizationInterceptor)
            .a(addAdIdInterceptor)
            .a(addXAccessTokenInterceptor)
            .a(disableThrottlerInterceptor)
            .a(interceptorContext)

        applyTimeouts(publicBuilder)

        val loggingInterceptor = MyHttpLoggingInterceptor().apply {
            setLevel(MyHttpLoggingInterceptor.Level.BODY)
        }
        // Logging goes in through b, not a, after the chain above is assembled.
        publicBuilder.b(loggingInterceptor)
        val interceptor = CurlLoggingInterceptor()
        publicBuilder.b(interceptor)

        publicClient = publicBuilder.c()

        unsafeClient = unsafeClientBuilder().also { applyTimeouts(it) }.c()

        // The first five interceptors exist only on the authorized client. The header interceptors
        // here run in a different order than in the public chain.
        val authorizedBuilder = d0_2.a_2()
            .a(apiErrorToExceptionInterceptor)
            .a(unauthorizedHandlerInterceptor)
            .a(httpErrorsInterceptor)
            .a(apiAuthErrorToHttp401Interceptor)
            .a(injectAuthDataInterceptor)
            .a(addXUserAgentInterceptor)
            .a(addXAccessTokenInterceptor)
            .a(addXDeviceIdInterceptor)
            .a(addAuthorizationInterceptor)
            .a(addAdIdInterceptor)
            .a(disableThrottlerInterceptor)
            .a(interceptorContext)
        applyTimeouts(authorizedBuilder)

        // Each client gets its own logging and curl instances, so none are shared between the
        // public and authorized clients.
        val authorizedLoggingInterceptor = qa0.a_2().apply {
            d(qa0.a_2.b_2.BODY)
        }
        authorizedBuilder.b(authorizedLoggingInterceptor)
        authorizedBuilder.b(CurlLoggingInterceptor())

        authorizedClient = authorizedBuilder.c()
    }
}
