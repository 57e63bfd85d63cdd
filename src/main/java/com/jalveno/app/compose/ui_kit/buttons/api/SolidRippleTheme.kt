/*
 * Supplies a Compose ripple theme that takes its color from the color resource d and draws every
 * ripple state at full opacity.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R

internal object SolidRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = colorResource(id = R.color.d)

    @Composable
    override fun rippleAlpha(): RippleAlpha = white

    /**
     * All four alpha values are 1f, so the dragged, focused, hovered and pressed ripples each show
     * the color unfaded.
     */
    private val white = RippleAlpha(1f, 1f, 1f, 1f)
}
