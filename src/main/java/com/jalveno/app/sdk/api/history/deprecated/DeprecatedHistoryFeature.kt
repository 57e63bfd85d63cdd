package com.jalveno.app.sdk.api.history.deprecated

import com.jalveno.app.sdk.api.history.deprecated.entity.DeprecatedHistoryEvent
import kotlinx.coroutines.flow.SharedFlow
/**
 * A single success event is emitted for load, refresh and load-more alike.
 */
interface DeprecatedHistoryFeature {

    /**
     * Emits history events.
     */
    val events: SharedFlow<DeprecatedHistoryEvent>

    /**
     * Returns whether data loaded at the given timestamp is outdated and should be reloaded.
     */
    fun isOutdated(timestamp: Long): Boolean
}
