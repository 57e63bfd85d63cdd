package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
 * Look and behaviour come only from state. contentAlpha defaults to the style's mapping, and the
 * remembered interactionSource keeps the same instance across recompositions of this call site.
 */
@Composable
fun ContentButton(
    style: ButtonStyle.Content,
    state: ButtonState,
    modifier: Modifier = Modifier,
    elementsColor: Color = Color.f(),
    backgroundColor: Color = colorResource(R.color.button_background),
    borderColor: Color = Color.f(),
    roundCorners: Boolean = true,
    fillMaxSize: Boolean = true,
    contentPadding: Boolean = false,
    // Not used by this button.
    enabled: Boolean = true,
    contentAlpha: (ButtonState) -> Float = style.contentAlpha,
    horizontalAlignment: Alignment.Horizontal = Alignment.i(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {

    // The first set takes the caller's element, background and border colors. The second set is
    // fixed, and only its last slot comes from a resource.
    val colors = ButtonColors(
        ButtonStateColors(elementsColor, backgroundColor, borderColor, Color.f()),
        ButtonStateColors(
            Color.h(),
            Color.h(),
            Color.h(),
            colorResource(R.color.text_error)
        )
    )

    Button(
        state = state,
        style = style,
        colors = colors,
        modifier = modifier,
        roundCorners = roundCorners,
        fillMaxSize = fillMaxSize,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        onClick = onClick,
        content = {
            Column(modifier = Modifier.alpha(contentAlpha(state)), verticalArrangement = Arrangement.j(), horizontalAlignment = horizontalAlignment) {
                // The alpha is computed from the current state on each recomposition. It applies
                // to the whole column, and the caller's content runs with the column's scope as
                // receiver.
                content(this)
            }
        }
    )
}
