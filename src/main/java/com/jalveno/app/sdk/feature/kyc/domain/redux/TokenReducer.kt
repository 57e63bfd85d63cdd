/*
 * Computes the next KYC token state from the current TokenState and an action. Along the way it
 * collects at most one Load side effect and logs the transition and both states. It passes the
 * side effects to the listener and then returns the new state. A Load action starts a fetch from
 * None, Loading or Error and leaves a Data state untouched; ReloadIfError fetches only from Error.
 */
package com.jalveno.app.sdk.feature.kyc.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.kyc.entity.TokenState
import com.valsarex.system.utils.log

/**
 * produceInitialState is called on every RestoreInitialState action, so the factory decides what a
 * reset looks like.
 */
class TokenReducer(
    private val produceInitialState: () -> TokenState
) : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> TokenState {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectsListener: (ReduxSideEffect) -> Unit
    ): TokenState {
        // The cast throws ClassCastException if the store passes in a state that is not a
        // TokenState.
        val oldState = state as TokenState
        val newState: TokenState
        val sideEffects = mutableListOf<ReduxSideEffect>()
        when(action) {
            is TokenAction.Load -> {
                // Loading is not guarded, so Loading + Load gives Loading + [Load] and issues
                // another fetch while one may be pending.
                when(oldState) {
                    is TokenState.None, is TokenState.Loading, is TokenState.Error -> {
                        newState = TokenState.Loading
                        sideEffects.add(TokenSideEffect.Load)
                    }
                    is TokenState.Data -> {
                        newState = oldState
                    }
                }
            }
            is TokenAction.ReloadIfError -> {
                // Every state except Error is returned as is, so this action can only restart a
                // failed load, e.g. Error + ReloadIfError gives Loading + [Load].
                when(oldState) {
                    is TokenState.None, is TokenState.Loading, is TokenState.Data -> {
                        newState = oldState
                    }
                    is TokenState.Error -> {
                        newState = TokenState.Loading
                        sideEffects.add(TokenSideEffect.Load)
                    }
                }
            }
            is TokenAction.DataDidLoad -> {
                newState = TokenState.Data(action.data)
            }
            is TokenAction.DataLoadError -> {
                newState = TokenState.Error(action.error)
            }
            is TokenAction.RestoreInitialState -> {
                newState = produceInitialState()
            }
            else -> {
                newState = oldState
            }
        }

        log("Kyc token reducer: ${oldState::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + [${sideEffects.joinToString(",") { it::class.java.simpleName }}]")
        log("Kyc token reducer: old state = $oldState")
        log("Kyc token reducer: new state = $newState")

        // Side effects go to the listener only after the new state has been computed and logged,
        // in insertion order.
        sideEffects.forEach(sideEffectsListener)

        return newState

    }
}
