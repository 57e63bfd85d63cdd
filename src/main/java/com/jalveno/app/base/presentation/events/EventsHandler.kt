/*
 * Contract for a list of pending nullable events exposed as a state flow.
 */
package com.jalveno.app.base.presentation.events

import kotlinx.coroutines.flow.StateFlow

interface EventsHandler<T> {
    val events: StateFlow<List<T?>>
    fun sendEvent(event: T?)
    fun clearEvents()
}
