/*
 * Events go out with no replay or buffer: emitEvent waits for all current collectors, and events
 * without collectors are lost.
 */
package com.jalveno.app.base.domain.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

open class SharedEventsBus<Event> {

    private val mutableEvents = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = mutableEvents

    suspend fun emitEvent(event: Event) {
        mutableEvents.emit(event)
    }
}
