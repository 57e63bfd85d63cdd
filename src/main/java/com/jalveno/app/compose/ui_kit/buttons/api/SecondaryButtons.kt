/*
 * Builds a large secondary button: the public entry point fixes the size style and delegates to a
 * private builder, which picks per-state container and border colors from resources and passes
 * everything to the shared solid button.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.core.SolidButton

@Composable
private fun SecondaryButton(
    style: ButtonStyle.Default,
    state: ButtonState,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit,
) {
    // One color per state; disabled and loading share one resource, so the container looks the
    // same in both.
    val containerColors = ButtonStateColors(
        idle = colorResource(R.color.i),
        pressed = colorResource(R.color.h),
        disabled = colorResource(R.color.e),
        loading = colorResource(R.color.e)
    )

    // Passed to SolidButton as borderColors, not text colors: idle and pressed reuse one resource,
    // while disabled and loading are transparent.
    val textColors = ButtonStateColors(
        idle = colorResource(R.color.a),
        pressed = colorResource(R.color.a),
        disabled = Color.Transparent,
        loading = Color.Transparent
    )

    SolidButton(
        style = style,
        state = state,
        colors = containerColors,
        text = text,
        modifier = modifier,
        isEnabled = enabled,
        icon = iconRes,
        borderColors = textColors,
        onClick = onClick
    )
}

@Composable
fun SecondaryButtonL(
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    enabled: Boolean = false,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit,
) {
    // Only the style is fixed here; every other argument passes through unchanged.
    SecondaryButton(
        style = ButtonStyle.Default.L,
        state = state,
        text = text,
        modifier = modifier,
        enabled = enabled,
        iconRes = iconRes,
        onClick = onClick
    )
}
