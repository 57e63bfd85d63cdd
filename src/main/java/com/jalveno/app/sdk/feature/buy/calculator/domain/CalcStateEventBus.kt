/*
 * Seeds a BuyState StateEventsBus from InitialBuyStateInteractor and gives callers a
 * non-suspending send for pushing new states.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain

import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * buildInitialState runs once, when the bus is constructed, to seed it.
 */
internal class CalcStateEventBus @Inject constructor(
    private val envCoroutineScope: EnvCoroutineScope,
    private val initialState: InitialBuyStateInteractor,
) : StateEventsBus<BuyState>(initialState.buildInitialState()) {

    /**
     * Not suspending: emitState runs in a coroutine launched on envCoroutineScope, so callers need
     * not be inside a coroutine themselves.
     */
    fun send(state: BuyState) {
        envCoroutineScope.launch {
            emitState(state)
        }
    }

}
