/*
 * Declares what the coin overview UI reads and calls: one state stream and a set of user actions.
 * Below it, nullable readers pull single fields out of a CoinInfoState. Each reader delegates to a
 * private extractor that switches over all six CoinInfoState cases. Callers get a value only once
 * some coin info has loaded, and keep getting it while a refresh runs or after an error.
 */
package com.jalveno.app.widget.coinoverview.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import kotlinx.coroutines.flow.StateFlow

/**
 * The coin overview's view model: abstract so previews can pass a fixed-value stub instead of the
 * injected implementation.
 */
internal abstract class CoinOverviewViewModel : ViewModel() {
    /**
     * As a StateFlow it always holds a current value, so the UI has a state to draw before any
     * update arrives.
     */
    abstract val uiState: StateFlow<CoinOverviewViewState>

    abstract fun onBuy()
    abstract fun onExchange()
    abstract fun onRefresh()
    abstract fun onShowMoreAboutCoin()
    abstract fun onShowMoreMarketStatistics()
    abstract fun onShowWebsite()
    abstract fun onShowWhitepaper()
}

/**
 * Null in the three states with no data; in Data, DataAndError and DataAndRefreshing the held data
 * is read, so old values stay visible during errors and refreshes. coinName, coinDescription and
 * coinWebsite are the coin's full-info, whitepaper and website URLs.
 */
internal val CoinInfoState.canBuy: Boolean?
    get() = extractCanBuy(this)

internal val CoinInfoState.coinName: String?
    get() = extractCoinName(this)

/**
 * Comes from the held coin info's ticker.
 */
internal val CoinInfoState.coinSymbol: String?
    get() = extractCoinSymbol(this)

internal val CoinInfoState.coinDescription: String?
    get() = extractCoinDescription(this)

internal val CoinInfoState.coinWebsite: String?
    get() = extractCoinWebsite(this)

/**
 * Like canBuy, null means no data yet, so callers must treat it apart from an explicit false.
 */
internal val CoinInfoState.canExchange: Boolean?
    get() = extractCanExchange(this)

/**
 * The when is an expression over every CoinInfoState case with no else branch. Adding a case to
 * that type therefore breaks compilation here and in the five extractors below until the new case
 * is mapped. Example: DataAndRefreshing whose coinInfo has canBuy true yields true while the
 * refresh runs.
 */
private fun extractCanBuy(state: CoinInfoState): Boolean? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.coinInfo.canBuy
        is CoinInfoState.DataAndError -> state.coinInfo.canBuy
        is CoinInfoState.DataAndRefreshing -> state.coinInfo.canBuy
    }
}

/**
 * Reads fullInfoUrl under the same three-null, three-data split as extractCanBuy.
 */
private fun extractCoinName(state: CoinInfoState): String? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.coinInfo.fullInfoUrl
        is CoinInfoState.DataAndError -> state.coinInfo.fullInfoUrl
        is CoinInfoState.DataAndRefreshing -> state.coinInfo.fullInfoUrl
    }
}

private fun extractCoinSymbol(state: CoinInfoState): String? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.coinInfo.ticker
        is CoinInfoState.DataAndError -> state.coinInfo.ticker
        is CoinInfoState.DataAndRefreshing -> state.coinInfo.ticker
    }
}

/**
 * Reads whitepaperUrl under the same split.
 */
private fun extractCoinDescription(state: CoinInfoState): String? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.coinInfo.whitepaperUrl
        is CoinInfoState.DataAndError -> state.coinInfo.whitepaperUrl
        is CoinInfoState.DataAndRefreshing -> state.coinInfo.whitepaperUrl
    }
}

/**
 * Reads websiteUrl under the same split.
 */
private fun extractCoinWebsite(state: CoinInfoState): String? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.coinInfo.websiteUrl
        is CoinInfoState.DataAndError -> state.coinInfo.websiteUrl
        is CoinInfoState.DataAndRefreshing -> state.coinInfo.websiteUrl
    }
}

/**
 * Reads canExchange under the same split; DataAndError still returns the last loaded flag.
 */
private fun extractCanExchange(state: CoinInfoState): Boolean? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.coinInfo.canExchange
        is CoinInfoState.DataAndError -> state.coinInfo.canExchange
        is CoinInfoState.DataAndRefreshing -> state.coinInfo.canExchange
    }
}
