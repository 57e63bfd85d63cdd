package com.jalveno.app.base.data.network

import android.content.Context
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
import kv.a_2
import y90.d0_2

/**
 * Same client layout as ClientFactoryDebugImpl, but with 30 s timeouts, no logging and no
 * throttler interceptor.
 */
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

    private fun applyTimeouts(builder: d0_2.a_2): d0_2.a_2 {
        builder.Q(30L, TimeUnit.SECONDS)
        builder.f(30L, TimeUnit.SECONDS)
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
        // Keep in step with ClientFactoryDebugImpl's public chain, minus
        // disableThrottlerInterceptor, or the two builds will diverge.
        val publicBuilder = d0_2.a_2()
            .a(apiErrorToExceptionInterceptor)
            .a(httpErrorsInterceptor)
            .a(addXUserAgentInterceptor)
            .a(addXDeviceIdInterceptor)
            .a(addAuthorizationInterceptor)
            .a(addAdIdInterceptor)
            .a(addXAccessTokenInterceptor)
            .a(interceptorContext)

        applyTimeouts(publicBuilder)
        publicClient = publicBuilder.c()

        unsafeClient = unsafeClientBuilder().also { applyTimeouts(it) }.c()

        // The first five interceptors are absent from the public client. The header order differs
        // from the public chain.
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
            .a(interceptorContext)

        applyTimeouts(authorizedBuilder)
        // Built once, so every authorized service shares this instance.
        authorizedClient = authorizedBuilder.c()
    }
}
