package com.jalveno.app.sdk.feature.explore.coininfo.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoError

/**
 * Actions for the coin info store: two load requests, then the outcome fed back as the loaded
 * CoinInfo or as an error of one of two kinds.
 */
internal sealed interface CoinInfoAction : ReduxAction {
    object LoadOrRefresh : CoinInfoAction
    object ReloadOrRefreshIfError : CoinInfoAction
    class DataLoadSuccess(val coinInfo: CoinInfo) : CoinInfoAction

    /**
     * Mirrors DataLoadResult.Error, so each error case keeps its recoverable or unrecoverable kind
     * as an action.
     */
    sealed interface DataLoadError : CoinInfoAction {
        class Recoverable(val error: CoinInfoError) : DataLoadError
        class Unrecoverable(val error: CoinInfoError) : DataLoadError
    }
}
