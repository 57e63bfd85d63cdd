/*
 * Outputs of the main news list store: three work requests (load or refresh, reload with filters,
 * load more) and events for a refresh or load more starting, succeeding or failing.
 */
package com.jalveno.app.sdk.feature.news.main.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsError
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter

internal sealed interface NewsListSideEffect : ReduxSideEffect {
    data object LoadOrRefresh : NewsListSideEffect
    data class ReloadWithFilters(val filters: NewsFilter) : NewsListSideEffect
    data object LoadMore : NewsListSideEffect
    data object RefreshingEvent : NewsListSideEffect
    data object RefreshSuccessEvent : NewsListSideEffect
    /**
     * The error field is named cause here, unlike the coin list's error.
     */
    data class RefreshErrorEvent(val cause: NewsError) : NewsListSideEffect
    data object LoadingMoreEvent : NewsListSideEffect
    data object LoadMoreSuccessEvent : NewsListSideEffect
    data class LoadMoreErrorEvent(val cause: NewsError) : NewsListSideEffect
}
