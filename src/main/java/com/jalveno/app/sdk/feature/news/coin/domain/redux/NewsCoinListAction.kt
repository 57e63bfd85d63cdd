/*
 * Inputs to the coin news list's Redux store: requests to load, refresh, load more or clear, and
 * the outcome of a load as NewsData or NewsError.
 */
package com.jalveno.app.sdk.feature.news.coin.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsData
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsError

internal sealed interface NewsCoinListAction : ReduxAction {
    data object LoadOrRefresh : NewsCoinListAction
    data object ReloadOrRefreshIfError : NewsCoinListAction
    data object LoadMore : NewsCoinListAction
    data object ClearAndLoad : NewsCoinListAction
    data object Clear : NewsCoinListAction
    data object ClearLoadingMoreError : NewsCoinListAction
    /**
     * Carries the content of a finished load; a failed load comes as DataLoadError instead.
     */
    data class DataDidLoad(val content: NewsData) : NewsCoinListAction
    data class DataLoadError(val error: NewsError) : NewsCoinListAction
}
