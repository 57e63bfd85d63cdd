/*
 * Runs the explore screen's content state machine as a pure reducer over five states: Empty,
 * EmptyAndLoading and EmptyAndError without data, and Data and DataAndLoading with data. Each call
 * takes an action and the current state and returns the next state. It also records side effects:
 * Load asks for a fetch, and Refreshing, RefreshSuccess and RefreshError report a refresh over
 * data that is already shown. Those side effects go to the listener only after the transition has
 * been logged.
 */
package com.jalveno.app.sdk.feature.explore.main.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.explore.main.entity.ExploreContentState
import com.valsarex.system.utils.log

/**
 * The class is itself a function value of the reducer shape, so an instance can be passed directly
 * as a reducer. Its override narrows the return type to ExploreContentState.
 */
internal class ExploreDataReducer : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): ExploreContentState {
        // Computes the new state, collects the side effects and publishes them to the listener after logging
        state as ExploreContentState

        // Buffered rather than sent at once, so listeners never see an effect before the state it
        // belongs to has been computed.
        val sideEffects = mutableListOf<ReduxSideEffect>()

        val newState = when (action) {
            is ExploreAction.LoadOrRefresh -> {
                // Every state moves to its loading variant and always requests Load. States that
                // already hold data also add Refreshing, for example Data(x) becomes
                // DataAndLoading(x) with [Load, Refreshing].
                when (state) {
                    is ExploreContentState.Empty -> {
                        sideEffects.add(ExploreSideEffect.Load)
                        ExploreContentState.EmptyAndLoading
                    }
                    is ExploreContentState.EmptyAndLoading -> {
                        // Preserve Loading state, set side effect to Load
                        sideEffects.add(ExploreSideEffect.Load)
                        ExploreContentState.EmptyAndLoading
                    }
                    is ExploreContentState.EmptyAndError -> {
                        sideEffects.add(ExploreSideEffect.Load) // will try to load again
                        ExploreContentState.EmptyAndLoading
                    }
                    is ExploreContentState.Data -> {
                        sideEffects.add(ExploreSideEffect.Load) // will try to load again
                        sideEffects.add(ExploreSideEffect.Refreshing)
                        ExploreContentState.DataAndLoading(exploreData = state.exploreData)
                    }
                    is ExploreContentState.DataAndLoading -> {
                        sideEffects.add(ExploreSideEffect.Load) // will try to load again
                        sideEffects.add(ExploreSideEffect.Refreshing)
                        ExploreContentState.DataAndLoading(exploreData = state.exploreData)
                    }
                }
            }
            is ExploreAction.ReloadIfError -> {
                // Only a failed empty screen is retried; all other states, including Data, stay
                // the same object and produce no effects.
                when (state) {
                    is ExploreContentState.EmptyAndError -> {
                        // will try to load again
                        sideEffects.add(ExploreSideEffect.Load)
                        ExploreContentState.EmptyAndLoading
                    }
                    else -> {
                        state // no changes
                    }
                }
            }
            is ExploreAction.DataDidLoad -> {
                // Loaded data replaces any state with Data. RefreshSuccess is added only when data
                // was already present, so a first load emits no event.
                when (state) {
                    is ExploreContentState.Empty -> {
                        ExploreContentState.Data(action.data)
                    }
                    is ExploreContentState.EmptyAndLoading -> {
                        ExploreContentState.Data(action.data)
                    }
                    is ExploreContentState.EmptyAndError -> {
                        ExploreContentState.Data(action.data)
                    }
                    is ExploreContentState.Data -> {
                        sideEffects.add(ExploreSideEffect.RefreshSuccess)
                        ExploreContentState.Data(action.data)
                    }
                    is ExploreContentState.DataAndLoading -> {
                        sideEffects.add(ExploreSideEffect.RefreshSuccess)
                        ExploreContentState.Data(action.data)
                    }
                }
            }
            is ExploreAction.DataLoadError -> {
                // Without data, the cause is stored in EmptyAndError. With data, the old data
                // stays on screen and the failure is only reported as RefreshError, for example
                // DataAndLoading(x) becomes Data(x).
                when (state) {
                    is ExploreContentState.Empty -> {
                        ExploreContentState.EmptyAndError(action.cause)
                    }
                    is ExploreContentState.EmptyAndLoading -> {
                        ExploreContentState.EmptyAndError(action.cause)
                    }
                    is ExploreContentState.EmptyAndError -> {
                        ExploreContentState.EmptyAndError(action.cause)
                    }
                    is ExploreContentState.Data -> {
                        sideEffects.add(ExploreSideEffect.RefreshError(cause = action.cause))
                        // A new Data instance with the same data, matching the DataAndLoading
                        // branch.
                        ExploreContentState.Data(exploreData = state.exploreData)
                    }
                    is ExploreContentState.DataAndLoading -> {
                        sideEffects.add(ExploreSideEffect.RefreshError(cause = action.cause))
                        ExploreContentState.Data(exploreData = state.exploreData)
                    }
                }
            }
            else -> state
        }

        // Produces a label such as "[Load,Refreshing]", or "[]" when no effects were added.
        val sideEffectsLabel = "[${sideEffects.joinToString(",") { it::class.java.simpleName }}]"

        log(this, "Explore data reducer: ${state::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + $sideEffectsLabel")

        // Print completely:
        log(this, "Explore data reducer: old state = $state")
        log(this, "Explore data reducer: new state = $newState")

        // Effects reach the listener in the order they were added, so Load always comes before
        // Refreshing.
        sideEffects.forEach(sideEffectListener)

        return newState
    }
}
