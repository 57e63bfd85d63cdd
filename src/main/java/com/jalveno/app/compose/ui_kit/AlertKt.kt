/*
 * Draws a single-row alert with a small icon followed by text, on a coloured rounded background.
 * Callers provide the colour, the icon and the text. The text style and colour default to the
 * theme's title style and the primary text colour.
 */
package com.jalveno.app.compose.ui_kit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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
import com.jalveno.app.compose.common.images.drawImage

import theme.AppTheme
import theme.withDefaults

@Composable
fun Alert(
    backgroundColor: Color,
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography.title1.withDefaults(),
    textColor: Color = colorResource(R.color.text_primary)
) {
    // Modifier order matters here: clip comes before background so the fill gets rounded 4.dp
    // corners, and padding comes after background so the 9.dp inset stays inside the coloured
    // area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(horizontal = 9.dp, vertical = 9.dp)
    ) {
        drawImage(
            painterResource(iconRes),
            Modifier.size(16.dp)
        )

        // The start padding sets an 8.dp gap after the 16.dp icon. Centring vertically keeps text
        // that is shorter than the icon level with it.
        Text(
            text = text,
            style = textStyle,
            color = textColor,
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically)
        )
    }
}
