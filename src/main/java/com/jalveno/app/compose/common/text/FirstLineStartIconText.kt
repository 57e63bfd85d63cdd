package com.jalveno.app.compose.common.text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString

/**
 * Text with an icon before its first line: the icon is moved down by iconTopPadding to sit on that
 * line, and the text wraps beside it.
 */
@Composable
fun FirstLineStartIconText(
    text: TextResource,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    iconTopPadding: Dp,
    iconEndPadding: Dp,
    textStyle: TextStyle,
    textColor: Color,
) {
    Row(modifier = modifier) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.padding(top = iconTopPadding, end = iconEndPadding),
        )
        Text(text = asString(text), style = textStyle, color = textColor)
    }
}
