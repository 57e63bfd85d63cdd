/*
 * Models the four states of the currency list content: loaded items with a refresh flag, initial
 * loading, an empty result, or a loading error.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity

import androidx.compose.runtime.Immutable

sealed interface ContentViewState {

    @Immutable
    data class Data(
        val data: List<ListItemViewState>,
        val isRefreshing: Boolean,
    ) : ContentViewState

    @Immutable
    object NoneAndLoading : ContentViewState

    @Immutable
    object DataEmpty : ContentViewState

    @Immutable
    object DataLoadingError : ContentViewState
}
