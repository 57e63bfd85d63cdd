/*
 * Renders one tappable row in a list of states: a full-width box of fixed height whose background
 * colour depends on selected. The box holds the name and, when the row is selected, a trailing
 * image. A tap calls onClick with a ripple and the button role.
 */
package com.jalveno.app.ui.feature.buy.states.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.ui.feature.buy.states.R
import theme.AppTheme
import theme.withDefaults

/**
 * One state row: its name and a check when selected; a 0.5 dp divider above it when asked for.
 */
@Composable
fun StateItem(
    text: String,
    selected: Boolean = false,
    showDivider: Boolean = false,
    onClick: () -> Unit = {},
) {
    // remember keeps one interaction source across recompositions, so clickable and its ripple
    // keep using the same source rather than a new one on every pass.
    val interactionSource = remember { MutableInteractionSource() }
    // Only this colour and the trailing image change with selected: R.color.b when true, R.color.a
    // otherwise.
    val backgroundColor = colorResource(if (selected) R.color.b else R.color.a)
    // The divider is emitted as a sibling before the Box, so it lies outside the row's background
    // and click area.
    if (showDivider) {
        Divider(color = colorResource(R.color.c), thickness = 0.5.dp)
    }
    Box(
        Modifier
            .fillMaxWidth()
            .height(47.5.dp)
            .background(backgroundColor)
            .clickable(interactionSource, ripple(), role = Role.Button, onClick = onClick),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text all the width the optional image leaves, which keeps the
            // image at the right end of the row.
            Text(
                text = text,
                modifier = Modifier.weight(1f).padding(16.dp, 14.dp, 16.dp, 14.dp),
                color = colorResource(R.color.d),
                style = AppTheme.typography.body.withDefaults(),
            )
            if (selected) {
                Image(painterResource(R.drawable.a), Modifier.padding(end = 16.dp))
            }
        }
    }
}
