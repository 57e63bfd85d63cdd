/*
 * Provides large and medium outlined buttons that share one builder. Each public function fixes a
 * ButtonStyle.Default size and forwards its arguments to a private function. That function folds
 * the separate colors into per-state ButtonColors and hands everything to the core OutlinedButton.
 * State, loading, enabled, icon and click handler pass through unchanged.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.core.OutlinedButton

/**
 * Large variant exposes every color slot, so callers can also set the pressed background, idle
 * content and border.
 */
@Composable
fun OutlinedButtonL(
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    loading: Boolean = false,
    idleBackground: Color = colorResource(R.color.i),
    pressedBackground: Color = colorResource(R.color.i),
    idleContent: Color = colorResource(R.color.u),
    pressedContent: Color = colorResource(R.color.u),
    border: Color = colorResource(R.color.J),
    enabled: Boolean = true,
    iconRes: Int? = null,
    onClick: () -> Unit
) {
    // Every argument is forwarded by name, so a new parameter here must also be added to
    // StandardOutlinedButton and forwarded again.
    StandardOutlinedButton(
        style = ButtonStyle.Default.L,
        state = state,
        text = text,
        modifier = modifier,
        loading = loading,
        idleBackground = idleBackground,
        pressedBackground = pressedBackground,
        idleContent = idleContent,
        pressedContent = pressedContent,
        border = border,
        enabled = enabled,
        iconRes = iconRes,
        onClick = onClick
    )
}

/**
 * Medium variant exposes only the idle background and pressed content. Its pressed background,
 * idle content and border fall back to the defaults of StandardOutlinedButton, so an M caller
 * cannot change its border color.
 */
@Composable
fun OutlinedButtonM(
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.IDLE,
    loading: Boolean = false,
    idleBackground: Color = colorResource(R.color.i),
    pressedContent: Color = colorResource(R.color.u),
    enabled: Boolean = true,
    iconRes: Int? = null,
    onClick: () -> Unit
) {
    // Color arguments not exposed above are left out of this call rather than passed, so the
    // private function's own defaults fill them.
    StandardOutlinedButton(
        style = ButtonStyle.Default.M,
        state = state,
        text = text,
        modifier = modifier,
        loading = loading,
        idleBackground = idleBackground,
        pressedContent = pressedContent,
        enabled = enabled,
        iconRes = iconRes,
        onClick = onClick
    )
}

/**
 * The background's disabled slot reuses idleBackground, so a custom idleBackground passed to
 * either variant also becomes the disabled background.
 */
@Composable
private fun StandardOutlinedButton(
    style: ButtonStyle.Default,
    state: ButtonState,
    text: String,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    idleBackground: Color = colorResource(R.color.i),
    pressedBackground: Color = colorResource(R.color.i),
    idleContent: Color = colorResource(R.color.u),
    pressedContent: Color = colorResource(R.color.u),
    border: Color = colorResource(R.color.J),
    enabled: Boolean = true,
    iconRes: Int? = null,
    onClick: () -> Unit
) {
    // Background, content and border each follow the button's state as the caller gives them
    // (the pressed background colors the press ripple); disabled content and border take
    // R.color.g, and loading keeps the idle colors.
    OutlinedButton(
        style = style,
        state = state,
        colors = ButtonColors(
            background = ButtonStateColors(idle = idleBackground, pressed = pressedBackground, disabled = idleBackground, loading = idleBackground),
            content = ButtonStateColors(idle = idleContent, pressed = pressedContent, disabled = colorResource(R.color.g), loading = idleContent),
            border = ButtonStateColors(idle = border, pressed = border, disabled = colorResource(R.color.g), loading = border)
        ),
        text = text,
        modifier = modifier,
        loading = loading,
        enabled = enabled,
        iconRes = iconRes,
        onClick = onClick
    )
}
