package com.jalveno.app.widget.coinoverview.ui

import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState

/**
 * Null in the three states with no data; in Data, DataAndError and DataAndRefreshing the held data
 * is read, so old values stay visible during errors and refreshes.
 */
internal val CoinInfoState.canBuy: Boolean?
    get() = extractCanBuy(this)

internal val CoinInfoState.coinName: String?
    get() = extractCoinName(this)

internal val CoinInfoState.coinSymbol: String?
    get() = extractCoinSymbol(this)

internal val CoinInfoState.coinDescription: String?
    get() = extractCoinDescription(this)

internal val CoinInfoState.coinWebsite: String?
    get() = extractCoinWebsite(this)

internal val CoinInfoState.canExchange: Boolean?
    get() = extractCanExchange(this)

private fun extractCanBuy(state: CoinInfoState): Boolean? {
    // There is no else branch, so a new CoinInfoState subtype must be added here and in the five
    // matching functions below before this compiles.
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.data.canBuy
        is CoinInfoState.DataAndError -> state.data.canBuy
        is CoinInfoState.DataAndRefreshing -> state.data.canBuy
    }
}

private fun extractCoinName(state: CoinInfoState): String? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.data.coinName
        is CoinInfoState.DataAndError -> state.data.coinName
        is CoinInfoState.DataAndRefreshing -> state.data.coinName
    }
}

private fun extractCoinSymbol(state: CoinInfoState): String? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.data.coinSymbol
        is CoinInfoState.DataAndError -> state.data.coinSymbol
        is CoinInfoState.DataAndRefreshing -> state.data.coinSymbol
    }
}

private fun extractCoinDescription(state: CoinInfoState): String? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.data.coinDescription
        is CoinInfoState.DataAndError -> state.data.coinDescription
        is CoinInfoState.DataAndRefreshing -> state.data.coinDescription
    }
}

private fun extractCoinWebsite(state: CoinInfoState): String? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.data.coinWebsite
        is CoinInfoState.DataAndError -> state.data.coinWebsite
        is CoinInfoState.DataAndRefreshing -> state.data.coinWebsite
    }
}

private fun extractCanExchange(state: CoinInfoState): Boolean? {
    return when (state) {
        is CoinInfoState.None,
        is CoinInfoState.NoneAndError,
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> state.data.canExchange
        is CoinInfoState.DataAndError -> state.data.canExchange
        is CoinInfoState.DataAndRefreshing -> state.data.canExchange
    }
}
