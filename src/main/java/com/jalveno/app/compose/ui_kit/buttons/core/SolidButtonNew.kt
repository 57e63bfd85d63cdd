package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import b2.l
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle
import g1.p
import g1.r
import h3.p1_2
import u4.j_2

/**
 * Both colour sets go into one ButtonColors. By default all four loadingColors entries share one
 * value, so every slot looks the same unless the caller overrides it.
 */
@Composable
fun SolidButtonNew(
    style: ButtonStyle.DefaultNew,
    state: ButtonState,
    stateColors: ButtonStateColors,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    loadingColors: ButtonStateColors = ButtonStateColors(
        p1_2.b.h(),
        p1_2.b.h(),
        p1_2.b.h(),
        p1_2.b.h()
    ),
    leftIcon: Int? = null,
    onClick: () -> Unit,
) {
    Button(
        state = state,
        style = style,
        colors = ButtonColors(stateColors, loadingColors),
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        content = {
            l(
                text = text,
                textAlign = j_2.b.a(),
                style = style.getTextStyle()
            )

            leftIcon?.let {
                // Icon is placed after the text, offset from it by a start padding
                val iconModifier = Modifier
                    .r(style.defaultProgressDimens.getPadding())
                    .p(style.defaultProgressDimens.getProgressSize())
                // Runs only when leftIcon is non-null. The value goes to painterResource, so it
                // must be an existing drawable resource id. The icon's size and padding come from
                // the style's progress dimensions.
                icon(painterResource(it), iconModifier)
            }
        }
    )
}
