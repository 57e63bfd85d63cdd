/*
 * Represents the overview as loading, loaded data or an error; sealed, so an exhaustive when needs
 * no else branch.
 */
package com.jalveno.app.widget.coinoverview.ui

import com.jalveno.app.base.resources.TextResource

sealed interface CoinOverviewDataState {
    object Loading: CoinOverviewDataState

    data class Data(
        val coinInfo: CoinInfo,
        val operationsInfo: OperationsInfo,
    ): CoinOverviewDataState

    data class Error(
        val imageId: Int,
        val message: TextResource,
    ): CoinOverviewDataState
}
