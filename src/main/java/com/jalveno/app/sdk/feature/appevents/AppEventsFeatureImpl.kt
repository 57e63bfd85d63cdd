package com.jalveno.app.sdk.feature.appevents

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.valsarex.system.utils.log
import f90.i_2
import f90.p0_2
import f90.w2_2
import i90.a0_2
import i90.f0_2
import i90.h0_2
import javax.inject.Inject

internal class AppEventsFeatureImpl @Inject constructor(
    private val dispatchers: Dispatchers
) : AppEventsFeature {

    private val exceptionHandler = AppEventsExceptionHandler()
    /**
     * Every coroutine started in this scope carries the unconfined dispatcher and
     * AppEventsExceptionHandler.
     */
    private val scope = p0_2.a(
        w2_2.b() + dispatchers.unconfinedDispatcher() + exceptionHandler
    )
    private val events: a0_2<AppEvent> = h0_2.b()
    /**
     * This is the same object as events, exposed under the declared type that observeEvents
     * returns.
     */
    private val eventsFlow: f0_2<AppEvent> = events

    override fun logEvent(event: AppEvent) {
        // Logging happens before the emit, so an event still shows in the log if delivery fails.
        log("[AppEvent] $event")
        i_2.d(scope, dispatchers.unconfinedDispatcher()) { events.emit(event) }
    }

    override fun observeEvents(): f0_2<AppEvent> = eventsFlow
}
