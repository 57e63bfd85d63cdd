/*
 * Contract for observing a ProcessingState through a StateFlow, with calls to start, refresh and
 * stop observation.
 */
package com.jalveno.app.sdk.api.processing

import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import kotlinx.coroutines.flow.StateFlow
interface ProcessingFeature {
    val state: StateFlow<ProcessingState>

    fun observe()
    fun forceRefresh()
    fun refreshIfError()
    fun stopObservation()
}
