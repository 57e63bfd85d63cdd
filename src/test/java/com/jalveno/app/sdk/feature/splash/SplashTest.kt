package com.jalveno.app.sdk.feature.splash

import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import com.jalveno.app.sdk.feature.LoggedEvents
import com.jalveno.app.sdk.feature.envScope
import com.jalveno.app.sdk.feature.splash.di.createSplashModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private val splash = envScope("http://127.0.0.1:1/", LoggedEvents(), createSplashModule("Splash"))
        .getInstance(SplashFeature::class.java)

    @After
    fun tearDown() = Toothpick.reset()

    private fun awaitState(state: SplashAnimationState) = runBlocking {
        withTimeout(5_000) { splash.animationState.first { it == state } }
    }

    @Test
    fun animationIsFinishedOnlyAfterFinishAnimation() {
        splash.startAnimation()
        awaitState(SplashAnimationState.InProgress)
        assertFalse(splash.isAnimationFinished())

        splash.finishAnimation()
        awaitState(SplashAnimationState.Finished)
        assertTrue(splash.isAnimationFinished())
    }
}
