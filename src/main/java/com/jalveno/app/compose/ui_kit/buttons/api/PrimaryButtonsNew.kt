package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.compose.ui_kit.buttons.core.SolidButtonNew
import theme.AppTheme

/**
 * Large primary button whose default colors are read from AppTheme during composition. enabled
 * defaults to true; pass false for a button that takes no clicks. colorsNew is built from
 * textOnAccent, and its disabledBg entry is that color at 0.5 alpha.
 */
@Composable
fun PrimaryButtonNewL(
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    enabled: Boolean = true,
    loading: Boolean = false,
    colors: ButtonStateColors = ButtonStateColors(
        idle = AppTheme.colors.accent,
        pressed = AppTheme.colors.accent,
        disabled = AppTheme.colors.accent,
        loading = AppTheme.colors.accent
    ),
    colorsNew: ButtonStateColors = ButtonStateColors(
        idle = AppTheme.colors.textOnAccent,
        pressed = AppTheme.colors.textOnAccent,
        disabled = AppTheme.colors.textOnAccent.copy(alpha = 0.5f),
        loading = AppTheme.colors.textOnAccent
    ),
    iconRes: Int? = null,
    onClick: () -> Unit
) {
    PrimaryButtonNew(
        style = ButtonStyle.DefaultNew.L,
        state = state,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        colors = colors,
        colorsNew = colorsNew,
        text = text,
        iconRes = iconRes,
        onClick = onClick
    )
}

/**
 * Like the public wrapper, this defaults enabled to true, and that wrapper always passes enabled
 * explicitly.
 */
@Composable
private fun PrimaryButtonNew(
    style: ButtonStyle.DefaultNew,
    state: ButtonState,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    colors: ButtonStateColors,
    colorsNew: ButtonStateColors,
    iconRes: Int? = null,
    onClick: () -> Unit
) {
    SolidButtonNew(
        style = style,
        state = state,
        stateColors = colors,
        loadingColors = colorsNew,
        enabled = enabled,
        text = text,
        leftIcon = iconRes,
        loading = loading,
        modifier = modifier,
        onClick = onClick
    )
}
