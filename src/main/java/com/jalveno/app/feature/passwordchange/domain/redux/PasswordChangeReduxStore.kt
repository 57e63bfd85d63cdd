/*
 * Runs a password change and exposes its progress as a state flow plus one-off events.
 * changePassword wraps the interactor call in a flow, passes it through toLcenEventFlow, and maps
 * each LcenState to Idle or Loading state and Success or Error events. The job runs in the
 * injected scope, and cancelling it resets state to Idle.
 */
package com.jalveno.app.feature.passwordchange.domain.redux

import com.jalveno.app.base.domain.extentions.toLcenEventFlow
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.feature.passwordchange.domain.PasswordChangeInteractor
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeEvent
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeState
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class PasswordChangeReduxStore @Inject constructor(
    private val interactor: PasswordChangeInteractor,
    private val scope: EnvCoroutineScope
) {

    private val mutableState = MutableStateFlow<PasswordChangeState>(PasswordChangeState.Idle)
    val state: StateFlow<PasswordChangeState> = mutableState

    private val events = MutableSharedFlow<PasswordChangeEvent>()
    val eventFlow: SharedFlow<PasswordChangeEvent> = events

    /**
     * Handle to the running change, replaced on each changePassword call.
     */
    private var job: Job? = null

    private fun emitEvent(event: PasswordChangeEvent) {
        // Emitted from a new coroutine because mapLcenState cannot suspend; with no replay or
        // buffer, an event sent while nothing collects is dropped.
        scope.launch { events.emit(event) }
    }

    private fun mapLcenState(lcenState: LcenState<Unit>) {
        when (lcenState) {
            is LcenState.None -> setState(PasswordChangeState.Idle)

            is LcenState.Error -> {
                setState(PasswordChangeState.Idle)
                emitEvent(PasswordChangeEvent.Error(lcenState.throwable))
            }

            is LcenState.Content<Unit> -> {
                // Success appears only as an event, so state returns to Idle as it does for
                // errors.
                setState(PasswordChangeState.Idle)
                emitEvent(PasswordChangeEvent.Success)
            }

            is LcenState.Loading -> {
                setState(PasswordChangeState.Loading)
            }
        }
    }

    private fun setState(newState: PasswordChangeState) {
        mutableState.value = newState
    }

    fun cancel() {
        job?.cancel()
    }

    fun changePassword(params: PasswordChangeParams) {
        // Starting again cancels any change still in flight, so the earlier request is abandoned
        // rather than left running.
        job?.cancel()
        job = flow {
            interactor.changePassword(params)
            // Reached only if the interactor returns without throwing, so this single Unit signals
            // success.
            emit(Unit)
        }.toLcenEventFlow()
            .onEach { mapLcenState(it) }
            .onCompletion { cause ->
                if (cause is CancellationException) {
                    // Cancellation stops the flow before any further state is mapped, so this
                    // reset keeps state from remaining at Loading.
                    setState(PasswordChangeState.Idle)
                }
            }
            .launchIn(scope)
    }
}
