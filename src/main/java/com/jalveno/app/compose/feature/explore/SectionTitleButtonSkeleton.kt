/*
 * Draws a placeholder row for a section title while the real title is not yet available. The row
 * is one animated bar between two 16dp spacers, and the bar fills the rest of the width.
 */
package com.jalveno.app.compose.feature.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalveno.app.compose.common.sizedSpacer
import theme.AnimationsLocal

/**
 * animationModifier defaults to the skeleton effect from AnimationsLocal, and callers may pass
 * their own to replace it.
 */
@Suppress("DEPRECATION")
@Composable
fun SectionTitleButtonSkeleton(
    modifier: Modifier = Modifier,
    animationModifier: Modifier = AnimationsLocal.current.skeletonModifier(),
) {
    // The 24sp height is converted to dp with the current density, so the bar scales with font
    // settings the way title text would.
    val chunkSize = with(LocalDensity.current) { 24.sp.toDp() }
    Row(
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        sizedSpacer(width = 16.dp)
        // weight(1f) gives the bar all of the width left after the 32dp of spacers.
        Box(
            modifier = animationModifier
                .height(chunkSize)
                .weight(1f)
        )
        sizedSpacer(width = 16.dp)
    }
}
