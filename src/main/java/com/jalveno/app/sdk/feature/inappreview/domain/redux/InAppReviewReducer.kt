/*
 * Pure transition function for in-app review. From the current state and an action, it picks the
 * next state and collects any side effects. It then logs the transition and hands each side effect
 * to the listener before returning. Only Init and Launch depend on the current state, and only
 * they produce side effects. The Set actions carry async results and overwrite the state
 * unconditionally. Other action types leave the state unchanged.
 */
package com.jalveno.app.sdk.feature.inappreview.domain.redux

import android.util.Log

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxReducer
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.inappreview.entity.InAppReviewState

internal class InAppReviewReducer(
    private val logTag: String
) : ReduxReducer<InAppReviewState> {

    override fun invoke(
        action: ReduxAction,
        state: InAppReviewState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): InAppReviewState {
        var newState: InAppReviewState = state
        val sideEffects = mutableListOf<ReduxSideEffect>()
        when (action) {
            is InAppReviewAction.Init -> {
                // A repeated Init is ignored once initialization has started or finished, so
                // availability is checked only from None.
                if (state == InAppReviewState.None) {
                    val sideEffect = InAppReviewSideEffect.Init
                    sideEffects += sideEffect
                    newState = InAppReviewState.Initializing
                }
            }

            is InAppReviewAction.Launch -> {
                // LaunchError is accepted so a failed launch can be retried. For example,
                // Available + Launch gives Launching + [Launch], while Launching + Launch changes
                // nothing.
                if (state == InAppReviewState.Available || state == InAppReviewState.LaunchError) {
                    sideEffects += InAppReviewSideEffect.Launch(action.activity)
                    newState = InAppReviewState.Launching
                }
            }

            is InAppReviewAction.SetAvailable -> {
                newState = InAppReviewState.Available
            }

            is InAppReviewAction.SetUnavailable -> {
                newState = InAppReviewState.Unavailable
            }

            is InAppReviewAction.SetLaunchSuccess -> {
                newState = InAppReviewState.LaunchSuccess
            }

            is InAppReviewAction.SetLaunchError -> {
                newState = InAppReviewState.LaunchError
            }
        }
        Log.i(logTag, "In-app review reducer: " +
            "${state.javaClass.simpleName} + ${action.javaClass.simpleName} -> " +
            newState.javaClass.simpleName + " + [${sideEffects.joinToString(separator = ",", transform = { effect -> effect.javaClass.simpleName })}]")
        Log.d(logTag, "In-app review reducer: old state = $state")
        Log.d(logTag, "In-app review reducer: new state = $newState")
        // Side effects run only after logging, so the log shows each transition before the work it
        // triggers.
        for (sideEffect in sideEffects) {
            sideEffectListener(sideEffect)
        }
        return newState
    }

}
