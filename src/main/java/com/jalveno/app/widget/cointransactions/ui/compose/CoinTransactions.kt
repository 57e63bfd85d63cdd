/*
 * Renders the coin transactions screen from a CoinTransactionsViewState inside a pull-to-refresh
 * container, choosing one of four bodies: the history list, a full-screen spinner, an error panel
 * with retry, or an empty-history prompt. The branches are checked in priority order, so existing
 * rows win over loading and error, and loading wins over error. User actions leave only through
 * the callbacks, and these composables hold no state of their own.
 */
package com.jalveno.app.widget.cointransactions.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.pulltorefresh.CustomPullToRefresh
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.alerts.ActionNotificationPaddings
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.widget.cointransactions.R
import com.jalveno.app.widget.cointransactions.ui.CoinTransactionsViewState

@Composable
internal fun CoinTransactionsScreen(
    state: CoinTransactionsViewState,
    coinName: String,
    onTransactionClick: (String) -> Unit,
    onEmptyAction: () -> Unit,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onScrolledToTop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The indicator follows state.refreshing, so it appears only while rows are on screen, and the
    // first load shows the full-screen spinner instead.
    CustomPullToRefresh(
        refreshing = state.refreshing,
        threshold = 16.dp,
        onRefresh = onRefresh,
        modifier = modifier,
    ) {
        val error = state.errorMessage
        when {
            // Rows take priority, so an error during a reload does not replace the list; it is
            // passed to the column as emptyText.
            state.transactions.isNotEmpty() -> {
                HistoryColumn(
                    list = state.transactions,
                    emptyText = error,
                    hasMore = state.canLoadMoreItems,
                    // A new exchange on top: the column scrolls back up, then reports it.
                    isRefreshing = state.shouldScrollToTop,
                    onItemClick = onTransactionClick,
                    onLoadMore = onLoadMore,
                    onRefresh = onScrolledToTop,
                )
            }

            // Reached only with no rows, so a first load or a reload of an empty list shows the
            // blocking spinner.
            state.loading -> FullScreenCircularProgress()

            // No rows and not loading, but an error is set: the retry panel replaces the list.
            error != null -> {
                ErrorState(
                    iconRes = R.drawable.c,
                    error = error,
                    onRetry = onRetry,
                )
            }

            else -> {
                // Fallback when there are no rows, no load in progress and no error, meaning the
                // loaded history is empty.
                EmptyState(
                    coinName = coinName,
                    onAction = onEmptyAction,
                )
            }
        }
    }
}

@Composable
private fun EmptyState(
    coinName: String,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
) {
    // Uppercased once and reused for both the title and the button text, e.g. coinName "btc" gives
    // "BTC" in both.
    val ticker = coinName.uppercase()

    Box(
        modifier = modifier.smartPadding().fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // Unlike the error panel, this sets a title and custom spacing and uses wider horizontal
        // padding, 36.dp instead of 16.dp.
        ActionNotification(
            iconRes = R.drawable.d,
            title = stringResource(R.string.b, ticker),
            text = stringResource(R.string.c),
            buttonText = stringResource(R.string.a, ticker),
            paddings = ActionNotificationPaddings(
                titleTop = 12.dp,
                textTopWhenTitlePresent = 4.dp,
                buttonTop = 24.dp,
            ),
            onButtonClick = onAction,
            modifier = Modifier.padding(horizontal = 36.dp),
        )
    }
}

@Composable
private fun ErrorState(
    @DrawableRes iconRes: Int,
    error: TextResource,
    onRetry: () -> Unit,
) {
    Box(
        modifier = Modifier.smartPadding().fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The error TextResource is resolved with asString during composition, and the button
        // label is a fixed string resource.
        ActionNotification(
            iconRes = iconRes,
            text = asString(error),
            buttonText = stringResource(R.string.d),
            onButtonClick = onRetry,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
