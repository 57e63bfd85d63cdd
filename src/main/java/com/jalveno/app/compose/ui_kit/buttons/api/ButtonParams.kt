package com.jalveno.app.compose.ui_kit.buttons.api

/**
 * Disabled dims content to 70% and borders to 50%. Loading stays fully opaque.
 */
val ButtonState.contentAlpha: Float
    get() = when (this) {
        ButtonState.IDLE -> 1f
        ButtonState.DISABLED -> 0.7f
        ButtonState.LOADING -> 1f
    }

val ButtonState.borderAlpha: Float
    get() = when (this) {
        ButtonState.IDLE -> 1f
        ButtonState.DISABLED -> 0.5f
        ButtonState.LOADING -> 1f
    }

/**
 * For buttons without a background (content and text buttons): disabled dims the content to 50%.
 */
fun woBackgroundContentOpacity(state: ButtonState): Float = when (state) {
    ButtonState.IDLE -> 1f
    ButtonState.DISABLED -> 0.5f
    ButtonState.LOADING -> 1f
}
