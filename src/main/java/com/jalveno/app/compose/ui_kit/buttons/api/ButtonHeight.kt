package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.ui.unit.Dp

/**
 * A button either wraps its content height or uses a preferred Dp value.
 */
sealed class ButtonHeight {
    object WrapContent : ButtonHeight()

    data class Preferred(
        val value: Dp
    ) : ButtonHeight()
}
