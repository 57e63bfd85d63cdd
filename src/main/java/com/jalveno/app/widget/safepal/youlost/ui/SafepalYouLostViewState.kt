package com.jalveno.app.widget.safepal.youlost.ui

/**
 * The "you lost" sheet's one state-driven text: the remote config's loser notification body.
 */
internal data class SafepalYouLostViewState(
    val description: String,
)
