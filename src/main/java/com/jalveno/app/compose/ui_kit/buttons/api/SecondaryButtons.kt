package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.core.SolidButton

/**
 * Colours are fixed here; public size variants supply only the style and pass everything else
 * through.
 */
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
    // Disabled and idle share one container colour resource.
    val containerColors = ButtonStateColors(
        enabled = colorResource(R.color.i),
        active = colorResource(R.color.h),
        disabled = colorResource(R.color.e),
        idle = colorResource(R.color.e)
    )

    // Disabled and idle set the text colour to transparent, while the container keeps a visible
    // colour in every state.
    val textColors = ButtonStateColors(
        enabled = colorResource(R.color.a),
        active = colorResource(R.color.a),
        disabled = Color.Transparent,
        idle = Color.Transparent
    )

    SolidButton(
        style = style,
        state = state,
        containerColors = containerColors,
        text = text,
        modifier = modifier,
        enabled = enabled,
        iconRes = iconRes,
        textColors = textColors,
        onClick = onClick
    )
}

/**
 * Enabled defaults to false, so callers must pass true explicitly.
 */
@Composable
fun SecondaryButtonL(
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    enabled: Boolean = false,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit,
) {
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
