/*
 * emitEvent pushes events into a private shared flow that collectors read through the read-only
 * events.
 */
package com.jalveno.app.ui.feature.auth.ui.signup

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SignUpUiEventsProvider @Inject constructor() {

    /**
     * With no replay or buffer, emit waits for current subscribers, and events sent while none
     * subscribe are lost.
     */
    private val mutableEvents = MutableSharedFlow<SignUpUiEvent>()

    val events: SharedFlow<SignUpUiEvent> = mutableEvents

    suspend fun emitEvent(event: SignUpUiEvent) {
        mutableEvents.emit(event)
    }
}
