package com.jalveno.app.sdk.api.explore.coininfo.entity

/**
 * Returns info whenever the state carries it, even alongside an error or refresh.
 */
fun CoinInfoState.getInfo(): CoinInfo? = when (this) {
    is CoinInfoState.Data -> this.info
    is CoinInfoState.DataAndError -> this.info
    is CoinInfoState.DataAndRefreshing -> this.info
    is CoinInfoState.None,
    is CoinInfoState.NoneAndError,
    is CoinInfoState.NoneAndLoading,
    -> null
}
