package com.jalveno.app.sdk.api.splash.entity

/**
 * Splash screen animation lifecycle that can be observed via
 * [com.jalveno.app.sdk.api.splash.SplashFeature.animationState].
 */
public enum class SplashAnimationState {

    /** Animation has not started yet. */
    NotStarted,

    /** Animation is currently running. */
    InProgress,

    /** Animation has completed. */
    Finished,
}
