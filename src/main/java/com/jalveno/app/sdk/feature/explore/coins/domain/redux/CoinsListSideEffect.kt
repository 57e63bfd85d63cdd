/*
 * Defines the work that CoinsListDataReducer can request: starting, paging or reloading a load,
 * and a one-off error report while data stays shown.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed class CoinsListSideEffect : ReduxSideEffect {
    object LoadStart : CoinsListSideEffect()

    object LoadMore : CoinsListSideEffect()

    object ReloadCurrent : CoinsListSideEffect()

    data class ErrorEvent(val e: Throwable) : CoinsListSideEffect()
}
