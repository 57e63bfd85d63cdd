/*
 * Inputs to the main news list store: load or refresh, reload with new filters or only after an
 * error, load more, clear, and the outcome of a load.
 */
package com.jalveno.app.sdk.feature.news.main.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsData
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsError
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter

internal sealed interface NewsListAction : ReduxAction {
    data object LoadOrRefresh : NewsListAction
    /**
     * The filters travel with the action; NewsListSideEffect.ReloadWithFilters carries the same
     * NewsFilter type.
     */
    data class ReloadWithFilters(val filters: NewsFilter) : NewsListAction
    data object ReloadIfError : NewsListAction
    data object ReloadOrRefreshIfError : NewsListAction
    data object LoadMore : NewsListAction
    data object ClearLoadingMoreError : NewsListAction
    data class DataDidLoad(val content: NewsData) : NewsListAction
    data class DataLoadError(val error: NewsError) : NewsListAction
    data object Clear : NewsListAction
}
