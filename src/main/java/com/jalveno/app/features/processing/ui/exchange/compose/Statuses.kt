/*
 * Draws a list of step states as one card: a rounded, bordered column on the card background that
 * stacks one StatusDescription per entry, in list order. Every entry after the first gets a top
 * gap, so space appears only between rows and never above the first one.
 */
package com.jalveno.app.features.processing.ui.exchange.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import theme.AppTheme

@Composable
fun Statuses(
    list: List<StatusDescriptionState>,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the fill follows the 8dp corners, and padding comes last so
    // it insets the rows inside the border.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = AppTheme.colors.cardBackground)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.black_300),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Created once for this block and reused by every row but the first; an empty list leaves
        // only the padded, bordered card.
        val afterFirstStepModifier = Modifier.padding(top = 16.dp)

        list.forEachIndexed { index, state ->
            val itemModifier: Modifier = if (index == 0) {
                Modifier
            } else {
                afterFirstStepModifier
            }

            StatusDescription(state, itemModifier)
        }
    }
}
