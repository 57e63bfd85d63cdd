/*
 * Pairs the active filter with the content state, and derives from each content variant a loading
 * flag, the shown transactions, a has-more flag and an error. Each helper lists every variant in a
 * when expression with no else branch, so adding a variant stops these functions compiling until
 * each one handles it.
 */
package com.jalveno.app.sdk.api.history.entity

data class HistoryState(
    val filter: HistoryFilter,
    val content: HistoryDataState,
)

/**
 * True for None and for each variant that is fetching; DataAndRefreshing, for example, counts as
 * loading while it still holds its data.
 */
fun HistoryDataState.isLoading(): Boolean {
    return when (this) {
        is HistoryDataState.Data -> false
        is HistoryDataState.Empty -> false
        is HistoryDataState.None -> true
        is HistoryDataState.EmptyAndLoading -> true
        is HistoryDataState.EmptyAndError -> false
        is HistoryDataState.DataAndRefreshing -> true
        is HistoryDataState.DataAndRefreshError -> false
        is HistoryDataState.DataAndLoadingMore -> true
        is HistoryDataState.DataAndLoadMoreError -> false
    }
}

/**
 * Variants without data give an empty list rather than null, and every Data variant returns the
 * list it holds.
 */
fun HistoryDataState.transactionsList(): List<Transaction> {
    return when (this) {
        is HistoryDataState.Data -> this.data.list
        is HistoryDataState.Empty -> listOf()
        is HistoryDataState.None -> listOf()
        is HistoryDataState.DataAndRefreshError -> this.data.list
        is HistoryDataState.DataAndRefreshing -> this.data.list
        is HistoryDataState.DataAndLoadMoreError -> this.data.list
        is HistoryDataState.DataAndLoadingMore -> this.data.list
        is HistoryDataState.EmptyAndError -> listOf()
        is HistoryDataState.EmptyAndLoading -> listOf()
    }
}

/**
 * Data variants pass on the flag from their HistoryData, and variants without data report false.
 */
fun HistoryDataState.hasMore(): Boolean {
    return when (this) {
        is HistoryDataState.Data -> this.data.hasMore
        is HistoryDataState.Empty -> false
        is HistoryDataState.None -> false
        is HistoryDataState.DataAndRefreshError -> this.data.hasMore
        is HistoryDataState.DataAndRefreshing -> this.data.hasMore
        is HistoryDataState.DataAndLoadMoreError -> this.data.hasMore
        is HistoryDataState.DataAndLoadingMore -> this.data.hasMore
        is HistoryDataState.EmptyAndError -> false
        is HistoryDataState.EmptyAndLoading -> false
    }
}

/**
 * Only DataAndRefreshError, DataAndLoadMoreError and EmptyAndError carry an error; every other
 * variant gives null.
 */
fun HistoryDataState.error(): HistoryError? {
    return when (this) {
        is HistoryDataState.Data -> null
        is HistoryDataState.Empty -> null
        is HistoryDataState.None -> null
        is HistoryDataState.DataAndRefreshError -> this.error
        is HistoryDataState.DataAndRefreshing -> null
        is HistoryDataState.DataAndLoadMoreError -> this.error
        is HistoryDataState.DataAndLoadingMore -> null
        is HistoryDataState.EmptyAndError -> this.error
        is HistoryDataState.EmptyAndLoading -> null
    }
}
