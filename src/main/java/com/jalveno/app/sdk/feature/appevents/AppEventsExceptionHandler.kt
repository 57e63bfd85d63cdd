package com.jalveno.app.sdk.feature.appevents

import f90.l0_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class AppEventsExceptionHandler :
    AbstractCoroutineContextElement(l0_2), l0_2 {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Any failure becomes an IllegalStateException. The original exception survives only as
        // text in the message, not as the cause, so its stack trace is lost.
        throw IllegalStateException("App Events feature occurred exception=$exception")
    }
}
