/*
 * Holds the coins content state, starting from the empty content of the initial state, and lets
 * callers push a new state, which is emitted in a coroutine launched on the injected environment
 * scope.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain

import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.coins.CoinsDataState
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class CoinsDataStateEventBus @Inject constructor(
    private val scope: EnvCoroutineScope,
    private val initialStateInteractor: InitialStateInteractor
) : StateEventsBus<CoinsDataState>(initialStateInteractor.initialState().content) {

    fun sendState(state: CoinsDataState) {
        scope.launch {
            emitState(state)
        }
    }
}
