/*
 * Exposes the onboarding API by passing each call to OnboardingInteractor. UI actions become
 * reports there, which may change the stored state, emit a navigation event, or both. Callers
 * watch the results through state and events. Buy availability goes the other way: the host sets
 * it with setPossible and reads it back from observeBuyPossible.
 */
package com.jalveno.app.sdk.feature.onboarding

import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.feature.onboarding.domain.OnboardingInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingEvent

/**
 * Thin facade over the interactor, which owns all state. The flows are read once at construction,
 * so every caller gets the same instances.
 */
internal class OnboardingFeatureImpl @Inject constructor(
    private val interactor: OnboardingInteractor,
) : OnboardingFeature {

    override val state = interactor.repositoryState
    override val events: SharedFlow<OnboardingEvent> = interactor.events
    private val buyPossible = interactor.buyPossible

    override fun setPossible(isPossible: Boolean) {
        interactor.setBuyPossible(isPossible)
    }

    override fun skip() {
        interactor.reportSkipClicked()
    }

    override fun openExchange() {
        interactor.reportExchangeNowClicked()
    }

    /**
     * This is not part of OnboardingFeature, so only code holding the concrete class can call it.
     * It returns false until setPossible is first called.
     */
    fun observeBuyPossible(): StateFlow<Boolean> {
        return buyPossible
    }

    override fun openExplore() {
        interactor.reportGoToExploreClicked()
    }

    override fun finish() {
        interactor.reportLastScreenShown()
    }

    override fun openBuy() {
        interactor.reportBuyNowClicked()
    }

    /**
     * Sets InProgress, not NotStarted.
     */
    override fun reset() {
        interactor.reportOnboardingStarted()
    }
}
