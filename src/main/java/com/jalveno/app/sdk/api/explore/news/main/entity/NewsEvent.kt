/*
 * News events where refresh and load-more each have a started, success and error case, with errors
 * carrying NewsError, plus a filters-applied event.
 */
package com.jalveno.app.sdk.api.explore.news.main.entity

sealed interface NewsEvent {

    object Refreshing : NewsEvent
    object RefreshSuccess: NewsEvent
    data class RefreshError(val cause: NewsError): NewsEvent

    object LoadingMore : NewsEvent
    object LoadMoreSuccess: NewsEvent
    data class LoadMoreError(val cause: NewsError): NewsEvent

    object NewFiltersApplied : NewsEvent
}
