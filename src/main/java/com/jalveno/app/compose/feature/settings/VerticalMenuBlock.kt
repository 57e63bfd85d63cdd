/*
 * Renders a settings section as a caller-supplied title above a card that holds the caller's rows.
 * The content lambda runs inside the inner Column, so each row stacks vertically on the card's
 * background.
 */
package com.jalveno.app.compose.feature.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import theme.AppTheme

/**
 * A titled block of settings rows: the title, then the rows on one rounded card.
 */
@Composable
fun VerticalMenuBlock(
    title: TextResource,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier applies only to this outer Column, so it sizes the title and card
    // together.
    Column(modifier = modifier) {
        Text(
            text = asString(title),
            modifier = Modifier.padding(bottom = 8.dp),
            style = AppTheme.typography.subtitle,
            color = colorResource(R.color.settings_item_subtitle),
        )
        // Clip comes before background, so the color fills only the rounded shape; reversed, the
        // corners would stay square.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.settings_item_background)),
            content = content,
        )
    }
}
