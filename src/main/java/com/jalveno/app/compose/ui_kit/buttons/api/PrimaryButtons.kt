/*
 * Draws the large primary button by handing every argument through a private helper to
 * SolidButton, which does the rendering. The public entry only fixes the style to
 * ButtonStyle.Default.L, and the helper renames enabled, iconRes and loading to SolidButton's
 * isEnabled, icon and isLoading.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.core.SolidButton

/**
 * enabled defaults to false, so a caller must pass enabled = true for an enabled state. The
 * default colors are read from color resources during composition, and the disabled and loading
 * entries share button_primary_disabled.
 */
@Composable
fun PrimaryButtonL(
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    enabled: Boolean = false,
    loading: Boolean = false,
    colors: ButtonStateColors = ButtonStateColors(
        idle = colorResource(id = R.color.button_primary),
        pressed = colorResource(id = R.color.button_primary_pressed),
        disabled = colorResource(id = R.color.button_primary_disabled),
        loading = colorResource(id = R.color.button_primary_disabled)
    ),
    iconRes: Int? = null,
    onClick: () -> Unit
) {
    PrimaryButton(
        style = ButtonStyle.Default.L,
        state = state,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        colors = colors,
        text = text,
        iconRes = iconRes,
        onClick = onClick
    )
}

/**
 * Repeats the public wrapper's defaults, but that wrapper passes every argument explicitly, so
 * these defaults apply only to other callers in this file.
 */
@Composable
private fun PrimaryButton(
    style: ButtonStyle.Default,
    state: ButtonState,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    loading: Boolean = false,
    colors: ButtonStateColors = ButtonStateColors(
        idle = colorResource(id = R.color.button_primary),
        pressed = colorResource(id = R.color.button_primary_pressed),
        disabled = colorResource(id = R.color.button_primary_disabled),
        loading = colorResource(id = R.color.button_primary_disabled)
    ),
    iconRes: Int? = null,
    onClick: () -> Unit
) {
    SolidButton(
        style = style,
        state = state,
        colors = colors,
        isEnabled = enabled,
        text = text,
        icon = iconRes,
        isLoading = loading,
        modifier = modifier,
        onClick = onClick
    )
}
