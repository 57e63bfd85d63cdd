package com.jalveno.app.sdk.api.appevents

import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import events.EventStream

/**
 * Both methods use the same AppEvent type: logEvent takes one event per call and observeEvents
 * returns a stream.
 */
interface AppEventsFeature {
    fun observeEvents(): EventStream<AppEvent>
    fun logEvent(event: AppEvent)
}
