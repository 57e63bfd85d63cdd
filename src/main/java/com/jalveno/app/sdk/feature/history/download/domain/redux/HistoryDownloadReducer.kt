/*
 * State machine for the download: from an action and the current state it returns the next state
 * and collects side effects. It logs the transition, then hands each effect to the listener in the
 * order added. A download may start only when the state is not already Loading. Load results raise
 * events only when they arrive during Loading.
 */
package com.jalveno.app.sdk.feature.history.download.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxEffect
import com.jalveno.app.base.domain.redux.ReduxReducer
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadState
import com.valsarex.system.utils.log

internal class HistoryDownloadReducer : ReduxReducer<HistoryDownloadState> {
    private fun ReduxSideEffect.describe(): CharSequence = javaClass.simpleName

    override fun invoke(action: ReduxAction, state: HistoryDownloadState, sideEffectListener: ReduxEffect): HistoryDownloadState {
        val oldState = state
        val sideEffects = mutableListOf<ReduxSideEffect>()
        val newState = when (action) {
            is HistoryDownloadAction.Download -> {
                when (oldState) {
                    is HistoryDownloadState.None,
                    is HistoryDownloadState.Error,
                    is HistoryDownloadState.Success -> {
                        // Example: None + Download gives Loading with effects [Download,
                        // LoadingEvent]. A second Download while Loading returns the same state
                        // with no effects, so no duplicate request starts.
                        sideEffects.add(HistoryDownloadSideEffect.Download)
                        sideEffects.add(HistoryDownloadSideEffect.LoadingEvent)

                        HistoryDownloadState.Loading
                    }
                    is HistoryDownloadState.Loading -> oldState
                }
            }
            is HistoryDownloadAction.DataDidLoad -> {
                // DataDidLoad always ends in Success; only a Loading origin adds a SuccessEvent.
                when (oldState) {
                    is HistoryDownloadState.Loading -> {
                        sideEffects.add(HistoryDownloadSideEffect.SuccessEvent)

                        HistoryDownloadState.Success
                    }
                    else -> HistoryDownloadState.Success
                }
            }
            is HistoryDownloadAction.DataLoadError -> {
                // Errors that arrive outside Loading are dropped, leaving the state unchanged.
                when (oldState) {
                    is HistoryDownloadState.Loading -> {
                        sideEffects.add(HistoryDownloadSideEffect.ErrorEvent(action.error))

                        HistoryDownloadState.Error(action.error)
                    }
                    else -> oldState
                }
            }
            else -> oldState
        }

        val sideEffectsLog = "[${sideEffects.joinToString(",") { it.describe() }}]"
        log("History download reducer: ${oldState.javaClass.simpleName} + ${action.javaClass.simpleName} -> ${newState.javaClass.simpleName} + $sideEffectsLog")
        log("History download reducer: old state = $oldState")
        log("History download reducer: new state = $newState")

        // Effects fire only after the new state is computed and logged, and in insertion order,
        // for example Download before LoadingEvent.
        sideEffects.forEach { sideEffectListener(it) }

        return newState
    }
}
