/*
 * Draws a row of segments numbered 1 to maxProgressCount. Segments up to currentProgressStep are
 * filled. Each segment is progressBarWidth wide and 6 dp tall, with 8 dp gaps between segments.
 * When the step changes, each segment's color moves to its new value over 500 ms.
 */
package com.jalveno.app.compose.feature.onboarding

import android.graphics.Color as AndroidColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.sizedSpacer

@Composable
fun OnboardingProgressBar(
    modifier: Modifier = Modifier,
    state: OnboardingProgressBarState
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // A maxProgressCount below 1 gives an empty range, so nothing is drawn. A step of 0 fills
        // no segment and a step above the max fills them all. For example, max 4 with step 2 fills
        // segments 1 and 2.
        for (element in 1..state.maxProgressCount) {
            // Because the color is animated rather than set, moving a step forward or back fades
            // the changed segment over 500 ms instead of switching it at once.
            val color by animateColorAsState(
                targetValue = if (element <= state.currentProgressStep) Color(
                    AndroidColor.parseColor("#10D078")
                )
                else Color(
                    AndroidColor.parseColor("#3B3B3B")
                ),
                animationSpec = tween(durationMillis = 500),
                label = "Onboarding ProgressBar color"
            )
            Box(
                modifier = Modifier
                    .size(
                        width = state.progressBarWidth,
                        height = 6.dp
                    ).background(
                        shape = RoundedCornerShape(4.dp),
                        color = color
                    )
            )
            // The spacer is skipped after the last segment, so the total width is count ×
            // progressBarWidth + (count − 1) × 8 dp. For example, 3 segments of 40 dp give 136 dp.
            if (element != state.maxProgressCount) {
                sizedSpacer(
                    width = 8.dp
                )
            }
        }
    }
}
