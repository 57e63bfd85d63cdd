/*
 * Draws a bottom-nav highlight image that slides sideways to the selected tab or to the centre
 * slot. The x centre comes from the state's position and the layout sizes. It is animated over
 * 1100 ms, and the fixed-width image is shifted so its middle sits on that point.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import theme.AppTheme

@Composable
fun SprayIndicator(
    state: SprayIndicatorState,
    iconRes: Int,
    edgeOffset: Dp,
    tabSpacing: Dp,
    sideWidth: Dp,
    modifier: Modifier = Modifier,
) {
    // The position maths assumes the centre side area splits the tabs into equal left and right
    // halves, so an odd count fails fast, as does an out-of-range Tab index.
    require(state.tabsCount % 2 == 0) { "The tabs count must be even." }
    (state.currentPosition as? SprayPosition.Tab)?.index?.let { index ->
        require(index in 0 until state.tabsCount) { "The current position must be in the appropriate bounds." }
    }
    BoxWithConstraints(modifier) {
        // Tabs are split into two equal halves placed around the central side area
        val xCoord = when (val position = state.currentPosition) {
            is SprayPosition.Tab -> {
                // Total width minus the side area, both edge offsets and tabsCount-2 gaps, split
                // evenly across the tabs; no gap sits next to the side area. Example: width 360,
                // side 80, spacing 8, edge 16 and 4 tabs give (360-80-16-32)/4 = 58.
                val tabWidth = remember(maxWidth, sideWidth, edgeOffset, tabSpacing, state.tabsCount) {
                    (maxWidth - sideWidth - tabSpacing * (state.tabsCount - 2).toFloat() - edgeOffset * 2f) /
                            state.tabsCount.toFloat()
                }
                val index = position.index
                // For a left-half tab, the centre is edge plus half a tab plus index full tabs and
                // gaps; with the numbers above, index 0 lands at 45.
                if (index < state.tabsCount / 2) {
                    edgeOffset + tabWidth / 2f + tabSpacing * index.toFloat() + tabWidth * index.toFloat()
                } else {
                    // Right-half tabs also skip the side area and have one gap fewer, because none
                    // sits beside it; index 2 gives 16+29+80+8+116 = 249.
                    edgeOffset + tabWidth / 2f + sideWidth + tabSpacing * (index - 1).toFloat() + tabWidth * index.toFloat()
                }
            }
            is SprayPosition.Fab -> maxWidth / 2f
        }
        val animatedX by animateDpAsState(
            targetValue = xCoord,
            animationSpec = tween(durationMillis = 1100),
            label = "Bottom nav spray indicator X coord animation",
        )

        // The image is centred on animatedX by shifting it left by half this width.
        val fixedSize = 176.dp

        Image(
            painterResource(iconRes),
            Modifier
                .size(width = fixedSize, height = 99.dp)
                .offset(x = animatedX - fixedSize / 2, y = 1.dp)
                .background(AppTheme.colors.accent),
        )
    }
}
