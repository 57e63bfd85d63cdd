/*
 * Passes login UI events to the screen through one shared flow, exposed read-only.
 */
package com.jalveno.app.ui.feature.auth.ui.login

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class LogInUiEventsProvider @Inject constructor() {

    /**
     * With no replay or buffer, emit suspends until each current collector takes the event, and
     * events emitted while nothing collects are lost.
     */
    private val events = MutableSharedFlow<LogInUiEvent>()
    val eventsFlow: SharedFlow<LogInUiEvent> = events

    suspend fun emitEvent(event: LogInUiEvent) {
        events.emit(event)
    }
}
