/*
 * Scrolls a tab row so that the selected tab sits near the middle of the visible area. After each
 * layout the caller passes tab positions and the selected index to onLaidOut. That method
 * remembers the last index and acts only when it changes: it computes a clamped pixel offset and
 * then animates the shared ScrollState there in the given coroutine scope.
 */
package com.jalveno.app.compose.ui_kit.tabs

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Used by every scroll: 250 ms with fast-out-slow-in easing.
 */
private val scrollAnimationSpec: AnimationSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)

internal class ScrollableTabData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope
) {
    // Starts as null, so the first layout is never skipped as a repeat.
    private var lastSelectedTab: Int? = null

    fun onLaidOut(
        density: Density,
        edgeOffset: Int,
        tabPositions: List<CustomTabPosition>,
        selectedTab: Int
    ) {
        // Animate if the new tab is different from the old tab, or this is called for the first
        // time i.e lastSelectedTab is null.
        if (lastSelectedTab == selectedTab) {
            return
        }
        lastSelectedTab = selectedTab
        // An out-of-range index scrolls nothing, but the index is still recorded above, so later
        // layouts with that index do nothing too.
        tabPositions.getOrNull(selectedTab)?.let {
            // Scrolling to the center of the tabRow offset by `edgeOffset`.
            val calculatedOffset = computeScrollOffset(it, density, edgeOffset, tabPositions)
            if (scrollState.value != calculatedOffset) {
                coroutineScope.launch {
                    scrollState.animateScrollTo(
                        calculatedOffset,
                        animationSpec = scrollAnimationSpec
                    )
                }
            }
        }
    }

    private fun computeScrollOffset(
        tab: CustomTabPosition,
        density: Density,
        edgeOffset: Int,
        tabPositions: List<CustomTabPosition>
    ): Int {
        val totalTabRowWidth = with(density) {
            // The list is non-empty here because getOrNull found the selected tab, so last() has
            // an element.
            tabPositions.last().right.roundToPx() + edgeOffset
        }
        // maxValue is content width minus viewport width, so this difference leaves the viewport
        // width.
        val visibleWidth = totalTabRowWidth - scrollState.maxValue
        val tabOffset = with(density) { tab.left.roundToPx() }
        val scrollerCenter = visibleWidth / 2
        val tabWidth = with(density) { tab.width.roundToPx() }
        // For example, a viewport of 400 and a tab at 500 with width 100 give 500 - (200 - 50) =
        // 350.
        val absoluteOffset = tabOffset - (scrollerCenter - tabWidth / 2)
        // Clamping keeps the result within 0 and the scrollable range, so tabs near either end pin
        // to that end.
        return absoluteOffset.coerceIn(0, (totalTabRowWidth - visibleWidth).coerceAtLeast(0))
    }
}
