package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import b2.l
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle
import h3.p1_2
import u4.j_2

/**
 * enabled is always true, so callers cannot disable this button. The default textColor is read
 * from a colour resource during composition.
 */
@Composable
fun TextButton(
    style: ButtonStyle.Text,
    state: ButtonState,
    stateColors: ButtonStateColors,
    textColor: p1_2 = colorResource(id = R.color.text_button_text),
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's stateColors fill the second ButtonColors slot. The first slot is built here,
    // with textColor second and one shared value in the other three.
    Button(
        state = state,
        style = style,
        colors = ButtonColors(
            ButtonStateColors(
                p1_2.b.f(),
                textColor,
                p1_2.b.f(),
                p1_2.b.f(),
            ),
            stateColors
        ),
        modifier = modifier,
        enabled = true,
        onClick = onClick,
        content = {
            l(
                text = text,
                textAlign = j_2.b.a(),
                style = style.getTextStyle()
            )
        }
    )
}
