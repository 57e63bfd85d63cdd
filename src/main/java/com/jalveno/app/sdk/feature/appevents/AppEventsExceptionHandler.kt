/*
 * A coroutine exception handler for the app-events scope. It rethrows any uncaught exception as an
 * IllegalStateException whose message includes the original exception.
 */
package com.jalveno.app.sdk.feature.appevents

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class AppEventsExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        throw IllegalStateException("App Events feature occurred exception=$exception")
    }
}
