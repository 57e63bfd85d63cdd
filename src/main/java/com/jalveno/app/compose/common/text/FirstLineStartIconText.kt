package com.jalveno.app.compose.common.text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Icon

/**
 * A text with a small icon (a bullet) before it, centred on the text's first line however many
 * lines the text wraps to.
 */
@Composable
fun FirstLineStartIconText(
    text: TextResource,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp = 4.dp,
    iconTint: Color = Color.Unspecified,
    spacing: Dp = 6.dp,
    textStyle: TextStyle,
    textColor: Color,
) {
    // Starts at 0 dp, so the icon box has no height until the first text layout is reported; each
    // later layout result overwrites it.
    var firstLineHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Row(modifier = modifier) {
        Box(
            modifier = Modifier.height(firstLineHeight).padding(end = spacing),
            contentAlignment = Alignment.Center,
        ) {
            Icon(painterResource(iconRes), Modifier.size(iconSize), iconTint)
        }
        // getLineBottom(0) is in pixels, hence the density conversion: a 20 px first line at
        // density 2 makes the box 10 dp tall.
        Text(
            text = asString(text),
            color = textColor,
            style = textStyle,
            onTextLayout = { layout ->
                firstLineHeight = with(density) { layout.getLineBottom(0).toDp() }
            },
        )
    }
}
