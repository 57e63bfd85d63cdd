/*
 * Holds the current coins filter, starting from the filter in the screen parameters, and emits
 * replacement filters from its own coroutine scope. That scope combines a supervisor job, the
 * unconfined dispatcher and a handler that rethrows any failure wrapped in IllegalStateException.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.explore.coins.CoinsFilter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class FilterEventBus @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    dispatchers: Dispatchers
) : StateEventsBus<CoinsFilter>(initialStateInteractor.initialState().filter) {

    private val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            throw IllegalStateException("Explore Coins Filter Event Bus occurred exception=$exception")
        }

    /**
     * With the unconfined dispatcher, a launched emission starts at once on the caller's thread
     * and runs there until its first suspension.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.unconfinedDispatcher() + exceptionHandler)

    fun sendFilter(filter: CoinsFilter) {
        scope.launch {
            emitState(filter)
        }
    }
}
