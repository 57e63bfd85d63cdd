/*
 * Derives back-button visibility: shown past the first step, on an empty list, or when forced.
 */
package com.jalveno.app.compose.ui_kit.topnav

data class BuyTopNavState(
    val steps: List<Step>,
    val currentStep: Step,
    val showOnlyBackButton: Boolean
) {

    val showBackButton = currentStep != steps.firstOrNull() || showOnlyBackButton

    enum class Step {
        BUY, WALLET_ADDRESS, EMPTY_STEP
    }
}
