/*
 * Defines a Compose ripple theme that uses full alpha in every interaction state, so the ripple is
 * drawn opaque rather than faded. Its color comes from a single color resource, whatever the
 * surrounding content color is.
 */
package com.jalveno.app.widget.auth.welcome.ui.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R

private object SolidRippleTheme : RippleTheme {
    private val whiteColor = RippleAlpha(1f, 1f, 1f, 1f)

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return whiteColor
    }

    @Composable
    override fun defaultColor(): Color {
        return colorResource(id = R.color.e)
    }
}
