/*
 * Reduces filter actions to the current NewsFilter. A Set action with a different filter, or with
 * forceRefresh, replaces the state and queues side effects that save the providers config, reload
 * news and, unless silent, announce the change. Any other action, or an equal filter without
 * forceRefresh, returns the old state and emits nothing. Side effects are collected first and
 * passed to the listener only after logging.
 */
package com.jalveno.app.sdk.feature.news.main.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter
import com.valsarex.system.utils.log

internal class NewsFiltersReducer
    : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> NewsFilter {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (sideEffect: ReduxSideEffect) -> Unit,
    ): NewsFilter {
        // The cast throws ClassCastException if this reducer is given any state other than a
        // NewsFilter.
        val oldState = state as NewsFilter
        val sideEffects = mutableListOf<ReduxSideEffect>()
        val newState = when (action) {
            is NewsFiltersAction.Set -> {
                val newFilters = action.filters
                when {
                    // Filters are compared with equals, so setting the same filter again does
                    // nothing unless forceRefresh is true.
                    newFilters != oldState || action.forceRefresh -> {
                        sideEffects += NewsFiltersSideEffect.SaveProvidersFilter(
                            providersConfig = newFilters.providersConfig
                        )
                        sideEffects += NewsFiltersSideEffect.ReloadNews(newFilters)

                        if (!action.isSilent) {
                            sideEffects += NewsFiltersSideEffect.NewFiltersAppliedEvent
                        }

                        newFilters
                    }
                    else -> oldState
                }
            }
            else -> oldState
        }
        val sideEffectsString = "[${sideEffects.joinToString(",") { it::class.java.simpleName }}]"
        log(this, "News filters reducer: ${oldState::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + $sideEffectsString")
        log(this, "News filters reducer: old state = $oldState")
        log(this, "News filters reducer: new state = $newState")
        // The listener runs after the new state is computed and logged, in queue order: save,
        // reload, then the optional event.
        sideEffects.forEach(sideEffectListener)
        return newState
    }
}
