package com.jalveno.app.base.presentation.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun <T> EventsHandlerContainer(
    eventsHandler: EventsHandler<T>,
    onEvent: suspend (T?) -> Unit
) {
    val collected = eventsHandler.events.collectAsStateWithLifecycle()
    val events = unwrapEvents(collected)

    // Keyed on the list, so each new batch restarts the effect. Clearing afterwards means each
    // batch is handled once.
    LaunchedEffect(events) {
        unwrapEvents(collected).forEach { event -> onEvent(event) }
        eventsHandler.clearEvents()
    }
}

private fun <T> unwrapEvents(state: State<List<T?>>): List<T?> {
    return state.value
}
