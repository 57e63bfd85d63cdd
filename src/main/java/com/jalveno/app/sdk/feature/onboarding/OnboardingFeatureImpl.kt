package com.jalveno.app.sdk.feature.onboarding

import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.feature.onboarding.domain.OnboardingInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingEvent

/**
 * Thin facade over the interactor, which owns all state. The flows are read once at construction,
 * so every caller of the observe methods gets the same instances.
 */
internal class OnboardingFeatureImpl @Inject constructor(
    private val interactor: OnboardingInteractor,
) : OnboardingFeature {

    private val state = interactor.repositoryState
    private val events = interactor.events
    private val buyPossible = interactor.buyPossible

    override fun setBuyPossible(isPossible: Boolean) {
        interactor.setBuyPossible(isPossible)
    }

    override fun reportSkipClicked() {
        interactor.reportSkipClicked()
    }

    override fun reportExchangeNowClicked() {
        interactor.reportExchangeNowClicked()
    }

    /**
     * Stays false until the host calls setBuyPossible.
     */
    override fun observeBuyPossible(): StateFlow<Boolean> {
        return buyPossible
    }

    override fun reportGoToExploreClicked() {
        interactor.reportGoToExploreClicked()
    }

    override fun reportLastScreenShown() {
        interactor.reportLastScreenShown()
    }

    override fun reportBuyNowClicked() {
        interactor.reportBuyNowClicked()
    }

    override fun reportOnboardingStarted() {
        interactor.reportOnboardingStarted()
    }

    override fun observeEvents(): SharedFlow<OnboardingEvent> {
        return events
    }
}
