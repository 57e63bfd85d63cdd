/*
 * Exposes history state as a StateFlow, driven by load, loadMore and close calls.
 */
package com.jalveno.app.sdk.api.history

import com.jalveno.app.sdk.api.history.entity.HistoryState
import kotlinx.coroutines.flow.StateFlow

interface HistoryFeature {
    val state: StateFlow<HistoryState>

    fun close()

    fun load()

    fun loadMore()
}
