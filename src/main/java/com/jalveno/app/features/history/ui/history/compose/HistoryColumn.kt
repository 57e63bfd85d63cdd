/*
 * Shows a list of history entries, with an optional message above it in red. When the first
 * visible item changes, the list reports the range of visible item indices. When shouldScroll
 * becomes true, the list animates to the top and only then calls onRefresh. Each item is keyed by
 * its id, so animateItem can follow items as they move. A click on an item passes that item's id
 * up. Every callback defaults to an empty function, so callers can leave out any of them.
 */
package com.jalveno.app.features.history.ui.history.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.history.HistoryItem
import com.jalveno.app.compose.feature.history.HistoryItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.LocalScreenPadding
import theme.toTextStyle

@Composable
fun HistoryColumn(
    modifier: Modifier = Modifier,
    resource: TextResource?,
    list: List<HistoryItemState>,
    shouldScroll: Boolean = false,
    listState: LazyListState = rememberLazyListState(),
    onItemClick: (String) -> Unit = ::ignoreString,
    onVisibleRangeChanged: (Int, Int) -> Unit = ::ignoreIndexRange,
    onRefresh: () -> Unit = ::noOpAction,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        resource?.let {
            Text(
                text = it.getString(context),
                modifier = Modifier.padding(10.dp),
                color = colorResource(id = R.color.red_900),
                style = AppTheme.typography.body.toTextStyle(),
            )
        }
        // This effect restarts only when the first visible index changes. A scroll that changes
        // only the last visible item is therefore not reported.
        val firstVisitItem = listState.firstVisibleItemIndex
        LaunchedEffect(firstVisitItem) {
            // When the layout has no visible items, the last index falls back to the first. An
            // empty list reports (0, 0).
            onVisibleRangeChanged(
                listState.firstVisibleItemIndex,
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: listState.firstVisibleItemIndex,
            )
        }
        // Runs when shouldScroll changes, so a scroll and refresh start once each time it
        // becomes true.
        LaunchedEffect(shouldScroll) {
            runScrollThenCallback(
                shouldScroll = shouldScroll,
                scope = scope,
                listState = listState,
                onRefresh = onRefresh,
            )
        }

        LazyColumn(
            modifier = Modifier
                .testTag("lcHistory")
                .fillMaxWidth(),
            state = listState,
            contentPadding = paddingWithDimensions(LocalScreenPadding.current, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            buildHistoryItems(
                list = list,
                onItemClick = onItemClick,
            )
        }
    }
}

private fun ignoreString(id: String) {
}

private fun ignoreIndexRange(firstVisibleIndex: Int, lastVisibleIndex: Int) {
}

private fun noOpAction() {
}

/**
 * Returns at once when shouldScroll is false. Going from true back to false therefore starts
 * nothing new.
 */
private fun runScrollThenCallback(
    shouldScroll: Boolean,
    scope: CoroutineScope,
    listState: LazyListState,
    onRefresh: () -> Unit,
) {
    if (!shouldScroll) return
    // The scroll runs in the composable's remembered scope, not in the effect's own coroutine. A
    // later change to shouldScroll does not cancel a scroll that is already running. Leaving
    // composition does cancel it.
    scope.launch {
        listState.animateScrollToItem(0)
        // onRefresh is called only after the scroll animation finishes. If the scroll is
        // cancelled, onRefresh is skipped.
        onRefresh()
    }
}

private fun LazyListScope.buildHistoryItems(
    list: List<HistoryItemState>,
    onItemClick: (String) -> Unit,
) {
    items(
        count = list.size,
        key = { index -> list[index].historyItemKey() },
        contentType = { null },
    ) {
        HistoryItem(
            state = list[it],
            modifier = Modifier
                .animateItem()
                .padding(horizontal = 16.dp),
            onClick = {
                onItemClick(list[it].id)
            },
        )
    }

}

private fun HistoryItemState.historyItemKey(): Any = id
