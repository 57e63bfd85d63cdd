/*
 * Reduces filter actions into the current HistoryFilter: a Set replaces the filter and asks for a
 * history reload only when the filter differs or a refresh is forced. The new state is computed
 * first, then the transition is logged, then each side effect goes to the listener. Only after
 * that is the state returned, so the listener runs before the caller stores the new filter.
 */
package com.jalveno.app.sdk.feature.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.history.entity.HistoryFilter
import com.valsarex.system.utils.log
import com.jalveno.app.base.domain.redux.ReduxEffect
import com.jalveno.app.base.domain.redux.ReduxReducer

/**
 * Actions -> transitions [new state](HistoryFilter), [side effects][HistoryFiltersSideEffect].
 */
internal class HistoryFiltersReducer : ReduxReducer<HistoryFilter> {
    override fun invoke(
        action: ReduxAction,
        state: HistoryFilter,
        sideEffectListener: ReduxEffect,
    ): HistoryFilter {
        val currentState = state
        var newState = currentState

        val sideEffects = mutableListOf<HistoryFiltersSideEffect>()

        when (action) {
            is HistoryFiltersAction.Set -> {
                // The comparison uses HistoryFilter's equals. Sending the current filter again
                // without forceRefresh leaves the state unchanged and emits nothing.
                if (action.filters != currentState || action.forceRefresh) {
                    newState = action.filters
                    sideEffects += HistoryFiltersSideEffect.ReloadHistory(action.filters)
                }
            }
        }

        fun sideEffectName(sideEffect: ReduxSideEffect) = sideEffect.javaClass.simpleName

        log(
            "History filters reducer: ${currentState::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + ${
                "[${sideEffects.joinToString(",", transform = ::sideEffectName)}]"
            }"
        )
        log("History filters reducer: old state = $currentState")
        log("History filters reducer: new state = $newState")

        sideEffects.forEach(sideEffectListener)

        return newState
    }
}
