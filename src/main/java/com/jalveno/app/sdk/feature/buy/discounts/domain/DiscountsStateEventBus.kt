/*
 * Holds discounts state starting from the value InitialStateInteractor builds. send emits each new
 * state on a coroutine launched in the environment scope, so it returns without waiting for the
 * emission.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain

import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.buy.discounts.domain.entity.DiscountsReduxState
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class DiscountsStateEventBus @Inject constructor(
    private val scope: EnvCoroutineScope,
    initialState: InitialStateInteractor,
) : StateEventsBus<DiscountsReduxState>(initialState.createInitialState()) {

    fun send(state: DiscountsReduxState) {
        scope.launch {
            emitState(state)
        }
    }

}
