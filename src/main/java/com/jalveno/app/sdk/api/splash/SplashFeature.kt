package com.jalveno.app.sdk.api.splash

import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import kotlinx.coroutines.flow.StateFlow
/**
 * Public API for splash screen: show/hide overlay and manage animation state.
 */
public interface SplashFeature {

    /**
     * Hides the splash overlay UI.
     */
    public fun hideSplash()

    /**
     * Sets whether the splash overlay should be shown.
     *
     * @param shouldShow Indicates whether the splash overlay should still be shown
     */
    public fun setShouldShow(shouldShow: Boolean)

    /**
     * Transitions the animation to [SplashAnimationState.InProgress].
     */
    public fun startAnimation()

    /**
     * Transitions the animation to [SplashAnimationState.Finished].
     */
    public fun finishAnimation()

    /** Current animation state as an observable state. */
    public val animationState: StateFlow<SplashAnimationState>

    /** Returns true while the splash intro should be shown, as last set by [setShouldShow]. */
    public fun isAnimationFinished(): Boolean
}
