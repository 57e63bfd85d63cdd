package com.jalveno.app.sdk.api.history.deprecated.entity

/**
 * Subscribers cannot tell which operation succeeded; all three share one event.
 */
sealed interface DeprecatedHistoryEvent {
    /**
     * Load, refresh or load more success event.
     */
    object LoadOrRefreshOrLoadMoreSuccess : DeprecatedHistoryEvent
}
