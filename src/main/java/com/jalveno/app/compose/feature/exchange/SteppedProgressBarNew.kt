package com.jalveno.app.compose.feature.exchange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import theme.AppTheme

/**
 * Draws a bar split into state.totalSteps equal-width steps, with the first state.completedSteps
 * in the accent color, followed by a counter label built from completedSteps and totalSteps in
 * that argument order. Neither value is clamped, so the label shows both numbers exactly as given.
 */
@Composable
fun SteppedProgressBarNew(
    state: SteppedProgressBarState,
    modifier: Modifier = Modifier
) {
    // Colors are read once here and shared by every segment, circle and the label.
    val colors = AppTheme.colors
    // A row that holds both the progress bar and the label
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // --- 1. Main Progress Bar Track ---
        // This outer Box holds the background track and the step segments drawn on top of it.
        Box(
            // Use weight to take up the remaining horizontal space in the parent Row
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // This is the edge-to-edge background for the progress line.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(colors.grey, RoundedCornerShape(8.dp))
            )

            // --- 2. Steps Row ---
            // This row holds all the progress bar completed segments and step indicators.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each step gets weight 1f, so the width is split evenly. When totalSteps is 0 or
                // less, repeat draws nothing and only the neutral track remains. Every step except
                // the last gets a separator, so totalSteps 4 gives 4 segments and 3 circles.
                repeat(state.totalSteps) { index ->
                    // --- Render the Segment Line ---
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The separator circles use the parent's CenterEnd alignment, so each one
                        // sits on the boundary between this step and the next. Only step 0 rounds
                        // its start. The end is squared for completed steps before the last
                        // completed one, so completedSteps 3 gives flat joins after steps 0 and 1
                        // and a rounded end on step 2.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(10.dp)
                        ) {
                            // This inner Box draws the completed (colored) portion on top of the track.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .background(
                                        // Use the active color if this segment is completed, otherwise use the track color.
                                        color = if (index < state.completedSteps) colors.accent else colors.grey,
                                        // Apply the correct corner shape based on the step's position.
                                        shape = RoundedCornerShape(
                                            topStart = if (index == 0) 8.dp else 0.dp,
                                            bottomStart = if (index == 0) 8.dp else 0.dp,
                                            topEnd = if (index < (state.completedSteps - 1)) 0.dp else 8.dp,
                                            bottomEnd = if (index < (state.completedSteps - 1)) 0.dp else 8.dp
                                        )
                                    )
                            )
                        }
                        // With no completed steps, a short accent piece marks the start of the bar.
                        if (index == 0 && state.completedSteps == 0) {
                            // This is drawn only at index 0 when nothing is completed, so the bar
                            // never shows an all-neutral track. It is 12dp wide and matches the
                            // track's 10dp height and 8dp radius.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .height(10.dp)
                                    .width(12.dp)
                                    .background(
                                        color = colors.accent,
                                        shape = RoundedCornerShape(8.dp)
                                    )
                            )
                        }
                        // --- Render Circle Separator ---
                        // Don't render a circle after the very last segment.
                        if (index != state.totalSteps - 1) {
                            // Check if this circle's corresponding step has been completed.
                            if (index < state.completedSteps) {
                                // State: Step Completed (accent circle)
                                Box(
                                    modifier = Modifier
                                        .size(16.dp) // Total diameter
                                        .clip(CircleShape)
                                        .background(colors.accent)
                                        .padding(2.dp),
                                ) {
                                    // The 2dp padding on the 16dp accent circle leaves 12dp, so
                                    // this surface layer shows a 2dp accent ring all around.
                                    Box(
                                        modifier = Modifier
                                            .size(12.dp) // Diameter for the inner surface circle
                                            .clip(CircleShape)
                                            .background(colors.surface)
                                            .padding(2.dp),
                                    ) {
                                        // 12dp minus 2dp of padding on each side leaves exactly
                                        // 8dp here. The layers read as accent ring, surface gap,
                                        // accent dot.
                                        Box(
                                            modifier = Modifier
                                                .size(8.dp) // Diameter for the inner accent dot
                                                .clip(CircleShape)
                                                .background(colors.accent)
                                        )
                                    }
                                }
                            } else {
                                // State: Step Not Completed (surface circle with accent dot)
                                Box(
                                    modifier = Modifier
                                        .size(8.dp) // Total diameter
                                        .clip(CircleShape)
                                        .background(colors.surface)
                                        .padding(2.dp),
                                ) {
                                    // The pending marker is smaller. An 8dp surface disc minus 2dp
                                    // of padding per side leaves this 4dp accent dot, half the
                                    // size of the completed dot.
                                    Box(
                                        modifier = Modifier
                                            .size(4.dp) // Diameter for the inner accent dot
                                            .clip(CircleShape)
                                            .background(colors.accent)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // --- 3. Step Counter Label ---
        // Shown next to the bar.
        Text(
            text = stringResource(R.string.stepped_progress_counter, state.completedSteps, state.totalSteps),
            modifier = Modifier
                .padding(start = 12.dp)
                .background(colors.accent, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = colors.surface,
            style = AppTheme.typography.label
        )
    }
}
