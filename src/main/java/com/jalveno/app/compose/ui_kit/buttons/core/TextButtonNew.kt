/*
 * Builds a text-style button by handing Button a ButtonColors pair: the first ButtonStateColors is
 * built here, with textColor in its second slot and one shared value in the other three, and the
 * second is the caller's stateColors. The label is the only content.
 */
package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b2.l
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle
import h3.p1_2
import m30.a_2
import u4.j_2

/**
 * textColor's default expression is evaluated on each call that omits it.
 */
@Composable
fun TextButtonNew(
    modifier: Modifier = Modifier,
    style: ButtonStyle.TextNew,
    state: ButtonState,
    stateColors: ButtonStateColors,
    textColor: p1_2 = a_2.a.a(a_2.b).N(),
    text: String,
    onClick: () -> Unit,
) {
    // enabled is fixed to true, so callers cannot disable this button.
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
                color = a_2.a.a(a_2.b).o(),
                textAlign = j_2.b.a(),
                style = style.getTextStyle()
            )
        }
    )
}
