package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.ui.unit.Dp

/**
 * An icon size plus one padding value, both in Dp.
 */
data class ButtonIconDimens(
    val size: Dp,
    val padding: Dp
)
