/*
 * Holds the explore filter state, starting from a default filter, and emits each sent filter
 * inside a coroutine on the environment scope.
 */
package com.jalveno.app.sdk.feature.explore.main.filter.domain

import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.main.entity.ExploreMainFilter

import javax.inject.Inject

import kotlinx.coroutines.launch

class FilterEventBus @Inject constructor(
    private val scope: EnvCoroutineScope
) : StateEventsBus<ExploreMainFilter>(ExploreMainFilter()) {

    fun send(filter: ExploreMainFilter) {
        // Because the emit is launched, state may not yet show the filter when send returns.
        scope.launch {
            emitState(filter)
        }
    }
}
