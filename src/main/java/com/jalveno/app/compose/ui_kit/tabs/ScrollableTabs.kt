/*
 * Lays the tab titles out by hand so that each keeps its natural width and the row scrolls
 * sideways. All tabs are measured first. They are then placed left to right after an edge gap, and
 * their positions are recorded in Dp. The divider and the indicator are subcomposed during
 * placement, because they depend on the total width and on those positions. Last,
 * ScrollableTabData gets the positions, so it always runs after the tabs have been placed.
 */
package com.jalveno.app.compose.ui_kit.tabs

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme

/**
 * A row of tab titles that scrolls sideways when they do not fit; the selected tab is scrolled
 * into view (ScrollableTabData) and underlined. A click is only reported; the caller selects.
 */
@Composable
fun ScrollableTabs(
    titleIds: ImmutableList<Int>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    edgePadding: Dp = 16.dp,
) {
    // The scroll state drives the horizontalScroll modifier below, and it is also given to
    // ScrollableTabData.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on both objects, so the same tabData survives recomposition and is rebuilt only if
    // either one changes.
    val tabData = remember(scrollState, coroutineScope) { ScrollableTabData(scrollState, coroutineScope) }
    SubcomposeLayout(
        modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart)
            .horizontalScroll(scrollState)
            .clipToBounds()
    ) { constraints ->
        val edgeOffset = edgePadding.roundToPx()
        // The zero minimums mean a tab never has to stretch. Under horizontalScroll the maximum
        // width is unbounded, so each tab takes its natural width.
        val tabPlaceables = subcompose(CustomTabSlots.Tabs) {
            titleIds.forEachIndexed { index, titleId ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { onTabClick(index) },
                    text = { Text(stringResource(titleId), style = AppTheme.typography.label) },
                    selectedContentColor = AppTheme.colors.textPrimary,
                    unselectedContentColor = AppTheme.colors.textSecondary,
                )
            }
        }.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        // The edge gap is added on both sides. For example, tabs of 80, 120 and 100 px with a 42
        // px edge give 300 + 84 = 384 px.
        val layoutWidth = tabPlaceables.sumOf { it.width } + edgeOffset * 2
        // An empty title list gives a height of 0.
        val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0
        layout(layoutWidth, layoutHeight) {
            // Each position is recorded before left advances. With the example above, the left
            // edges are 42, 122 and 242.
            var left = edgeOffset
            val tabPositions = tabPlaceables.map { placeable ->
                placeable.placeRelative(left, 0)
                CustomTabPosition(left.toDp(), placeable.width.toDp()).also { left += placeable.width }
            }
            // This runs inside the placement block because it needs layoutWidth. It spans the full
            // row and sits on the bottom edge.
            subcompose(CustomTabSlots.Divider) { TabRowDefaults.Divider() }.forEach {
                val divider = it.measure(Constraints.fixedWidth(layoutWidth))
                divider.placeRelative(0, layoutHeight - divider.height)
            }
            // getOrNull means a selectedIndex outside the list draws no indicator, rather than
            // throwing.
            subcompose(CustomTabSlots.Indicator) {
                tabPositions.getOrNull(selectedIndex)?.let { Indicator(it) }
            }.forEach { it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0) }
            // Called after every tab is placed, so it receives the final positions for this pass.
            tabData.onLaidOut(this@SubcomposeLayout, edgeOffset, tabPositions, selectedIndex)
        }
    }
}

/** The accent line under the selected tab, sliding to it as the selection changes. */
@Composable
private fun Indicator(position: CustomTabPosition) {
    // The first composition starts at the given values. Later selection changes slide the line and
    // resize it.
    val left by animateDpAsState(position.left, label = "indicatorLeft")
    val width by animateDpAsState(position.width, label = "indicatorWidth")
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = left)
            .width(width)
    ) {
        // The Box is pinned to the bottom-start corner and shifted by the animated left edge, so
        // the line sits under the selected tab.
        TabRowDefaults.Indicator(color = AppTheme.colors.accent)
    }
}
