package com.jalveno.app.compose.feature.alerts

/**
 * The target price field: the price typed so far, the currency symbol drawn before it, the change
 * from the current price as text, and which way that change goes.
 */
data class AlertsPriceTextFieldState(
    val price: String,
    val currencySymbol: Char,
    val percent: String,
    val movement: Movements,
) {
    enum class Movements { UP, DOWN, NOTHING }
}
