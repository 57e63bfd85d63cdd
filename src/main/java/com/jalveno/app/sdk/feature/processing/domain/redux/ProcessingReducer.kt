/*
 * Computes the next ProcessingState from an action and the current state, collecting side effects
 * along the way. The effects are handed to the listener only after the transition is logged. Load
 * effects are added only when the state is not already loading, so a repeated refresh during a
 * load starts nothing new. States holding data keep that data through refreshing and failures.
 * Observe and StopObservation leave the state as is and only emit their effect.
 */
package com.jalveno.app.sdk.feature.processing.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxEffect
import com.jalveno.app.base.domain.redux.ReduxReducer
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.processing.entity.ProcessingData
import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import com.valsarex.system.utils.log

internal class ProcessingReducer : ReduxReducer<ProcessingState> {

    override fun invoke(
        action: ReduxAction,
        state: ProcessingState,
        sideEffectListener: ReduxEffect,
    ): ProcessingState {
        // Each branch below adds at most one effect, so this list ends with zero or one entry.
        val sideEffects = mutableListOf<ReduxSideEffect>()

        val newState = when (action) {
            is ProcessingAction.ForceRefresh -> when (state) {
                is ProcessingState.None,
                is ProcessingState.NoneAndError -> {
                    sideEffects += ProcessingSideEffect.Load(forceRefresh = true)
                    ProcessingState.NoneAndLoading
                }
                is ProcessingState.NoneAndLoading -> {
                    // A load is already running, so no second Load effect is emitted.
                    state
                }
                is ProcessingState.Data -> {
                    sideEffects += ProcessingSideEffect.Load(forceRefresh = true)
                    ProcessingState.DataAndRefreshing(state.data)
                }
                is ProcessingState.DataAndRefreshError -> {
                    sideEffects += ProcessingSideEffect.Load(forceRefresh = true)
                    ProcessingState.DataAndRefreshing(state.data)
                }
                is ProcessingState.DataAndRefreshing -> {
                    state
                }
            }
            is ProcessingAction.Refresh -> when (state) {
                is ProcessingState.None,
                is ProcessingState.NoneAndError -> {
                    // Same transitions as ForceRefresh; only the forceRefresh flag on the Load
                    // effect differs.
                    sideEffects += ProcessingSideEffect.Load(forceRefresh = false)
                    ProcessingState.NoneAndLoading
                }
                is ProcessingState.NoneAndLoading -> {
                    state
                }
                is ProcessingState.Data -> {
                    sideEffects += ProcessingSideEffect.Load(forceRefresh = false)
                    ProcessingState.DataAndRefreshing(state.data)
                }
                is ProcessingState.DataAndRefreshError -> {
                    sideEffects += ProcessingSideEffect.Load(forceRefresh = false)
                    ProcessingState.DataAndRefreshing(state.data)
                }
                is ProcessingState.DataAndRefreshing -> {
                    state
                }
            }
            is ProcessingAction.RefreshIfError -> when (state) {
                is ProcessingState.NoneAndError -> {
                    // RefreshIfError acts only on the two error states, and it always forces the
                    // refresh.
                    sideEffects += ProcessingSideEffect.Load(forceRefresh = true)
                    ProcessingState.NoneAndLoading
                }
                is ProcessingState.DataAndRefreshError -> {
                    sideEffects += ProcessingSideEffect.Load(forceRefresh = true)
                    ProcessingState.DataAndRefreshing(state.data)
                }
                else -> {
                    state
                }
            }
            is ProcessingAction.Observe -> {
                // Observation is handled entirely by the side effect; the state is not touched.
                sideEffects += ProcessingSideEffect.Observe
                state
            }
            is ProcessingAction.StopObservation -> {
                sideEffects += ProcessingSideEffect.StopObservation
                state
            }
            is ProcessingAction.DataLoadSuccess -> {
                // Success replaces any current state with fresh data, including one that was not
                // loading, and drops any earlier error.
                ProcessingState.Data(ProcessingData(action.data))
            }
            is ProcessingAction.DataLoadError -> {
                // A failure keeps any existing data as a refresh error; only states without
                // data move to NoneAndError.
                when (state) {
                    is ProcessingState.Data -> ProcessingState.DataAndRefreshError(state.data, action.error)
                    is ProcessingState.DataAndRefreshing -> ProcessingState.DataAndRefreshError(state.data, action.error)
                    is ProcessingState.DataAndRefreshError -> state.copy(error = action.error)
                    else -> ProcessingState.NoneAndError(action.error)
                }
            }
            // Actions of other features leave the state unchanged.
            else -> {
                state
            }
        }

        // Class names only, e.g. Data + Refresh gives "Data + Refresh -> DataAndRefreshing +
        // [Load]".
        val sideEffectsText = sideEffects.joinToString(separator = ",", prefix = "[", postfix = "]") { it.javaClass.simpleName }
        log("Processing reducer: ${state.javaClass.simpleName} + ${action.javaClass.simpleName} -> ${newState.javaClass.simpleName} + $sideEffectsText")
        log("Processing reducer: old state = $state")
        log("Processing reducer: new state = $newState")

        // Effects are dispatched after the state has been computed and logged, in the order they
        // were added.
        sideEffects.forEach {
            sideEffectListener(it)
        }

        return newState
    }
}
