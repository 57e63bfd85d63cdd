/*
 * Renders an outlined-style text button, with an optional leading icon, by delegating to Button
 * with the caller's style, state and colors. The loading flag overrides the passed state. The
 * enabled flag only gates the click callback and the icon's tint, and it does not change the state
 * handed to Button.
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
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle

@Composable
fun OutlinedButton(
    style: ButtonStyle.Default,
    state: ButtonState,
    colors: ButtonColors,
    text: String,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    enabled: Boolean = true,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit
) {
    // The caller's background, content and border colors go to the button as given; loading shows
    // the button's LOADING state (its spinner) whatever state is passed.
    Button(
        state = if (loading) ButtonState.LOADING else state,
        style = style,
        colors = colors,
        modifier = modifier,
        onClick = { if (enabled) onClick() },
        content = {
            iconRes?.let {
                val painter = painterResource(id = it)
                // This local modifier shadows the parameter. It only sizes the icon and puts
                // style.iconDimens.padding between the icon and the text, while the parameter
                // still goes to Button.
                val modifier = Modifier
                    .padding(end = style.iconDimens.padding)
                    .size(style.iconDimens.size)
                // When disabled, the icon receives Color.Unspecified as its tint; when enabled, it
                // keeps the Icon's default tint. The same painter serves both branches, and the
                // text style falls back to LocalTextStyle.current when getTextStyle returns null.
                if (enabled) {
                    Icon(painter, modifier)
                } else {
                    Icon(painter, modifier, tint = Color.Unspecified)
                }
            }
            Text(text = text, textAlign = TextAlign.Center, style = style.getTextStyle() ?: LocalTextStyle.current)
        }
    )
}
