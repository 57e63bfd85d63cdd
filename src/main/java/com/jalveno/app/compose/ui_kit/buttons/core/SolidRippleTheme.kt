/*
 * Supplies a Compose ripple theme that takes its color from the color resource s and keeps ripple
 * alpha at full opacity in every state.
 */
package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R

internal object SolidRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = colorResource(id = R.color.s)

    @Composable
    override fun rippleAlpha(): RippleAlpha = white

    /**
     * Each of the four interaction alphas is 1f, so no ripple state lowers the color's opacity.
     */
    private val white = RippleAlpha(1f, 1f, 1f, 1f)
}
