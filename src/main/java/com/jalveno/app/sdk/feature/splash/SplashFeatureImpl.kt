/*
 * Implements SplashFeature by delegating every call to SplashDataInteractor. That interactor keeps
 * the animation state in memory and the show-intro flag in preferences.
 */
package com.jalveno.app.sdk.feature.splash

import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.feature.splash.domain.SplashDataInteractor
import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class SplashFeatureImpl @Inject constructor(
    private val splashDataInteractor: SplashDataInteractor,
) : SplashFeature {

    /**
     * Captured once at construction, so this is the interactor's own flow and reflects its later
     * emissions.
     */
    override val animationState: StateFlow<SplashAnimationState> = splashDataInteractor.animationState

    override fun setShouldShow(shouldShow: Boolean) {
        splashDataInteractor.setShouldShowSplashIntro(shouldShow)
    }

    /**
     * Returns before the state changes, because the interactor emits InProgress from a coroutine
     * launched on its scope.
     */
    override fun startAnimation() {
        splashDataInteractor.reportEntryAnimationStarted()
    }

    override fun finishAnimation() {
        splashDataInteractor.reportEntryAnimationFinished()
    }

    /**
     * Reads the persisted flag that setShouldShow writes (true until a login hides the intro, again
     * after a logout), not animationState.
     */
    override fun isAnimationFinished(): Boolean {
        return splashDataInteractor.getShouldShowSplashIntro()
    }

    override fun hideSplash() {
        splashDataInteractor.resetEntryAnimationState()
    }
}
