/*
 * Turns a LazyListState's scroll position into pixel counts that Compose can observe. One function
 * adds up changes in the first visible item's offset, using rememberPrevious to compare each
 * composition with the last one. The other keeps two running maxima and returns their sum: the
 * second visible item's offset, and the viewport end minus the visible item count. In both,
 * derived states read the list state and LaunchedEffects keyed on them write to saveable
 * MutableStates, which are then returned.
 */
package com.jalveno.app.base.presentation.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

private fun getVisibleItemCount(listState: LazyListState): Int = listState.layoutInfo.visibleItemsInfo.size

private fun getStateIntValue(state: State<Int>): Int = state.value

/**
 * getOrNull(1) gives null when fewer than two items are laid out.
 */
private fun getSecondItemOffset(listState: LazyListState): Int? =
    listState.layoutInfo.visibleItemsInfo.getOrNull(1)?.offset

private fun getStateIntegerValue(state: State<Int?>): Int? = state.value

private fun createIntState(): MutableState<Int> = mutableStateOf(0)

/**
 * Starts from the current second-item offset, or 0 when there is no second item.
 */
private fun createIntStateFrom(state: State<Int?>): MutableState<Int> =
    mutableStateOf(getStateIntegerValue(state) ?: 0)

private fun readMutableInt(state: MutableState<Int>): Int = state.value

private fun writeMutableInt(state: MutableState<Int>, value: Int) {
    state.value = value
}

@Composable
fun LazyListState.rememberCurrentOffset(): MutableState<Int> {
    // derivedStateOf notifies readers only when the index actually changes, not on every layout
    // pass.
    val firstIndex by remember { derivedStateOf { getFirstVisibleIndex(this) } }
    val firstOffset by remember { derivedStateOf { getFirstVisibleOffset(this) } }
    // Null on the first composition, which the effect treats as a reset.
    val prevFirstIndex = firstIndex.rememberPrevious()
    val prevFirstOffset = firstOffset.rememberPrevious()
    val currentOffset = rememberSaveable { createOffsetState() }
    // Runs after each change to index or offset, so the previous values come from the composition
    // before it.
    LaunchedEffect(firstIndex, firstOffset) {
        // When there is no history or the list is at its first item, the total is exactly that
        // item's scroll offset, e.g. index 0 offset 35 gives 35.
        if (prevFirstIndex == null || firstIndex == 0) {
            currentOffset.value = firstOffset
            return@LaunchedEffect
        }
        when {
            // When the index changes, only one offset is added or subtracted, e.g. index 2 at 40
            // moving to index 3 at 10 adds 10. With the same index the change is added, e.g. 30 to
            // 50 adds 20.
            prevFirstIndex != firstIndex -> {
                if (prevFirstIndex > firstIndex) {
                    currentOffset.value -= prevFirstOffset ?: 0
                } else {
                    currentOffset.value += firstOffset
                }
            }
            else -> currentOffset.value += firstOffset - (prevFirstOffset ?: 0)
        }
    }
    return currentOffset
}

private fun getFirstVisibleIndex(listState: LazyListState): Int = listState.firstVisibleItemIndex

private fun getFirstVisibleOffset(listState: LazyListState): Int = listState.firstVisibleItemScrollOffset

private fun createOffsetState(): MutableState<Int> = mutableStateOf(0)

@Composable
fun LazyListState.rememberScrollMaxValueForCollapsingTopNav(): MutableState<Int> {
    val viewportEndOffset = remember {
        derivedStateOf {
            getViewportEndOffset(this)
        }
    }
    val visibleItemCount = remember {
        derivedStateOf {
            getVisibleItemCount(this)
        }
    }
    val secondItemOffset = remember {
        derivedStateOf {
            getSecondItemOffset(this)
        }
    }
    // The value returned to callers, rewritten whenever either maximum changes.
    val screenOffset = rememberSaveable { createIntState() }
    // Largest offset seen so far for the second visible item
    val itemOffsetMax = rememberSaveable { createIntStateFrom(secondItemOffset) }
    // Largest viewport end offset minus visible item count seen so far
    val scrollMaxValue = rememberSaveable { createScrollState() }
    // Keyed on the offset value, so it reruns only when the offset changes. Null offsets are
    // ignored and the stored value only grows.
    LaunchedEffect(getStateIntegerValue(secondItemOffset)) {
        val value = getStateIntegerValue(secondItemOffset)
        if (value != null && value > readMutableInt(itemOffsetMax)) {
            writeMutableInt(itemOffsetMax, value)
        }
    }
    LaunchedEffect(getOffsetIntValue(viewportEndOffset), getStateIntValue(visibleItemCount)) {
        // With no visible items nothing is recorded, so an empty layout leaves the maximum
        // unchanged.
        if (getStateIntValue(visibleItemCount) <= 0) {
            return@LaunchedEffect
        }
        // For example, a viewport end of 1810 with 10 visible items gives 1800.
        val scroll = getOffsetIntValue(viewportEndOffset) - getStateIntValue(visibleItemCount)
        if (scroll > readScrollState(scrollMaxValue)) {
            writeScrollState(scrollMaxValue, scroll)
        }
    }
    LaunchedEffect(readMutableInt(itemOffsetMax), readScrollState(scrollMaxValue)) {
        val offsetMax = readMutableInt(itemOffsetMax)
        val scrollMax = readScrollState(scrollMaxValue)
        // For example, 120 and 1800 give 1920.
        screenOffset.value = offsetMax + scrollMax
    }
    return screenOffset
}

private fun getViewportEndOffset(listState: LazyListState): Int = listState.layoutInfo.viewportEndOffset

private fun getOffsetIntValue(state: State<Int>): Int = state.value

private fun createScrollState(): MutableState<Int> = mutableStateOf(0)

private fun readScrollState(state: MutableState<Int>): Int = state.value

private fun writeScrollState(state: MutableState<Int>, value: Int) {
    state.value = value
}
