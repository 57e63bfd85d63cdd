/*
 * Keeps pending events in a state flow as a list; sending appends one event, null included, and
 * clearing replaces the list with an empty one.
 */
package com.jalveno.app.base.presentation.events

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EventsHandlerImpl<T : Any?> : EventsHandler<T> {
    private val eventsState = MutableStateFlow<List<T?>>(emptyList())
    override val events: StateFlow<List<T?>> = eventsState.asStateFlow()

    override fun sendEvent(event: T?) {
        eventsState.value += event
    }

    override fun clearEvents() {
        eventsState.value = emptyList()
    }
}

fun <T : Any?> createEventsHandler(): EventsHandler<T> {
    return EventsHandlerImpl()
}
