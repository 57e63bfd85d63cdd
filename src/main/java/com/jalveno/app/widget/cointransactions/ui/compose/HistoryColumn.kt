/*
 * Shows a paged, refreshable list of history transactions, with an optional message above it. A
 * LazyListState tracks scrolling. When more pages exist and the last visible row is within five of
 * the end, onLoadMore fires once each time that condition turns true. When isRefreshing turns
 * true, the list scrolls back to the top before onRefresh is called. Each row is keyed by its id
 * text, which is also the value passed to onItemClick.
 */
package com.jalveno.app.widget.cointransactions.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.widget.cointransactions.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.LocalScreenPadding
import theme.toTextStyle

@Composable
internal fun HistoryColumn(
    list: List<HistoryTransactionViewState>,
    emptyText: TextResource?,
    hasMore: Boolean,
    isRefreshing: Boolean,
    onItemClick: (txId: String) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Column(modifier = modifier) {
        // The message does not replace the list. The LazyColumn below is composed either way.
        if (emptyText != null) {
            Text(
                text = emptyText.getString(context),
                modifier = Modifier.padding(10.dp),
                color = colorResource(id = R.color.history_empty_text),
                style = AppTheme.typography.body.toTextStyle()
            )
        }

        val listState = rememberLazyListState()

        // Keying remember on hasMore rebuilds the derived state when hasMore changes, so the
        // lambda never keeps an old value. derivedStateOf re-reads layoutInfo as the list scrolls
        // but only reports changes of the boolean.
        val shouldLoadMore by remember(hasMore) {
            derivedStateOf { isNearListEnd(hasMore, listState) }
        }

        // This runs only when shouldLoadMore flips. If a load adds no rows, it stays true and
        // onLoadMore is not called again until it goes false and back.
        LaunchedEffect(shouldLoadMore) {
            if (shouldLoadMore) onLoadMore()
        }

        val scope = rememberCoroutineScope()

        // Keyed on isRefreshing, so this runs only when isRefreshing changes, not on every recomposition.
        LaunchedEffect(isRefreshing) {
            triggerLoadMore(isRefreshing, scope, listState, onRefresh)
        }

        LazyColumn(
            modifier = Modifier
                .testTag("lcHistory")
                .fillMaxSize(),
            state = listState,
            contentPadding = paddingWithDimensions(LocalScreenPadding.current, start = 16.dp)
        ) {
            addHistoryItems(list, context, onItemClick)
        }
    }
}

private fun resolveStateText(
    context: Context,
    state: HistoryTransactionViewState
) = state
    .id
    .getString(context)

/**
 * Example: with 20 rows, this is true once the last visible index reaches 15. With no rows, -1 >=
 * -5 holds, so an empty list with hasMore requests more at once.
 */
private fun isNearListEnd(hasMore: Boolean, listState: LazyListState): Boolean {
    if (!hasMore) {
        return false
    }

    val lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
    val totalItemsCount = listState.layoutInfo.totalItemsCount

    // Determine if we are near the end of the list
    return lastVisibleItemIndex >= totalItemsCount - 5
}

/**
 * The work runs in the composable's scope, not the effect's, so the effect returns at once.
 * onRefresh is called only after the scroll animation finishes, and not at all if that scope is
 * cancelled first.
 */
private fun triggerLoadMore(
    isRefreshing: Boolean,
    scope: CoroutineScope,
    listState: LazyListState,
    onRefresh: () -> Unit
) {
    if (isRefreshing) {
        scope.launch {
            // Return to the first item before refreshing
            listState.animateScrollToItem(0)

            onRefresh()
        }
    }
}

private fun LazyListScope.addHistoryItems(
    list: List<HistoryTransactionViewState>,
    context: Context,
    onItemClick: (txId: String) -> Unit
) {
    // Keys must be unique within the list; Compose rejects duplicate keys. animateItem relies on
    // these keys to animate inserted, removed and moved rows.
    items(
        list,
        key = { state -> resolveStateText(context, state) }
    ) { state ->
        HistoryCard(
            state = state,
            modifier = Modifier.animateItem(),
            onClick = { onItemClick(state.id.getString(context)) }
        )
    }
}
