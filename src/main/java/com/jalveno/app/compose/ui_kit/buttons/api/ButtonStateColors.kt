package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.ui.graphics.Color

/**
 * One colour per ButtonState, plus an extra colour for the pressed interaction.
 */
data class ButtonStateColors(
    val idle: Color,
    val pressed: Color,
    val disabled: Color,
    val loading: Color,
)
