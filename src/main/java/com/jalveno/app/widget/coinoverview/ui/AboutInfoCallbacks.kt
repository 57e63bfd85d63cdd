/*
 * Bundles three no-argument handlers for the about section's actions.
 */
package com.jalveno.app.widget.coinoverview.ui

data class AboutInfoCallbacks(
    val onShowMoreAboutCoin: () -> Unit,
    val onShowWebsite: () -> Unit,
    val onShowWhitepaper: () -> Unit,
)
