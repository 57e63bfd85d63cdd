/*
 * Renders the searchable list of crypto currencies to buy from a single view state. The root
 * composable lays out a search bar above a pull-to-refresh area, and that area shows one of four
 * views depending on the content state: loading, a list, an empty-search message or an error.
 * Every user action goes back to the caller through a callback. The list view keys each row by
 * item and picks a section header or a coin row for it.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.errors.FullScreenError
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.SearchTopNav
import com.jalveno.app.ui.feature.buy.crypto.currencies.R
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ContentViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.CryptoCurrenciesViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ListItemViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.contentType
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.contentKey
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import theme.AppTheme

/**
 * Stateless screen: what is shown comes only from state, and search text, refresh and selection
 * are reported upward without changing anything here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CryptoCurrencyRoot(
    state: CryptoCurrenciesViewState,
    onCoinSelected: (String) -> Unit = {},
    onCloseClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onQueryChanged: (String) -> Unit = {},
    onRefresh: () -> Unit = {}
) {
    // Only the Data state carries a refresh flag, so the pull-to-refresh spinner can only be
    // active while a list is on screen.
    val isRefreshing = when (val vs = state.content) {
        is ContentViewState.Data -> vs.isRefreshing
        else -> false
    }
    // System back runs the same onBackClick as the arrow in the top bar, so both exits behave the
    // same way.
    BackHandler(
        onBack = onBackClick,
    )
    Column(
        modifier = Modifier.defaultWindowPadding()
            .fillMaxWidth()
            .background(colorResource(R.color.screen_background))
    ) {
        // The search field shows state.search.query, so typed text appears only after the caller
        // feeds it back through onQueryChanged; clearing the field calls onCloseClick, not
        // onQueryChanged.
        SearchTopNav(
            searchText = state.search.query,
            searchHint = stringResource(R.string.search_hint),
            leadingContent = {
                Back(onClick = onBackClick)
            },
            onSearchTextChange = onQueryChanged,
            onSearchClear = onCloseClick,
        )
        // The refresh state is rebuilt from isRefreshing on every recomposition, so the spinner
        // follows the view state rather than its own internal state.
        SwipeRefresh(
            state = SwipeRefreshState(isRefreshing),
            onRefresh = onRefresh,
            indicator = { refreshState, refreshTrigger ->
                SwipeRefreshIndicator(state = refreshState, refreshTriggerDistance = refreshTrigger)
            },
        ) {
            when (state.content) {
                is ContentViewState.NoneAndLoading -> {
                    FullScreenCircularProgress()
                }

                is ContentViewState.Data -> {
                    // The cast repeats the type already matched by this branch and hands the data
                    // list to the lazy renderer.
                    RenderData(
                        itemsList = (state.content as ContentViewState.Data).data,
                        onCoinSelected = onCoinSelected
                    )
                }

                is ContentViewState.DataEmpty -> {
                    // The current query is inserted into the empty-result text, and the 130dp
                    // bottom padding lifts the centred icon and text above the true centre.
                    ActionNotification(
                        modifier = Modifier
                            .padding(bottom = 130.dp)
                            .fillMaxSize(),
                        iconRes = R.drawable.ic_search_empty,
                        text = stringResource(
                            R.string.search_empty_result,
                            state.search.query
                        ),
                        verticalArrangement = Arrangement.Center,
                    )
                }

                is ContentViewState.DataLoadingError -> {
                    // Retry calls the same onRefresh as a swipe, so both paths reload the list the
                    // same way.
                    FullScreenError(
                        icon = { R.drawable.ic_error },
                        title = { R.string.loading_error.toTextResource() },
                        onAction = onRefresh,
                    )
                }
            }
        }
    }
}

@Composable
private fun RenderData(
    itemsList: List<ListItemViewState>,
    onCoinSelected: (String) -> Unit,
) {
    // Scroll position lives only as long as RenderData stays in the composition, so switching to
    // loading or error and back starts the list at the top again.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState
    ) {
        // Compose requires keys to be unique within one LazyColumn, so each contentKey must differ
        // across sections and coins. contentType lets rows of the same kind reuse each other's
        // composition while scrolling.
        itemsIndexed(
            items = itemsList,
            key = { _, item ->
                item.contentKey
            },
            contentType = { _, item ->
                item.contentType
            }
        ) { index, item ->
            when (item) {
                is ListItemViewState.Section -> RenderSectionNameNew(item, isFirst = index == 0)
                is ListItemViewState.Coin -> {
                    // Selecting a coin passes a String up through onCoinSelected; the row decides
                    // which value it sends.
                    CurrencyItemNew(item, onCoinSelected)
                }
            }
        }
    }
}

@Composable
private fun RenderSectionNameNew(
    item: ListItemViewState.Section,
    isFirst: Boolean
) {
    // The header gets 24dp horizontal insets and an 8dp bottom gap. Its top gap depends on
    // isFirst, which is true only at index 0 of the whole list.
    Text(
        modifier = Modifier
            .padding(
                start = 24.dp,
                // the first section sits closer to the top of the list
                top = if (isFirst) 16.dp else 32.dp,
                end = 24.dp,
                bottom = 8.dp,
            )
            .fillMaxWidth(),
        text = asString(item.title),
        textAlign = TextAlign.Start,
        style = AppTheme.typography.sectionHeader,
        color = AppTheme.colors.sectionHeader,
    )
}
