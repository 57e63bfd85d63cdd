/*
 * Outputs of the coin news list's store: two work requests (load or refresh, load more) and six
 * events for a refresh or a load more starting, succeeding or failing.
 */
package com.jalveno.app.sdk.feature.news.coin.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsError

internal sealed interface NewsCoinListSideEffect : ReduxSideEffect {
    data object LoadOrRefresh : NewsCoinListSideEffect
    /**
     * Carries no page, unlike the bookmarks list's LoadMore.
     */
    data object LoadMore : NewsCoinListSideEffect
    data object RefreshingEvent : NewsCoinListSideEffect
    data object RefreshSuccessEvent : NewsCoinListSideEffect
    data class RefreshErrorEvent(val error: NewsError) : NewsCoinListSideEffect
    data object LoadingMoreEvent : NewsCoinListSideEffect
    data object LoadMoreSuccessEvent : NewsCoinListSideEffect
    data class LoadMoreErrorEvent(val error: NewsError) : NewsCoinListSideEffect
}
