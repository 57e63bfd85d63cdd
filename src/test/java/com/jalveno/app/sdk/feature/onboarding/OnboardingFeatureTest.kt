/*
 * Tests OnboardingFeature. After reset it is InProgress. openExplore emits NavigateToExplore and
 * leaves it InProgress; openBuy emits NavigateToBuy and finishes it. A feature built anew after
 * Toothpick.reset still reads Finished, so the state outlives the DI scopes. Each event is caught
 * by a collector started UNDISPATCHED before the call that emits it, with a five-second limit.
 */
package com.jalveno.app.sdk.feature.onboarding

import com.jalveno.app.sdk.api.onboarding.OnboardingFeature
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingEvent
import com.jalveno.app.sdk.api.onboarding.entity.OnboardingState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.onboarding.di.onboardingFeatureModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class OnboardingFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    private fun feature() = env.scope(onboardingFeatureModule("Onboarding")).getInstance(OnboardingFeature::class.java)

    /** Going to Explore leaves onboarding open; Buy now finishes it, leads to Buy, and the end is kept over a restart. */
    @Test
    fun buyNowFinishesOnboardingForGood() = runBlocking {
        val feature = feature()
        // Finished is kept beyond the scope, so reset first puts the state back to InProgress,
        // whatever an earlier run stored.
        feature.reset()
        assertEquals(OnboardingState.InProgress, feature.state.value)

        val explore = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { feature.events.first() } }
        feature.openExplore()
        assertEquals(OnboardingEvent.NavigateToExplore, explore.await())
        assertEquals(OnboardingState.InProgress, feature.state.value)

        val buy = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { feature.events.first() } }
        feature.openBuy()
        assertEquals(OnboardingEvent.NavigateToBuy, buy.await())
        assertEquals(OnboardingState.Finished, feature.state.value)

        // Toothpick.reset drops every scope, so feature() builds a new instance, and Finished has
        // to come from what was stored.
        Toothpick.reset()
        assertEquals(OnboardingState.Finished, feature().state.value)
    }
}
