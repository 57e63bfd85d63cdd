package com.jalveno.app.compose.feature.exchange

/**
 * What the calculator info row reports: its swap button was clicked.
 */
data class InfoCallbacks(val onButtonClick: () -> Unit)
