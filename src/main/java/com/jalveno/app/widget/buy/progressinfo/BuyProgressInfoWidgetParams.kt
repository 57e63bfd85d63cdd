/*
 * Carries the buy progress widget's input, which is the purchase step marked as current.
 */
package com.jalveno.app.widget.buy.progressinfo

data class BuyProgressInfoWidgetParams(
    val currentStep: BuyProgressStep,
)
