package com.jalveno.app.sdk.feature.explore.coininfo.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoError

/**
 * Side effects of the coin info store: one load request and refresh events for progress, success
 * and the two error kinds.
 */
internal sealed interface CoinInfoSideEffect : ReduxSideEffect {
    /**
     * Load takes no argument, unlike the coin chart's Load, which needs a Period.
     */
    object Load : CoinInfoSideEffect
    object Refreshing : CoinInfoSideEffect
    object RefreshSuccess : CoinInfoSideEffect

    sealed interface RefreshError : CoinInfoSideEffect {
        class Recoverable(val error: CoinInfoError) : RefreshError
        class Unrecoverable(val error: CoinInfoError) : RefreshError
    }
}
