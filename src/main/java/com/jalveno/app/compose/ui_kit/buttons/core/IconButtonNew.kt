/*
 * Draws a circular icon-only button by wrapping SimpleButton. The container is clipped to a
 * circle, sized, and filled with a background color, and it holds one Icon loaded from a drawable
 * resource and tinted.
 */
package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import theme.AppTheme

/**
 * Round icon-only button. padding is the size of the SimpleButton, and iconSize
 * sizes only the icon, so the two are set independently.
 */
@Composable
fun IconButtonNew(
    @DrawableRes icon: Int,
    padding: Dp,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    tint: Color = AppTheme.colors.defaultIcon,
    iconBackgroundColor: Color = AppTheme.colors.background,
    onClick: () -> Unit
) {
    // Clip comes first so the background is cut to the circle. Because size(padding) follows the
    // caller's modifier, a size set by the caller constrains first and takes precedence.
    SimpleButton(
        modifier = Modifier.clip(CircleShape).then(modifier).size(padding).background(iconBackgroundColor),
        onClick = onClick,
    ) {
        Icon(painterResource(id = icon), Modifier.size(iconSize), tint = tint)
    }
}
