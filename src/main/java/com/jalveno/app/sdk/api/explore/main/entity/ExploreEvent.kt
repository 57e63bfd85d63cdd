/*
 * One-shot refresh outcomes: a refreshing signal, success, or an error carrying its details.
 */
package com.jalveno.app.sdk.api.explore.main.entity

sealed interface ExploreEvent {
    data class RefreshError(val cause: ExploreError) : ExploreEvent

    object RefreshSuccess : ExploreEvent

    object Refreshing : ExploreEvent
}
