/*
 * Runs the sign-up flow as a small state machine: public calls and timer ticks become actions
 * dispatched to a Redux instance built on SignUpReducer. Its state changes are mapped into the
 * public state flow, and its side effects start requests, control the timer or emit one-shot
 * events. Requests run as one job on the injected scope, so a new request or a cancel replaces the
 * previous one. The params from the last signUp call are attached to every published state and
 * reused by resend.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpEvent
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.auth.signup.domain.SignUpInteractor
import com.jalveno.app.sdk.feature.auth.signup.domain.TimerInteractor
import com.valsarex.system.utils.log

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class SignUpReduxStore @Inject constructor(
    private val interactor: SignUpInteractor,
    private val timerInteractor: TimerInteractor,
    private val scope: EnvCoroutineScope
) {

    /**
     * This is a getter, so the timer is queried on every read: a running timer starts the store in
     * WaitTimer with the seconds left, and otherwise the store starts in Ready.
     */
    private val initState: State
        get() {
            return if (timerInteractor.isTimerActive()) {
                State.WaitTimer(timerInteractor.getTimerLeftSec())
            } else {
                State.Ready
            }
        }

    /**
     * Seeded from the initial state so observers have a value before any dispatch.
     */
    private val _state = MutableStateFlow(initState.toSignUpState())
    val state: StateFlow<SignUpState> = _state

    private val _events = MutableSharedFlow<SignUpEvent>()
    val events: SharedFlow<SignUpEvent> = _events

    private val redux = Redux(SignUpReducer(), initState)
    /**
     * Holds the single in-flight sign-up or resend request; each new request replaces it, and
     * SignUpCancel cancels it.
     */
    private var job: Job? = null

    private var params: SignUpParams? = null

    init {
        redux.setStateListener { publishState(it) }
        redux.setSideEffectListener { handleSideEffect(it) }
        scope.launch {
            // Each timer emission is dispatched as TickTimer, so remaining-time changes pass
            // through the reducer instead of being written to state directly.
            timerInteractor.timer.collect {
                redux.dispatch(Action.TickTimer(it))
            }
        }
    }

    private fun publishState(state: ReduxState) {
        _state.value = (state as State).toSignUpState()
    }

    private fun handleSideEffect(sideEffect: ReduxSideEffect) {
        log(this, "signUp sideEffect:  ${sideEffect.javaClass.simpleName}")
        when (sideEffect) {
            is SideEffect.SignUpStart -> doSignUp(sideEffect.params)
            is SideEffect.SignUpResendStart -> doSignUpResend(sideEffect.params)
            is SideEffect.SignUpCancel -> cancelSignUp()
            is SideEffect.SignUpDone -> sendEvent(SignUpEvent.FirstRequestSuccess)
            is SideEffect.SignUpResendDone -> Unit //do nothing
            is SideEffect.StartTimer -> timerInteractor.restartTimer()
            is SideEffect.StopTimer -> timerInteractor.stopTimer()
        }
    }

    private fun cancelSignUp() {
        job?.cancel()
    }

    private fun doSignUp(params: SignUpParams) {
        // The earlier request is cancelled first, so only the latest request can dispatch a
        // result.
        job?.cancel()
        job = scope.launch {
            // Cancellation is caught separately, so a request cancelled by cancel or by a newer
            // request dispatches neither success nor error; any other failure becomes SignUpError.
            try {
                val response = interactor.signUp(params)
                redux.dispatch(Action.SignUpSuccess(response))
            } catch (e: CancellationException) {
                // cancelled requests report nothing
            } catch (e: Throwable) {
                redux.dispatch(Action.SignUpError(e))
            }
        }
    }

    private fun doSignUpResend(params: SignUpParams) {
        job?.cancel()
        job = scope.launch {
            try {
                val response = interactor.resendCode(params)
                redux.dispatch(Action.SignUpResendSuccess(response))
            } catch (e: CancellationException) {
                // cancelled requests report nothing
            } catch (e: Throwable) {
                redux.dispatch(Action.SignUpResendError(e))
            }
        }
    }

    private fun sendEvent(event: SignUpEvent) {
        // The shared flow has no replay or buffer, so emit waits for current collectors and an
        // event sent with none is lost; launching keeps the side-effect handler from suspending.
        scope.launch { _events.emit(event) }
    }

    private fun State.toSignUpState(): SignUpState {
        // Every mapped state carries the params from the latest signUp call, which stay null until
        // signUp runs.
        return when (this) {
            is State.Error -> SignUpState.Error(params, t)
            is State.Ready -> SignUpState.Ready(params)
            is State.WaitTimer -> SignUpState.WaitTimer(params, duration)
            is State.Loading -> SignUpState.Loading(params)
        }
    }

    fun cancel() {
        redux.dispatch(Action.Cancel)
    }

    fun resend() {
        // Does nothing until signUp has stored params.
        params?.let {
            redux.dispatch(Action.SignUpResend(it))
        }
    }

    fun signUp(params: SignUpParams) {
        // Stored before dispatching, so states published during this dispatch already carry the
        // new params.
        this.params = params
        redux.dispatch(Action.SignUp(params))
    }

}
