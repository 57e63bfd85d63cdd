/*
 * Holds the current coin info state, starting from the state that InitialStateInteractor returns.
 * It lets callers publish a new state from non-suspending code.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain

import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class CoinInfoStateEventBus @Inject constructor(
    private val coroutineScope: EnvCoroutineScope,
    initialState: InitialStateInteractor,
) : StateEventsBus<CoinInfoState>(initialState.initialState()) {

    /**
     * Returns at once, because emitState runs later in a coroutine launched in the environment
     * scope, so the new state may not be published yet when send returns.
     */
    fun send(state: CoinInfoState) {
        coroutineScope.launch {
            emitState(state)
        }
    }
}
