/*
 * Turns a discounts action and the current state into the next state. It collects the side effects
 * the action needs, logs the transition, and only then hands each effect to the caller's listener.
 * Load moves the list into a loading variant and requests a fetch. A success stores the new
 * discounts with a timestamp, and an error drops the loading flag but keeps any discounts already
 * shown. Actions of any other type leave the state unchanged.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.buy.discounts.entity.BuyDiscountsState
import com.jalveno.app.sdk.feature.buy.discounts.domain.entity.DiscountsReduxState
import com.jalveno.app.sdk.feature.buy.discounts.utils.isBetaBuild
import com.jalveno.app.sdk.feature.buy.discounts.utils.isDebugBuild
import com.valsarex.system.utils.log

internal class DiscountsReducer {

    private fun ReduxSideEffect.describeEffect(): CharSequence = this.javaClass.simpleName

    fun reduce(
        action: ReduxAction,
        state: DiscountsReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): DiscountsReduxState {
        val sideEffects = mutableListOf<ReduxSideEffect>()

        val newState = when (action) {

            is DiscountsAction.Load -> {
                // Loaded discounts stay visible while they are fetched again.
                sideEffects += DiscountsSideEffect.Load
                // For example, Data(d) becomes DataAndLoading(d). A repeated Load while already in
                // NoneAndLoading or DataAndLoading keeps the list state as it is, but the Load
                // effect is still emitted.
                val newListState = when (val oldListState = state.listState) {
                    is BuyDiscountsState.None,
                    is BuyDiscountsState.NoneAndLoading -> BuyDiscountsState.NoneAndLoading
                    is BuyDiscountsState.Data -> BuyDiscountsState.DataAndLoading(oldListState.discounts)
                    is BuyDiscountsState.DataAndLoading -> oldListState
                }
                state.copy(listState = newListState)
            }

            is DiscountsAction.DataLoadSuccess -> {
                // lastUpdatedMs changes only here, so it records the last successful fetch, not
                // the last attempt.
                state.copy(
                    lastUpdatedMs = now(),
                    listState = BuyDiscountsState.Data(action.data)
                )
            }

            is DiscountsAction.DataLoadError -> {
                // An error with nothing loaded falls back to None. With discounts on hand it
                // returns to Data with the same list, so a failed reload never clears discounts
                // already shown.
                val newListState = when (val oldListState = state.listState) {
                    is BuyDiscountsState.None,
                    is BuyDiscountsState.NoneAndLoading -> BuyDiscountsState.None
                    is BuyDiscountsState.Data -> {
                        BuyDiscountsState.Data(oldListState.discounts)
                    }
                    is BuyDiscountsState.DataAndLoading -> {
                        BuyDiscountsState.Data(oldListState.discounts)
                    }
                }

                state.copy(listState = newListState)
            }

            else -> state
        }

        // Logging runs before any effect is handed out, so the log shows the transition before the
        // listener's work begins.
        logBuyDiscountsReducer(state, newState, action, sideEffects)
        // Effects are handed out only after the new state is fully computed, and before this
        // method returns it to the caller.
        sideEffects.forEach(sideEffectListener)
        return newState
    }

    private fun logBuyDiscountsReducer(
        oldState: DiscountsReduxState,
        newState: DiscountsReduxState,
        action: ReduxAction,
        sideEffects: List<ReduxSideEffect>
    ) {
        val sideEffectInfo = sideEffects.joinToString(",", prefix = "[", postfix = "]") {
            it.describeEffect()
        }
        // The summary line uses class names only, while the next two lines print the full states
        // through the data class toString.
        log(
            "Buy discounts reducer: ${oldState.javaClass.simpleName} + ${action.javaClass.simpleName} " +
                "-> ${newState.javaClass.simpleName} + $sideEffectInfo"
        )
        log("Buy discounts reducer: old state = $oldState")
        log("Buy discounts reducer: new state = $newState")
    }
}

/**
 * Wall-clock time in milliseconds, stamped on the state when a load succeeds.
 */
internal fun now() = systemTimeMillis()

private fun systemTimeMillis(): Long = System.currentTimeMillis()

private val reloadIntervalMs: Int = when {
    isDebugBuild() -> 60 * 60 * 1000 // every 1 hour
    isBetaBuild() -> 2 * 60 * 1000 // every 2 minutes
    else -> 10 * 1000 // every 10 seconds
}
