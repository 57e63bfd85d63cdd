/*
 * Turns onboarding UI actions into state changes and navigation events. Buy and exchange clicks
 * store Finished and then emit an event. Explore and skip clicks only emit. The last-screen report
 * stores Finished and the start report stores InProgress, and neither emits. State lives in the
 * repository, while events and buy availability live only in this instance.
 */
package com.jalveno.app.sdk.feature.onboarding.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingEvent
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingState
import com.jalveno.app.sdk.feature.onboarding.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class OnboardingInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: OnboardingRepository,
    private val envCoroutineScope: EnvCoroutineScope,
    private val dispatchers: Dispatchers,
) {
    val repositoryState = repository.state

    /**
     * With no replay and no buffer, emit waits until every current subscriber has taken the event.
     * An event emitted while nobody collects is lost, so collectors must subscribe before the
     * click.
     */
    private val mutableEvents = MutableSharedFlow<OnboardingEvent>()
    val events: SharedFlow<OnboardingEvent> = mutableEvents

    /**
     * Starts false until setBuyPossible is called. StateFlow ignores a value equal to the current
     * one, so repeating the same flag notifies nobody.
     */
    private val mutableBuyPossible = MutableStateFlow(false)
    val buyPossible: StateFlow<Boolean> = mutableBuyPossible

    fun reportBuyNowClicked() {
        Log.i(logTag, "Buy now click in onboarding has been reported")
        // State is written before the event is launched, so a collector reacting to NavigateToBuy
        // already reads Finished from repositoryState.
        repository.setState(OnboardingState.Finished)
        // The method is not suspending but emit can suspend, so the emit runs in a coroutine owned
        // by envCoroutineScope, not by the caller.
        envCoroutineScope.launch(dispatchers.unconfinedDispatcher()) {
            mutableEvents.emit(OnboardingEvent.NavigateToBuy)
        }
    }

    fun reportExchangeNowClicked() {
        Log.i(logTag, "Exchange now click in onboarding has been reported")
        repository.setState(OnboardingState.Finished)
        envCoroutineScope.launch(dispatchers.unconfinedDispatcher()) {
            mutableEvents.emit(OnboardingEvent.NavigateToExchange)
        }
    }

    /**
     * The stored state is left unchanged, unlike the buy and exchange clicks.
     */
    fun reportGoToExploreClicked() {
        Log.i(logTag, "Go to explore click in onboarding has been reported")
        envCoroutineScope.launch(dispatchers.unconfinedDispatcher()) {
            mutableEvents.emit(OnboardingEvent.NavigateToExplore)
        }
    }

    /**
     * No event is emitted, so only state observers learn that onboarding ended.
     */
    fun reportLastScreenShown() {
        Log.i(logTag, "Last onboarding screen showing has been reported")
        repository.setState(OnboardingState.Finished)
    }

    fun reportOnboardingStarted() {
        Log.i(logTag, "Onboarding start has been reported")
        repository.setState(OnboardingState.InProgress)
    }

    fun reportSkipClicked() {
        Log.i(logTag, "Skip onboarding click has been reported")
        envCoroutineScope.launch(dispatchers.unconfinedDispatcher()) {
            mutableEvents.emit(OnboardingEvent.OnboardingSkipped)
        }
    }

    fun setBuyPossible(isPossible: Boolean) {
        mutableBuyPossible.value = isPossible
    }
}
