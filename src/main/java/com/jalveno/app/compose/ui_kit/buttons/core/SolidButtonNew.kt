package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle

/**
 * Both colour sets go into one ButtonColors. By default all four loadingColors entries share one
 * value, so every slot looks the same unless the caller overrides it. loading shows the LOADING
 * state and a disabled button the DISABLED one (no clicks), whatever state is passed.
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
        Color.White,
        Color.White,
        Color.White,
        Color.White
    ),
    leftIcon: Int? = null,
    onClick: () -> Unit,
) {
    Button(
        state = if (loading) ButtonState.LOADING else if (!enabled) ButtonState.DISABLED else state,
        style = style,
        colors = ButtonColors(stateColors, loadingColors),
        modifier = modifier,
        onClick = onClick,
        content = {
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = style.getTextStyle() ?: LocalTextStyle.current
            )

            leftIcon?.let {
                // Icon is placed after the text, offset from it by a start padding
                val iconModifier = Modifier
                    .padding(start = style.iconDimens.padding)
                    .size(style.iconDimens.size)
                // Runs only when leftIcon is non-null. The value goes to painterResource, so it
                // must be an existing drawable resource id. The icon's size and padding come from
                // the style's progress dimensions.
                Icon(painterResource(it), iconModifier)
            }
        }
    )
}
