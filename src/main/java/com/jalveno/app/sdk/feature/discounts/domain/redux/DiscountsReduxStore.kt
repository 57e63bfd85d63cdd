/*
 * Keeps the exchange-discount state by wrapping a generic Redux engine with a reducer and an
 * initial state taken from an interactor. Actions enter through dispatch. The engine's state
 * listener mirrors each new state into a StateFlow, and its side-effect listener routes each
 * effect either to interactor work or to a one-off event on a SharedFlow. Application and refresh
 * results come back as new actions, closing the loop. Coroutine work runs on a supervised IO scope
 * that logs failures, and state changes seen on the StateFlow are reported as app events.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountEvent
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.feature.discounts.di.LogTagName
import com.jalveno.app.sdk.feature.discounts.domain.DiscountApplicationResult
import com.jalveno.app.sdk.feature.discounts.domain.DiscountsRefreshResult
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountApplicationInteractor
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountInitialStateInteractor
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsRefreshInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@Suppress("LoggingSimilarMessage")
internal class DiscountsReduxStore @Inject constructor(
    exchangeDiscountInitialState: ExchangeDiscountInitialStateInteractor,
    @LogTagName private val logTag: String,
    private val dispatchers: Dispatchers,
    private val appEventsFeature: AppEventsFeature,
    private val refreshExchangeDiscounts: ExchangeDiscountsRefreshInteractor,
    private val discountApplicationInteractor: ExchangeDiscountApplicationInteractor,
) {
    /**
     * Uncaught throwables from coroutines launched in the scope are logged under logTag here
     * instead of being rethrown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(logTag, "An error in discounts redux store.", throwable)
    }
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, so the two observers
     * started in init keep collecting after a failed refresh or application.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher() + exceptionHandler)

    /**
     * Read once at construction and shared by the engine and mutableState, so the StateFlow
     * matches the engine before the first dispatch.
     */
    private val initialState = exchangeDiscountInitialState.getInitialState()
    private val reducer = ExchangeDiscountsReducer(logTag = logTag)
    private val redux = Redux(reducer = reducer, initialState = initialState)

    /**
     * StateFlow ignores a value equal to the current one, so a reducer returning an equal state
     * triggers no new emission or app event.
     */
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<ExchangeDiscountState> = mutableState

    /**
     * Without replay or buffer, emit suspends until current subscribers take the event, and an
     * event emitted while nobody collects is dropped.
     */
    private val mutableEffects = MutableSharedFlow<ExchangeDiscountEvent>()
    val effects: SharedFlow<ExchangeDiscountEvent> = mutableEffects

    private val effectHandler: (ReduxSideEffect) -> Unit = { sideEffect -> handleSideEffect(sideEffect) }

    /**
     * Listeners are registered before the observers are launched, so actions produced from
     * interactor results already update state and route side effects.
     */
    init {
        redux.setStateListener { reduxState ->
            syncState(reduxState)
        }
        redux.setSideEffectListener(effectHandler)

        observeExchangeDiscountState()
        observeDiscountApplicationState()
    }

    /**
     * The engine reports a general ReduxState, and any state that is not an ExchangeDiscountState
     * is not mirrored.
     */
    private fun syncState(reduxState: ReduxState) {
        if (reduxState is ExchangeDiscountState) {
            mutableState.value = reduxState
        }
    }

    /**
     * External callers and the result observer on the IO scope both use this same entry point.
     */
    fun dispatch(action: ReduxAction) = redux.dispatch(action)

    /**
     * Because the when is used as an expression it must cover every DiscountApplicationResult
     * case, so a new result type needs a matching action branch here.
     */
    private fun observeDiscountApplicationState() {
        discountApplicationInteractor.results
            .onEach { applicationState ->
                val action: ReduxAction = when (applicationState) {
                    is DiscountApplicationResult.Success ->
                        ExchangeDiscountsActionDiscountApplicationResultSuccess(
                            discount = applicationState.activeDiscount
                        )
                    is DiscountApplicationResult.Error.UnsupportedDiscount ->
                        ExchangeDiscountsActionDiscountApplicationResultErrorUnsupportedDiscount
                    is DiscountApplicationResult.Error.AfterInstallConditionNotMet ->
                        ExchangeDiscountsActionDiscountApplicationResultErrorAfterInstallConditionNotMet
                    is DiscountApplicationResult.Error.ConditionNotMet ->
                        ExchangeDiscountsActionDiscountApplicationResultErrorConditionNotMet
                }
                dispatch(action)
            }
            .launchIn(scope)
    }

    /**
     * StateFlow hands a new collector its current value first, so the initial state is reported
     * once collection starts. A None state is still reported, with an empty offer id.
     */
    private fun observeExchangeDiscountState() {
        state.onEach { discountState ->
            val offerId = when (discountState) {
                is ExchangeDiscountState.Known -> {
                    discountState.discount.id
                }
                is ExchangeDiscountState.None -> ""
            }
            appEventsFeature.logEvent(
                event = AppEvent.OnExchangeDiscountApplied(offerId = offerId)
            )
        }.launchIn(scope)
    }

    @Suppress("Since15")
    private fun processApplyDiscount(sideEffect: ExchangeDiscountsSideEffectApplyDiscount) {
        // Launching lets handleSideEffect return right away, and the interactor reports its
        // outcome later through results rather than by a return value.
        scope.launch {
            delay(1)
            // isKnownInstall from the side effect is passed as applyImmediately.
            discountApplicationInteractor.applyDiscount(
                offerId = sideEffect.offerId,
                referrerId = sideEffect.referrerId,
                applyImmediately = sideEffect.isKnownInstall,
                displayedAmount = sideEffect.displayedAmount
            )
        }
    }

    @Suppress("Since15")
    private fun processAfterInstallConditionNotMet(
        sideEffect: ExchangeDiscountsSideEffectDiscountApplicationResultErrorAfterInstallConditionNotMet
    ) {
        // Each error or success side effect becomes exactly one ExchangeDiscountEvent on effects,
        // emitted in its own coroutine so that the listener never suspends.
        scope.launch {
            mutableEffects.emit(ExchangeDiscountEvent.AfterInstallConditionNotMet)
        }
    }

    @Suppress("Since15")
    private fun processConditionNotMet(
        sideEffect: ExchangeDiscountsSideEffectDiscountApplicationResultErrorConditionNotMet
    ) {
        scope.launch {
            mutableEffects.emit(ExchangeDiscountEvent.ConditionNotMet)
        }
    }

    @Suppress("Since15")
    private fun processUnsupportedDiscount(
        sideEffect: ExchangeDiscountsSideEffectDiscountApplicationResultErrorUnsupportedDiscount
    ) {
        scope.launch {
            mutableEffects.emit(ExchangeDiscountEvent.UnsupportedDiscount)
        }
    }

    @Suppress("Since15")
    private fun processDiscountApplicationSuccess(
        sideEffect: ExchangeDiscountsSideEffectDiscountApplicationResultSuccess
    ) {
        scope.launch {
            mutableEffects.emit(ExchangeDiscountEvent.DiscountApplicationSuccess(sideEffect.activeDiscount))
        }
    }

    private fun processDiscountRefreshSuccess(sideEffect: ExchangeDiscountsSideEffectDiscountRefreshSuccess) {

    }

    @Suppress("Since15")
    private fun processRefresh(sideEffect: ExchangeDiscountsSideEffectRefresh) {
        // A refresh result feeds back into the store as an action, so its effect on state is
        // decided by the reducer.
        scope.launch {
            delay(1)
            val refreshResult = refreshExchangeDiscounts()
            // Only a Success result dispatches an action, so any other refresh result leaves the
            // state unchanged.
            when (refreshResult) {
                is DiscountsRefreshResult.Success ->
                    dispatch(
                        ExchangeDiscountsActionDiscountRefreshSuccess(
                            discount = refreshResult.activeDiscount
                        )
                    )
            }
        }
    }

    /**
     * Invoked by the engine's side-effect listener. A side effect that matches none of the
     * branches below is ignored.
     */
    private fun handleSideEffect(sideEffect: ReduxSideEffect) {
        when (sideEffect) {
            is ExchangeDiscountsSideEffectRefresh -> processRefresh(sideEffect)
            is ExchangeDiscountsSideEffectApplyDiscount -> processApplyDiscount(sideEffect)
            is ExchangeDiscountsSideEffectDiscountRefreshSuccess -> processDiscountRefreshSuccess(sideEffect)
            is ExchangeDiscountsSideEffectDiscountApplicationResultSuccess ->
                processDiscountApplicationSuccess(sideEffect)
            is ExchangeDiscountsSideEffectDiscountApplicationResultErrorUnsupportedDiscount ->
                processUnsupportedDiscount(sideEffect)
            is ExchangeDiscountsSideEffectDiscountApplicationResultErrorAfterInstallConditionNotMet ->
                processAfterInstallConditionNotMet(sideEffect)
            is ExchangeDiscountsSideEffectDiscountApplicationResultErrorConditionNotMet ->
                processConditionNotMet(sideEffect)
        }
    }
}
