package com.jalveno.app.base.presentation.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.first

@Composable
fun <T> EventsHandlerContainer(
    eventsHandler: EventsHandler<T>,
    onEvent: suspend (T?) -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val handleEvent by rememberUpdatedState(onEvent)

    // Keyed on the handler, not on the list, so an event sent while an earlier one is handled
    // neither cancels that handling nor has it handled again: it joins the batch. A batch starts
    // only while the screen is started, and the list is cleared once every event in it is handled.
    LaunchedEffect(eventsHandler, lifecycle) {
        while (true) {
            var events = eventsHandler.events.first { it.isNotEmpty() }
            lifecycle.currentStateFlow.first { it.isAtLeast(Lifecycle.State.STARTED) }
            var handled = 0
            while (handled < events.size) {
                handleEvent(events[handled++])
                events = eventsHandler.events.value
            }
            eventsHandler.clearEvents()
        }
    }
}
