/*
 * Renders a status banner: a rounded colored row with a 32 dp circular badge that centers an icon,
 * followed by text. The caller supplies the icon and the container, badge and icon colors. Text
 * style and color have defaults that the caller can override.
 */
package com.jalveno.app.features.processing.ui.shared.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Icon
import theme.AppTheme
import theme.withDefaults

@Composable
internal fun TransactionStatus(
    containerColor: Color,
    contentColor: Color,
    @DrawableRes
    iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    iconTint: Color = Color.Unspecified,
    textStyle: TextStyle = AppTheme.typography.subtitle.withDefaults(),
    textColor: Color = colorResource(R.color.black_900)
) {
    // Clip comes before background, so the fill follows the 8 dp rounded corners. Padding comes
    // last, so it insets the content without shrinking the painted area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(containerColor)
            .padding(horizontal = 24.dp, vertical = 16.dp),
    ) {
        // contentColor fills only this circle and does not color the icon, which gets iconTint
        // instead.
        Box(
            modifier = Modifier
                .background(contentColor, CircleShape)
                .size(32.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(iconRes),
                tint = iconTint,
            )

        }

        // Only the text is centered vertically. The badge keeps the Row's default top alignment.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically),
            color = textColor,
            style = textStyle
        )
    }
}
