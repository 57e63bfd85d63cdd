package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle

/**
 * Look and behaviour come only from state. contentOpacity defaults to the style's mapping, and the
 * remembered interactionSource keeps the same instance across recompositions of this call site.
 */
@Composable
fun ContentButton(
    style: ButtonStyle.Content,
    state: ButtonState,
    modifier: Modifier = Modifier,
    contentColor: Color = Color.Transparent,
    backgroundColor: Color = colorResource(R.color.button_background),
    borderColor: Color = Color.Transparent,
    showBorder: Boolean = false,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentOpacity: (ButtonState) -> Float = style.contentOpacity,
    verticalAlignment: Alignment.Vertical = style.verticalAlignment,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {

    // The caller's background fills every state (the pressed one also tints the ripple); the
    // content keeps the caller's colour, and the loading spinner uses the error colour.
    val colors = ButtonColors(
        ButtonStateColors(backgroundColor, backgroundColor, backgroundColor, backgroundColor),
        ButtonStateColors(contentColor, contentColor, contentColor, contentColor),
        if (showBorder) ButtonStateColors(borderColor, borderColor, borderColor, borderColor) else null,
        colorResource(R.color.text_error)
    )

    // loading shows the LOADING state (its spinner) and a disabled button the DISABLED one (its
    // opacity, no clicks), whatever state is passed.
    val shownState = if (loading) ButtonState.LOADING else if (!enabled) ButtonState.DISABLED else state
    Button(
        state = shownState,
        style = style,
        colors = colors,
        modifier = modifier,
        interactionSource = interactionSource,
        onClick = onClick,
        content = {
            Row(modifier = Modifier.alpha(contentOpacity(shownState)), horizontalArrangement = style.horizontalArrangement, verticalAlignment = verticalAlignment) {
                // The alpha is computed from the current state on each recomposition. It applies
                // to the whole row, and the caller's content runs with the row's scope as
                // receiver.
                content(this)
            }
        }
    )
}
