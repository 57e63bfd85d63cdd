package com.jalveno.app.compose.ui_kit.bottomnav

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A dot under the selected bottom tab, none under the exchange button. The tabs are laid out as in
 * BottomNav: [width] at each edge, [height] between neighbours and [offset] in the middle.
 */
@Composable
fun DotIndicator(
    state: DotIndicatorState,
    dotSize: Dp,
    width: Dp,
    height: Dp,
    offset: Dp,
    modifier: Modifier = Modifier,
    color: Color,
) {
    val index = (state.position as? DotPosition.Tab)?.index ?: return
    BoxWithConstraints(modifier) {
        val tabWidth = (maxWidth - offset - height * (state.tabsSize - 2).toFloat() - width * 2f) / state.tabsSize.toFloat()
        // The right half is shifted by the middle gap, with one neighbour gap fewer.
        val center = if (index < state.tabsSize / 2) {
            width + tabWidth / 2f + (tabWidth + height) * index.toFloat()
        } else {
            width + tabWidth / 2f + offset + height * (index - 1).toFloat() + tabWidth * index.toFloat()
        }
        val x by animateDpAsState(center, tween(durationMillis = 300), label = "Bottom nav dot X")
        BoxWithConstraints(
            Modifier
                .offset(x = x - dotSize / 2)
                .size(dotSize)
                .background(color, CircleShape)
        ) {}
    }
}
