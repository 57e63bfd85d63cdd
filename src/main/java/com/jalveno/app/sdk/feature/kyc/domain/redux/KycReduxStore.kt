/*
 * Keeps the KYC state and runs Sumsub token loading through a Redux instance. Dispatched actions
 * reach the reducer, new token states flow back into state, and Load side effects start a request
 * whose result is dispatched back as an action. Session events reset the token state, and Sumsub
 * bus events become loaded tokens or public actions. Verification starts only when a token is
 * loaded.
 */
package com.jalveno.app.sdk.feature.kyc.domain.redux

import android.app.Activity
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.kyc.entity.KycEvent
import com.jalveno.app.sdk.api.kyc.entity.KycState
import com.jalveno.app.sdk.api.kyc.entity.TokenState
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.kyc.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.kyc.domain.SumsubEventBus
import com.jalveno.app.sdk.feature.kyc.domain.SumsubInteractor
import com.jalveno.app.sdk.feature.kyc.domain.TokenLoadInteractor
import com.jalveno.app.sdk.feature.kyc.domain.TokenLoadResult
import com.jalveno.app.sdk.feature.kyc.domain.entity.SumsubEvent
import com.valsarex.system.utils.logWarning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

public class KycReduxStore @Inject public constructor(
  dispatchers: Dispatchers,
  initialStateInteractor: InitialStateInteractor,
  private val loadToken: TokenLoadInteractor,
  private val sessionFeature: SessionFeature,
  private val sumsubInteractor: SumsubInteractor,
  private val sumsubEventBus: SumsubEventBus,
) {
  private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
    logWarning("KycReduxStore ExceptionHandler got $exception")
  }

  /**
   * SupervisorJob keeps one failed child, such as an event collector, from cancelling the others.
   * The handler only logs uncaught failures.
   */
  private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher() +
      exceptionHandler)

  private val initialState: KycState = initialStateInteractor.createInitialState()

  private val redux: Redux<ReduxState> = Redux(TokenReducer(::currentTokenState),initialState.tokenState)

  private val mutableState: MutableStateFlow<KycState> = MutableStateFlow(initialState)

  public val state: StateFlow<KycState> = mutableState

  /**
   * There is no replay or buffer. With no collectors, an emitted event is dropped, and with
   * collectors, emit suspends until they take it.
   */
  private val mutableActions: MutableSharedFlow<KycEvent> = MutableSharedFlow()

  public val actions: SharedFlow<KycEvent> = mutableActions

  private val sideEffectHandler: (ReduxSideEffect) -> Unit = ::dispatchSideEffect

  /**
   * The running token request, used to skip duplicate loads and to cancel on session changes.
   */
  private var sideEffectJob: Job? = null

  /**
   * Both listeners are set before any event collection starts, so every dispatch made from an
   * event handler already has them in place.
   */
  init {
    redux.setStateListener(::onReduxState)
    redux.setSideEffectListener(sideEffectHandler)
    observeSumsubEvents()
    observeSessionEvents()
  }

  /**
   * Always yields the token state captured at construction. The reducer reads it through this
   * function.
   */
  private fun currentTokenState(): TokenState = initialState.tokenState

  private fun observeSessionEvents() {
    // Each of the three session events cancels an in-flight token load before resetting the token
    // state to its initial value.
    sessionFeature.state.onEach { sessionEvent ->
      when (sessionEvent) {
        SessionEvent.Authorized -> {
          sideEffectJob?.cancel()
          dispatch(TokenAction.RestoreInitialState)
        }
        SessionEvent.Unauthorized -> {
          sideEffectJob?.cancel()
          dispatch(TokenAction.RestoreInitialState)
        }
        SessionEvent.AuthorizedAnonym -> {
          sideEffectJob?.cancel()
          dispatch(TokenAction.RestoreInitialState)
        }
      }
    }.launchIn(scope)
  }

  private fun observeSumsubEvents() {
    sumsubEventBus.events.onEach { event ->
      when (event) {
        is SumsubEvent.TokenRefreshed -> dispatch(TokenAction.DataDidLoad(event.token))
        is SumsubEvent.SdkInternalError -> mutableActions.emit(KycEvent.SdkInternalError(event.error))
      }
    }.launchIn(scope)
  }

  public fun dispatch(action: ReduxAction) {
    redux.dispatch(action)
  }

  private fun dispatchSideEffect(sideEffect: ReduxSideEffect) {
    when (sideEffect) {
      is TokenSideEffect.Load -> processSideEffect(sideEffect)
    }
  }

  private fun processSideEffect(sideEffect: TokenSideEffect.Load) {
    // A Load that arrives while a request is active is dropped, so two Loads in a row start only
    // one request.
    if (sideEffectJob?.isActive == true) return
    sideEffectJob = scope.launch {
      // TokenLoadInteractor turns failures into Error results, so both outcomes reach the reducer
      // as actions.
      when (val result = loadToken()) {
        is TokenLoadResult.Success -> {
          dispatch(TokenAction.DataDidLoad(result.token))
        }
        is TokenLoadResult.Error -> {
          dispatch(TokenAction.DataLoadError(result.error))
        }
      }
    }
  }

  private fun onReduxState(reduxState: ReduxState) {
    when (reduxState) {
      is TokenState -> {
        // Only token states are merged into KycState. Other Redux states are ignored.
        mutableState.value = mutableState.value.copy(tokenState = reduxState)
      }
      else -> {
        // Nothing
      }
    }
  }

  public fun startSumsubVerification(activity: Activity) {
    val currentState = state.value
    // This is null for any token state other than Data, such as None, and then verification is
    // silently not started.
    val accessToken = (currentState.tokenState as? TokenState.Data)?.token
    if (accessToken != null) {
      sumsubInteractor.startVerification(accessToken, activity)
    }
  }
}
