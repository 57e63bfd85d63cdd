/*
 * Renders a filled text button with an optional leading icon by delegating to Button. It combines
 * the per-state fill colors and border colors into one ButtonColors. The loading flag replaces the
 * passed state with LOADING, and the click callback is passed through unconditionally.
 */
package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle

@Composable
fun SolidButton(
    style: ButtonStyle.Default,
    state: ButtonState,
    colors: ButtonStateColors,
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isEnabled: Boolean = false,
    borderColors: ButtonStateColors = ButtonStateColors(
        Color.White, Color.White,
        Color.White, Color.White
    ),
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit
) {
    // borderColors defaults to white for all four ButtonStateColors entries, so unless the caller
    // overrides it, every border color handed to ButtonColors is white.
    Button(
        state = if (isLoading) ButtonState.LOADING else state,
        style = style,
        colors = ButtonColors(colors, borderColors),
        modifier = modifier,
        onClick = onClick,
        content = {
            icon?.let {
                // The icon's size and its end gap before the text come from style.iconDimens. The
                // text style falls back to LocalTextStyle.current when getTextStyle returns null.
                val modifier = Modifier
                    .padding(end = style.iconDimens.padding)
                    .size(style.iconDimens.size)
                Icon(painterResource(id = it), modifier)
            }
            Text(text = text, textAlign = TextAlign.Center, style = style.getTextStyle() ?: LocalTextStyle.current)
        }
    )
}
