package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle

/**
 * enabled is always true, so callers cannot disable this button. The default pressedColor is read
 * from a colour resource during composition.
 */
@Composable
fun TextButton(
    style: ButtonStyle.Text,
    state: ButtonState,
    stateColors: ButtonStateColors,
    pressedColor: Color = colorResource(id = R.color.text_button_text),
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's stateColors fill the second ButtonColors slot. The first slot is built here,
    // with pressedColor second and one shared value in the other three.
    Button(
        state = state,
        style = style,
        colors = ButtonColors(
            ButtonStateColors(
                Color.Transparent,
                pressedColor,
                Color.Transparent,
                Color.Transparent,
            ),
            stateColors
        ),
        modifier = modifier,
        onClick = onClick,
        content = {
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = style.getTextStyle() ?: LocalTextStyle.current
            )
        }
    )
}
