package com.jalveno.app.sdk.api.history.deprecated

import com.jalveno.app.sdk.api.history.deprecated.entity.DeprecatedHistoryEvent
import i90.f0_2

/**
 * A single success event is emitted for load, refresh and load-more alike.
 */
interface DeprecatedHistoryFeature {

    /**
     * Emits history events.
     */
    val events: f0_2<DeprecatedHistoryEvent>

    /**
     * Returns whether data loaded at the given timestamp is outdated and should be reloaded.
     */
    fun isOutdated(timestamp: Long): Boolean
}
