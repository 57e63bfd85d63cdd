/*
 * Keeps only the latest event in a StateFlow; emitting a value equal to the current one notifies
 * no collector.
 */
package com.jalveno.app.base.domain.events

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class StateEventsBus<Event>(
    initialState: Event
) {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<Event> = mutableState

    suspend fun emitState(event: Event) {
        mutableState.emit(event)
    }
}
