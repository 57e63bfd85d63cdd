/*
 * Holds the in-app review state machine and runs its side effects on the IO dispatcher. Actions
 * enter through dispatch into Redux, which uses InAppReviewReducer. Side effects reach
 * sideEffectListener, which starts a coroutine that calls the interactor. That coroutine maps the
 * result to a Set action and dispatches it back. Resulting states are mirrored into a StateFlow
 * for observers.
 */
package com.jalveno.app.sdk.feature.inappreview.domain.redux

import android.util.Log

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewInitResult
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewLaunchResult
import com.jalveno.app.sdk.api.inappreview.entity.InAppReviewState
import com.jalveno.app.sdk.feature.inappreview.di.LogTagName
import com.jalveno.app.sdk.feature.inappreview.domain.InAppReviewInteractor
import com.jalveno.app.sdk.feature.inappreview.domain.InitialStateInteractor

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class InAppReviewReduxStore @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    dispatchers: Dispatchers,
    @LogTagName private val logTag: String,
    private val interactor: InAppReviewInteractor
) {

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(logTag, "An error in in-app review redux store.", exception)
    }

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the whole scope, and the handler
     * logs any uncaught failure instead.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher() + exceptionHandler)

    /**
     * One job is shared by both side-effect kinds. Starting a new one cancels the previous, so the
     * newer side effect supersedes the older.
     */
    private var processJob: Job? = null

    private val initialState: InAppReviewState = initialStateInteractor.initialState()

    private val reducer = InAppReviewReducer(logTag)

    private val redux = Redux(reducer, initialState)

    /**
     * Seeded with the initial state, so collectors see None before any action arrives.
     */
    private val stateFlow = MutableStateFlow(initialState)

    val state: StateFlow<InAppReviewState> = stateFlow

    private val sideEffectListener: (ReduxSideEffect) -> Unit = { sideEffect ->
        when (sideEffect) {
            is InAppReviewSideEffect.Init -> {
                processInit(sideEffect)
            }
            is InAppReviewSideEffect.Launch -> {
                processLaunch(sideEffect)
            }
        }
    }

    /**
     * Listeners are registered here, after sideEffectListener has been initialized above. Moving
     * this block before that property would pass null.
     */
    init {
        redux.setStateListener { state ->
            if (state is InAppReviewState) {
                stateFlow.value = state
            }
        }
        redux.setSideEffectListener(sideEffectListener)
    }

    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }

    private fun processInit(sideEffect: InAppReviewSideEffect.Init) {
        processJob?.cancel()
        processJob = scope.launch {
            // The delay is a cancellation point. If another side effect cancels this job during
            // it, the interactor is never called.
            delay(1L)
            val result = interactor.checkAvailability()

            when (result) {
                is InAppReviewInitResult.ReviewAvailable -> {
                    // This dispatch runs from the IO coroutine, so the follow-up action reaches
                    // the reducer off the caller's original thread.
                    dispatch(InAppReviewAction.SetAvailable)
                }
                is InAppReviewInitResult.Error -> {
                    dispatch(InAppReviewAction.SetUnavailable)
                }
            }
        }
    }

    private fun processLaunch(sideEffect: InAppReviewSideEffect.Launch) {
        processJob?.cancel()
        processJob = scope.launch {
            delay(1L)
            val result = interactor.launchReview(sideEffect.activity)

            when (result) {
                is InAppReviewLaunchResult.Success -> {
                    dispatch(InAppReviewAction.SetLaunchSuccess)
                }
                is InAppReviewLaunchResult.Error -> {
                    // LaunchError lets a later Launch action retry. LaunchUnavailable instead maps
                    // to Unavailable, from which the reducer accepts no further Launch.
                    dispatch(InAppReviewAction.SetLaunchError)
                }
                is InAppReviewLaunchResult.LaunchUnavailable -> {
                    dispatch(InAppReviewAction.SetUnavailable)
                }
            }
        }
    }

}
