package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.ui.graphics.Color

/**
 * Per-state colours for the background, the content and an optional border; progress defaults to
 * the content's loading colour.
 */
data class ButtonColors(
    val background: ButtonStateColors,
    val content: ButtonStateColors,
    val border: ButtonStateColors? = null,
    val progress: Color = content.loading
)
