/*
 * Three states that RateModeButton maps to button state, colors and border width.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

enum class RateModeButtonState {
    Chosen,
    Idle,
    Disabled,
    ;
}
