/*
 * Drives account-info refresh for observers. refresh runs the interactor inside a flow,
 * toLcenEventFlow turns its progress into LCEN states, and handleLcenState maps those onto a
 * StateFlow that is either Idle or Loading, plus one-off Success or Error events on a SharedFlow.
 * Each new refresh cancels the job of the previous one, and all coroutines run in the injected
 * EnvCoroutineScope.
 */
package com.jalveno.app.sdk.feature.accountinfo.domain.redux

import com.jalveno.app.base.domain.extentions.toLcenEventFlow
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoEvent
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoState
import com.jalveno.app.sdk.feature.accountinfo.domain.AccountInfoInteractor
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class AccountInfoReduxStore @Inject constructor(
    private val interactor: AccountInfoInteractor,
    private val authDataFeature: AuthDataFeature,
    private val envCoroutineScope: EnvCoroutineScope
) {

    private val mutableState = MutableStateFlow(initialState())
    val state: StateFlow<AccountInfoState> = mutableState

    /**
     * Has no replay or buffer, so emit suspends until subscribers take the event, and an event
     * sent while nobody subscribes is lost.
     */
    private val mutableEvents = MutableSharedFlow<AccountInfoEvent>()
    val events: SharedFlow<AccountInfoEvent> = mutableEvents

    private var refreshJob: Job? = null

    private fun initialState(): AccountInfoState = AccountInfoState.Idle

    /**
     * Emits in its own coroutine so handleLcenState does not suspend while subscribers are slow.
     */
    private fun sendEvent(event: AccountInfoEvent) {
        envCoroutineScope.launch {
            mutableEvents.emit(event)
        }
    }

    /**
     * Every finished outcome returns the state to Idle; only Loading is shown as its own state,
     * and results reach observers as events.
     */
    private fun handleLcenState(lcenState: LcenState<Unit>) = when (lcenState) {
        is LcenState.None -> {
            setState(AccountInfoState.Idle)
        }

        is LcenState.Error -> {
            lcenState.logError("Account info refresh finished with error", lcenState.throwable)
            setState(AccountInfoState.Idle)
            sendEvent(AccountInfoEvent.Error(lcenState.throwable))
        }

        is LcenState.Content -> {
            lcenState.logInfo("Account info refresh finished successfully")
            setState(AccountInfoState.Idle)
            sendEvent(AccountInfoEvent.Success)
        }

        is LcenState.Loading -> {
            setState(AccountInfoState.Loading)
        }
    }

    private fun setState(newState: AccountInfoState) {
        mutableState.value = newState
    }

    /**
     * When the user is logged in and skipCache is false, the stored data counts as cache and
     * nothing is fetched; a logged-out user always triggers a fetch.
     */
    fun refresh(skipCache: Boolean) {
        if (authDataFeature.isLoggedIn() && !skipCache) {
            logDebug("Account info refresh is skipped due to existing cache")
            return
        }

        logDebug("Account info refresh started")

        // Cancelling first keeps a slower earlier refresh from reporting its result after this one
        // starts.
        refreshJob?.cancel()
        // Emits Unit only after the interactor finishes, giving toLcenEventFlow a single content
        // value or the thrown error.
        refreshJob = flow {
            interactor.refresh()
            emit(Unit)
        }.toLcenEventFlow()
            .onEach { handleLcenState(it) }
            .catch { e ->
                // A cancelled refresh returns the state to idle
                if (e is CancellationException) {
                    setState(AccountInfoState.Idle)
                }
            }
            .launchIn(envCoroutineScope)
    }
}
