/*
 * Reducer for exchange-discount state: each call maps one action and the current state to a new
 * state plus side effects. Every action it matches yields exactly one side effect, and only the
 * two success results change state. A non-null discount gives Known, and null gives None. Side
 * effects are first collected in a list, then the transition is logged, then each one goes to the
 * listener in order before the new state is returned.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.base.domain.redux.ReduxReducer

class ExchangeDiscountsReducer(
    private val logTag: String,
) : ReduxReducer<ExchangeDiscountState> {

    /**
     * Actions the when does not match keep the old state and emit nothing, but are still logged.
     * Example: state None plus an application success carrying discount d returns Known(d). Its
     * info line reads "None + ExchangeDiscountsActionDiscountApplicationResultSuccess -> Known +
     * [ExchangeDiscountsSideEffectDiscountApplicationResultSuccess]".
     */
    override fun invoke(
        action: ReduxAction,
        state: ExchangeDiscountState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): ExchangeDiscountState {
        // Starts as the incoming state, so branches that do not assign it return the state
        // unchanged.
        var newState: ExchangeDiscountState = state
        // Effects are buffered rather than fired at once, so the log line below can list them
        // before any listener runs.
        val sideEffects = mutableListOf<ReduxSideEffect>()

        when (action) {
            is ExchangeDiscountsActionRefresh -> {
                sideEffects += ExchangeDiscountsSideEffectRefresh
            }

            is ExchangeDiscountsActionApplyDiscount -> {
                sideEffects += ExchangeDiscountsSideEffectApplyDiscount(
                    action.offerId,
                    action.referrerId,
                    action.displayedAmount,
                    action.isKnownInstall,
                )
            }

            is ExchangeDiscountsActionDiscountRefreshSuccess -> {
                sideEffects += ExchangeDiscountsSideEffectDiscountRefreshSuccess
                // A null discount clears the state to None instead of keeping an older Known
                // value.
                newState =
                    if (action.discount != null) ExchangeDiscountState.Known(action.discount) else ExchangeDiscountState.None
            }

            is ExchangeDiscountsActionDiscountApplicationResultSuccess -> {
                sideEffects += ExchangeDiscountsSideEffectDiscountApplicationResultSuccess(action.discount)
                newState =
                    if (action.discount != null) ExchangeDiscountState.Known(action.discount) else ExchangeDiscountState.None
            }

            is ExchangeDiscountsActionDiscountApplicationResultErrorUnsupportedDiscount -> {
                sideEffects += ExchangeDiscountsSideEffectDiscountApplicationResultErrorUnsupportedDiscount
            }

            is ExchangeDiscountsActionDiscountApplicationResultErrorAfterInstallConditionNotMet -> {
                sideEffects += ExchangeDiscountsSideEffectDiscountApplicationResultErrorAfterInstallConditionNotMet
            }

            is ExchangeDiscountsActionDiscountApplicationResultErrorConditionNotMet -> {
                sideEffects += ExchangeDiscountsSideEffectDiscountApplicationResultErrorConditionNotMet
            }
        }

        // The info line shows class names only; full state values are logged at debug level below.
        Log.i(
            logTag,
            "Exchange discounts reducer: " +
                    "${state.javaClass.simpleName} + ${action.javaClass.simpleName} -> ${newState.javaClass.simpleName} + [${sideEffects.joinToString(",") { it.describe() }}]"
        )
        Log.d(logTag, "Exchange discounts reducer: old state = $state")
        Log.d(logTag, "Exchange discounts reducer: new state = $newState")

        // Listeners get the side effects after logging and before the new state is returned, in
        // the order they were added.
        sideEffects.forEach { sideEffectListener(it) }

        return newState
    }

    /**
     * Uses the class name, so the toString overrides on side effects do not appear in the info
     * log.
     */
    private fun ReduxSideEffect.describe() = this.javaClass.simpleName
}
