/*
 * Runs inside an OkHttp chain so that an UnauthorizedException raised while the request proceeds
 * becomes a session-level unauthorized event before the exception continues to the caller.
 */
package com.jalveno.app.base.data.network.interceptors

import com.jalveno.app.base.data.network.errors.UnauthorizedException
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.valsarex.system.utils.logError
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Catches [UnauthorizedException] thrown further down the chain, reports
 * [SessionEvent.Unauthorized] and rethrows the exception.
 */
class UnauthorizedHandlerInterceptor @Inject constructor(
    private val sessionFeature: SessionFeature
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: UnauthorizedException) {
            logError("HTTP_UNAUTHORIZED 401 on ${chain.request().url}", e)
            // The event is sent before rethrowing, so the session is notified while the caller
            // still receives the original exception.
            sessionFeature.sendEvent(SessionEvent.Unauthorized)
            throw e
        }
    }
}
