/*
 * Models coin-info loading as six states that pair whether data is present with idle, loading or
 * refreshing, or error, and getInfo extracts the data when it exists.
 */
package com.jalveno.app.sdk.api.explore.coininfo.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface CoinInfoState : ReduxState {
    object None : CoinInfoState
    object NoneAndLoading : CoinInfoState
    data class NoneAndError(val error: CoinInfoError) : CoinInfoState
    data class Data(val coinInfo: CoinInfo) : CoinInfoState
    data class DataAndRefreshing(val coinInfo: CoinInfo) : CoinInfoState
    data class DataAndError(val coinInfo: CoinInfo, val error: CoinInfoError) : CoinInfoState
}

/**
 * Returns the CoinInfo of every Data state and null for every None state; for example,
 * DataAndError still yields its info. With no else branch, a new state fails compilation until it
 * is handled here.
 */
fun CoinInfoState.getInfo(): CoinInfo? = when (this) {
    is CoinInfoState.Data -> this.coinInfo
    is CoinInfoState.DataAndError -> this.coinInfo
    is CoinInfoState.DataAndRefreshing -> this.coinInfo
    is CoinInfoState.None,
    is CoinInfoState.NoneAndError,
    is CoinInfoState.NoneAndLoading,
    -> null
}
