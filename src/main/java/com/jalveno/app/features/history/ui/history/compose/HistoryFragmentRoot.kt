/*
 * Renders the history screen from a HistoryViewState: a collapsing top bar with a download action
 * sits above a pull-to-refresh area, which shows an error, an empty message or the item list. One
 * LazyListState is created here and shared by the top bar's collapse logic and the list. Scrolling
 * the list therefore drives how far the bar collapses. User actions are only forwarded through the
 * callback parameters, and every callback defaults to a no-op.
 */
package com.jalveno.app.features.history.ui.history.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.presentation.compose.rememberCurrentOffset
import com.jalveno.app.base.presentation.compose.rememberScrollMaxValueForCollapsingTopNav
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.pulltorefresh.CustomPullToRefresh
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.topnav.CollapsingTopNav
import com.jalveno.app.features.history.ui.history.HistoryViewState
import androidx.compose.ui.semantics.isTraversalGroup
import theme.AppTheme

@Composable
fun renderHistory(
  state: HistoryViewState,
  onDownloadClick: () -> Unit = {},
  onItemClick: (id: String) -> Unit = {},
  onEmptyAction: () -> Unit = {},
  onRetry: () -> Unit = {},
  onPullRefresh: () -> Unit = {},
  onScroll: (Int, Int) -> Unit = { _, _ -> },
  onLoadMore: () -> Unit = {},
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier.defaultWindowPadding()
      // sets a boolean semantics flag on the screen root
      .semantics { isTraversalGroup = true }
      .background(AppTheme.colors.background)
  ) {
    // The list state is hoisted above both the top bar and the list so that both read the same
    // scroll position; a state created inside the list would leave the bar unable to follow
    // scrolling.
    val listState = rememberLazyListState()
    val currentOffset = listState.rememberCurrentOffset()
    val scrollMaxValue = listState.rememberScrollMaxValueForCollapsingTopNav()
    // The collapse inputs are the current offset and the maximum scroll value, both derived from
    // the shared listState.
    CollapsingTopNav(
      modifier = Modifier.fillMaxWidth(),
      string = R.string.History_Title.spannableString,
      collapseFlag = currentOffset.value,
      collapseValue = scrollMaxValue.value,
      endContent = {
        DownloadHistory(state.downloadHistoryState, onClick = onDownloadClick)
      }
    )
    // The refresh indicator follows state.isLoading. A pull triggers onPullRefresh, while loading
    // more at the list end goes through onLoadMore.
    CustomPullToRefresh(
      refreshing = state.isLoading,
      threshold = 16.dp,
      onRefresh = onPullRefresh,
      content = {
        val errorResource = state.error
        if (state.items.isEmpty() && errorResource != null) {
          // The error screen appears only when there are no items and an error is set. With no
          // items and no error, the empty state is shown instead.
          renderErrorState(R.drawable.img_eyes, errorResource, onRetry)
        } else if (state.items.isEmpty()) {
          renderEmptyState(onClick = onEmptyAction)
        } else {
          // With at least one item the list is shown even if an error is set; the error is then
          // handed to the list as resource.
          HistoryColumn(
            resource = errorResource,
            list = state.items,
            shouldScroll = state.isListChanged,
            listState = listState,
            onItemClick = onItemClick,
            onVisibleRangeChanged = onScroll,
            onRefresh = onLoadMore,
          )
        }
      }
    )
  }
}

@Composable
private fun renderErrorState(errorMessageId: Int, resource: TextResource, onRetry: () -> Unit) {
  Box(
    modifier = Modifier
        .smartPadding()
        .fillMaxSize(),
    contentAlignment = Alignment.Center
  ) {
    // The first parameter, despite its name, is used as the icon drawable.
    ActionNotification(
      iconRes = errorMessageId,
      text = asString(resource),
      modifier = Modifier.padding(horizontal = 16.dp),
      buttonText = stringResource(R.string.History_LoadingError_Retry),
      onButtonClick = onRetry,
    )
  }
}

@Composable
private fun renderEmptyState(modifier: Modifier = Modifier, onClick: () -> Unit) {
  Box(
    modifier = modifier.smartPadding().fillMaxSize(),
    contentAlignment = Alignment.Center
  ) {
    // The icon, texts and button label are fixed resources; only the click handler comes from the
    // caller.
    ActionNotification(
      iconRes = R.drawable.img_vulcan_salute,
      text = stringResource(R.string.History_NoTransactionsText),
      modifier = Modifier.padding(horizontal = 16.dp),
      title = stringResource(R.string.History_NoTransactionsHeader),
      buttonText = stringResource(R.string.History_NoTransactionsAction),
      onButtonClick = onClick,
    )
  }
}
