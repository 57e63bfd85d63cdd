/*
 * Contract pairing a logEvent sink for AppEvent values with a SharedFlow for observers.
 */
package com.jalveno.app.sdk.api.appevents

import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import kotlinx.coroutines.flow.SharedFlow
interface AppEventsFeature {
    fun observeEvents(): SharedFlow<AppEvent>
    fun logEvent(event: AppEvent)
}
