/*
 * Broadcasts explore content states, starting from Empty. send emits each state in a new coroutine
 * on the environment scope, so callers need not suspend.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.main.entity.ExploreContentState
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class ContentEventBus @Inject constructor(
    private val scope: EnvCoroutineScope
) : StateEventsBus<ExploreContentState>(ExploreContentState.Empty) {

    fun send(state: ExploreContentState) {
        scope.launch { emitState(state) }
    }
}
