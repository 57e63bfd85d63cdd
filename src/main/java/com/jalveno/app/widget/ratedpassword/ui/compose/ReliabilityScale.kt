/*
 * Draws a row of equal-width, 4 dp high rounded bars spaced 2 dp apart, filling the leading bars
 * with one colour to show a level. Each bar animates its own colour over 500 ms when the state
 * changes.
 */
package com.jalveno.app.widget.ratedpassword.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.widget.ratedpassword.R

@Composable
fun ReliabilityScale(
    state: ReliabilityScaleState,
    modifier: Modifier = Modifier
) {
    val colorAnimationSpec = remember { tween<Color>(durationMillis = 500) }
    val blockShape = remember { RoundedCornerShape(8.dp) }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // For example, blocksCount 5 and filledBlocksCount 3 give filled bars at indices 0 to 2
        // and R.color.a at 3 and 4. A zero or negative blocksCount draws nothing, and a filled
        // count above blocksCount fills every bar.
        repeat(state.blocksCount) { index ->
            val colorId = if (index < state.filledBlocksCount) {
                state.filledBlockColorId ?: R.color.a
            } else {
                R.color.a
            }
            // Called once per bar inside the loop, so each bar keeps its own animation state by
            // position.
            val blockColor by animateColorAsState(
                targetValue = colorResource(id = colorId),
                animationSpec = colorAnimationSpec
            )
            Box(
                modifier = Modifier
                    .height(4.dp)
                    .weight(
                        weight = 1f
                    )
                    .clip(blockShape)
                    .background(color = blockColor)
            )
        }
    }
}
