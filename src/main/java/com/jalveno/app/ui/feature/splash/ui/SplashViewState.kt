/*
 * Holds the single flag telling the splash screen whether to play its intro.
 */
package com.jalveno.app.ui.feature.splash.ui

internal data class SplashViewState(
    val shouldShowIntro: Boolean,
)
