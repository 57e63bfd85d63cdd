/*
 * Drives the splash feature, resolved from a scope that the backend environment rule builds, and
 * checks both its animation state flow and its intro flag. The tests wait on the state flow
 * instead of reading one value, because state changes arrive asynchronously.
 */
package com.jalveno.app.sdk.feature.splash

import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.splash.di.createSplashModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @get:Rule
    val env = MarketBackendEnv()
    /**
     * Lazy, so the scope is opened only when a test body first touches it, which happens after the
     * rule has set up the environment.
     */
    private val splash by lazy { env.scope(createSplashModule("Splash")).getInstance(SplashFeature::class.java) }

    /**
     * first suspends until the flow emits the target state, so earlier states are skipped. If the
     * state never arrives, withTimeout throws after 5000 ms and the test fails.
     */
    private fun awaitState(state: SplashAnimationState) = runBlocking {
        withTimeout(5_000) { splash.animationState.first { it == state } }
    }

    @Test
    fun theAnimationMovesThroughItsStates() {
        splash.startAnimation()
        awaitState(SplashAnimationState.InProgress)
        splash.finishAnimation()
        awaitState(SplashAnimationState.Finished)
    }

    /** A new user gets the intro (whatever the animation) until a login hides it; a logout asks for it again. */
    @Test
    fun theIntroIsShownUntilHiddenAndAgainWhenAskedFor() {
        // The intro flag reads true before any animation call and goes false only through
        // setShouldShow(false), even after Finished, so the flag follows the show setting and not
        // the animation.
        assertTrue(splash.isAnimationFinished())
        splash.finishAnimation()
        awaitState(SplashAnimationState.Finished)
        splash.setShouldShow(false)
        assertFalse(splash.isAnimationFinished())
        splash.setShouldShow(true)
        assertTrue(splash.isAnimationFinished())
    }
}
