/*
 * Draws an alert as a rounded, colored Row with a 16dp icon followed by plain text. The caller
 * supplies color, icon and text; style and text color fall back to theme defaults, and
 * AnimatedAlert overrides only the style.
 */
package com.jalveno.app.compose.ui_kit.alerts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import theme.AppTheme
import theme.toTextStyle

@Composable
fun Alert(
    backgroundColor: Color,
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography.bodyMedium.toTextStyle(),
    textColor: Color = colorResource(R.color.i),
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(vertical = 9.dp, horizontal = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(id = iconRes),
        )
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically),
            text = text,
            color = textColor,
            style = textStyle,
        )
    }
}
