package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/**
 * Layout settings for a button: its height mode, corner radius and inner padding.
 */
data class ButtonDimens(
    val heightMode: ButtonHeight,
    val cornersRadius: Dp,
    val padding: PaddingValues
)
