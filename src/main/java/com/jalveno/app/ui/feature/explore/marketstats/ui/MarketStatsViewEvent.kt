/*
 * Lists one-off events for the error display: a retryable error, an error without retry, and
 * hiding the error. Each event carries the ErrorTag of its source.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

import com.jalveno.app.base.resources.TextResource

sealed interface MarketStatsViewEvent {
    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag,
    ) : MarketStatsViewEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag,
    ) : MarketStatsViewEvent

    class HideError(
        val tag: ErrorTag,
    ) : MarketStatsViewEvent
}
