/*
 * Draws a single-line uppercase text badge on a rounded, tinted background. NetworkType picks two
 * hex color strings from NetworkTypeData by the system dark-theme setting and passes them to
 * NetworkTypeBadge, which parses them, falls back to color resources when one is null, and applies
 * the current content alpha to both.
 */
package com.jalveno.app.compose.ui_kit.badges

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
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
import theme.withDefaults

@Composable
fun NetworkType(data: NetworkTypeData, modifier: Modifier = Modifier) {
    val isLightTheme = !isSystemInDarkTheme()
    // In dark theme the two data colors swap roles, so the data's secondary color becomes the text
    // color and its primary color the background.
    NetworkTypeBadge(
        name = data.name,
        modifier = modifier,
        primaryColor = data.primaryColorFor(isLightTheme),
        secondaryColor = data.secondaryColorFor(isLightTheme)
    )
}

@Composable
fun NetworkTypeBadge(
    name: String,
    modifier: Modifier = Modifier,
    primaryColor: String? = null,
    secondaryColor: String? = null
) {
    // parseColor throws on a string it cannot parse, while a null color falls back to a resource;
    // copy(alpha) below replaces any alpha the parsed color had.
    val bgColor = if (secondaryColor != null) {
        Color(parseColor(secondaryColor))
    } else {
        colorResource(R.color.d)
    }

    val contentColor = if (primaryColor != null) {
        Color(parseColor(primaryColor))
    } else {
        colorResource(R.color.i)
    }

    val contentAlpha = LocalContentAlpha.current
    // Rounded background, then horizontal and vertical padding
    val badgeModifier = modifier
        .background(bgColor.copy(alpha = contentAlpha), RoundedCornerShape(4.dp))
        .padding(horizontal = 4.dp, vertical = 3.dp)
    Text(
        text = name.uppercase(),
        modifier = badgeModifier,
        color = contentColor.copy(alpha = contentAlpha),
        maxLines = 1,
        style = AppTheme.typography.badge.withDefaults()
    )
}
