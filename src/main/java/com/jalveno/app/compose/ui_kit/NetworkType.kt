/*
 * Draws a label as a small uppercase, single-line tag on a rounded background. The text and
 * background colors are parsed from strings or, when null, taken from resources. Both colors are
 * faded by the current content alpha.
 */
package com.jalveno.app.compose.ui_kit

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import theme.AppTheme

/**
 * Colors are given as strings accepted by [android.graphics.Color.parseColor];
 * when absent, the resource colors are used.
 */
@Composable
fun NetworkType(
    label: String,
    modifier: Modifier = Modifier,
    textColor: String? = null,
    backgroundColor: String? = null
) {
    // A value such as "#FF0000" gives opaque red; a string parseColor cannot read makes it throw
    // IllegalArgumentException instead of falling back.
    val bgColor = backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) }
        ?: colorResource(R.color.network_type_background)
    val tColor = textColor?.let { Color(android.graphics.Color.parseColor(it)) }
        ?: colorResource(R.color.text_default)

    // The alpha is replaced, not multiplied, so any alpha in the string is dropped; with content
    // alpha 0.38, "#80FF0000" draws at 0.38.
    val containerColor = bgColor.copy(alpha = LocalContentAlpha.current)
    // Background comes before padding, so the rounded fill also covers the 4dp by 3dp inset around
    // the text.
    val finalModifier = modifier
        .background(
            color = containerColor,
            shape = RoundedCornerShape(4.dp),
        )
        .padding(
            horizontal = 4.dp,
            vertical = 3.dp,
        )

    Text(
        text = label.uppercase(),
        modifier = finalModifier,
        style = AppTheme.typography.caption.copy(fontWeight = FontWeight.SemiBold),
        color = tColor.copy(alpha = LocalContentAlpha.current),
        maxLines = 1,
    )
}
