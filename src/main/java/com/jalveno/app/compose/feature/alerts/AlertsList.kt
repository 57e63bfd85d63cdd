/*
 * Renders an alerts screen by switching on AlertsListState inside a pull-to-refresh container
 * whose pull calls the retry callback. The loading, empty and error states each fill the width
 * with a placeholder padded above the bottom inset. The Data state shows a lazy list with an
 * optional warning banner, one row per alert and a footer spinner. The caller owns the
 * LazyListState, so the scroll position survives state changes and the same object drives both
 * scrolling and the near-end check. User actions leave through AlertsListCallbacks.
 */
package com.jalveno.app.compose.feature.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.ui_kit.alerts.AnimatedAlert
import com.jalveno.app.compose.ui_kit.progress.LoadMoreCircularProgress
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.layout.ShimmerColumn
import com.jalveno.app.compose.common.pulltorefresh.CustomPullToRefresh
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.alerts.ActionNotificationPaddings

@Composable
fun AlertsList(
    listState: LazyListState,
    state: AlertsListState,
    callbacks: AlertsListCallbacks,
    bottomPadding: Dp,
    modifier: Modifier = Modifier
) {
    // The refresh indicator shows only while a Data state has isLoading set, so pulling from the
    // loading, empty or error views never shows a spinner.
    CustomPullToRefresh(
        refreshing = (state as? AlertsListState.Data)?.isLoading == true,
        threshold = CONTENT_PADDING,
        onRefresh = callbacks::onRetryClick,
        modifier = modifier
    ) {
        when (state) {
            is AlertsListState.NoneAndLoading -> NoneAndLoadingContent(
                Modifier.padding(bottom = bottomPadding)
            )

            is AlertsListState.Empty -> EmptyContent(
                Modifier.padding(bottom = bottomPadding)
            )

            is AlertsListState.Error -> ErrorContent(
                Modifier.padding(bottom = bottomPadding),
                message = state.message?.let { asString(it) }
                    ?: stringResource(R.string.try_again_later),
                onTryAgain = callbacks::onRetryClick
            )

            is AlertsListState.Data -> DataContent(listState, state, callbacks, bottomPadding)
        }
    }
}

@Composable
private fun DataContent(
    listState: LazyListState,
    state: AlertsListState.Data,
    callbacks: AlertsListCallbacks,
    bottomPadding: Dp
) {
    // The starting value treats a null flag as false.
    val topVisible =
        remember { mutableStateOf(state.showNotificationsDisabledWarning == true) }
    // A null flag returns early and keeps the banner's previous visibility, so only explicit true
    // or false changes it.
    LaunchedEffect(state.showNotificationsDisabledWarning) {
        topVisible.value = state.showNotificationsDisabledWarning
            ?: return@LaunchedEffect
    }
    // This is recomputed for each new state instance, so a page that sets canLoadMoreItems to
    // false stops further paging requests.
    val canLoadMore = remember(state) { state.canLoadMoreItems }
    // Asks for the next page once the last visible item is within three items of the end
    val shouldLoadMore = remember(canLoadMore) {
        derivedStateOf {
            canLoadMore && (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                ?: -1) >= (listState.layoutInfo.totalItemsCount - 3)
        }
    }
    // Keying on the Boolean fires the callback once each time the condition turns true, not on
    // every scroll frame.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) callbacks.onBackClick()
    }
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(
            start = CONTENT_PADDING,
            top = CONTENT_PADDING,
            end = CONTENT_PADDING,
            bottom = bottomPadding
        ),
        verticalArrangement = Arrangement.spacedBy(CONTENT_PADDING)
    ) {
        if (topVisible.value) {
            item {
                AnimatedAlert(
                    { R.string.alerts_list_alert_title.toTextResource() },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // Keying rows by id keeps each row's remembered state tied to its alert across inserts and
        // reorders. Compose requires these keys to be unique.
        items(
            items = state.alertsItems,
            key = AlertsItemState::id
        ) { item ->
            AlertsItem(
                state = item,
                onClickListener = { callbacks.onItemClick(item) },
                onCheckedChanged = { callbacks.onItemCheckedChange(item.id, it) }
            )
        }
        // The spinner is a separate trailing item, so it also counts toward totalItemsCount in the
        // near-end check.
        if (state.isLoadingMore) item { LoadMoreCircularProgress() }
    }
}

@Composable
private fun ErrorContent(
    modifier: Modifier,
    message: String,
    onTryAgain: () -> Unit
) {
    ActionNotification(
        modifier = modifier.fillMaxWidth().padding(CONTENT_PADDING),
        verticalArrangement = Arrangement.Center,
        iconRes = R.drawable.ic_alerts_error,
        buttonText = stringResource(R.string.try_again),
        text = message,
        paddings = ActionNotificationPaddings(textTopWhenNoTitle = 15.dp, buttonTop = 24.dp),
        onButtonClick = onTryAgain
    )
}

@Composable
private fun EmptyContent(modifier: Modifier) {
    ActionNotification(
        modifier = modifier.fillMaxWidth().padding(CONTENT_PADDING),
        verticalArrangement = Arrangement.Center,
        iconRes = R.drawable.ic_alerts_empty,
        iconSize = 56.dp,
        text = stringResource(R.string.alerts_empty_description),
        title = stringResource(R.string.alerts_empty_title),
        paddings = ActionNotificationPaddings(16.dp, 15.dp)
    )
}

@Composable
private fun NoneAndLoadingContent(modifier: Modifier) {
    // One skeleton row is the template that the shimmer column repeats.
    ShimmerColumn(
        96.dp,
        modifier.fillMaxWidth().padding(CONTENT_PADDING),
        16.dp
    ) {
        AlertsItemSkeleton()
    }
}

/**
 * This single value sets the pull-to-refresh threshold, the list's side and top padding, the gap
 * between items and the placeholder padding.
 */
private val CONTENT_PADDING = 16.dp
