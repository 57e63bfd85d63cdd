/*
 * Immutable welcome screen state: whether video plays, plus two loading flags.
 */
package com.jalveno.app.ui.feature.welcome.ui

data class WelcomeViewState(
    val shouldPlayVideo: Boolean,
    val isPrimaryButtonLoading: Boolean,
    val isCloseLoading: Boolean,
)
