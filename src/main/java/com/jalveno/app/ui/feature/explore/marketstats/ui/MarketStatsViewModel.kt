package com.jalveno.app.ui.feature.explore.marketstats.ui

import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState

/**
 * Data, DataAndError and DataAndRefreshing still carry data; the three None states return null.
 */
private fun CoinInfoState.coinInfoOrNull(): CoinInfo? = when (this) {
    is CoinInfoState.None,
    is CoinInfoState.NoneAndError,
    is CoinInfoState.NoneAndLoading,
        -> null

    is CoinInfoState.Data -> this.data
    is CoinInfoState.DataAndError -> this.data
    is CoinInfoState.DataAndRefreshing -> this.data
}

/**
 * Only LoginState.Authorized counts; every other state returns false.
 */
private fun LoginState.isAuthorizedState(): Boolean = this is LoginState.Authorized
