/*
 * Actions for the history list store: first load or refresh, retry after an error, paging, a
 * reload with new filters, and the page or error that a load returns.
 */
package com.jalveno.app.sdk.feature.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.history.entity.HistoryData
import com.jalveno.app.sdk.api.history.entity.HistoryError
import com.jalveno.app.sdk.api.history.entity.HistoryFilter

/**
 * History list redux actions.
 */
internal sealed class HistoryListAction : ReduxAction {
    object LoadOrRefresh : HistoryListAction()
    object ReloadOrRefreshIfError : HistoryListAction()
    /**
     * Requests the next page rather than reloading the list.
     */
    object LoadMore : HistoryListAction()
    data class ReloadWithFilters(val filters: HistoryFilter) : HistoryListAction()
    /**
     * Carries one HistoryData page as loaded.
     */
    data class DataDidLoad(val page: HistoryData) : HistoryListAction()
    data class DataLoadError(val error: HistoryError) : HistoryListAction()
}
