/*
 * Renders the state-selection screen: a search bar sits on top, and a pull-to-refresh area below
 * it shows a spinner, a list of states or a no-results message. The choice depends on
 * `state.listState`. Each user action goes straight to a hoisted callback, and this composable
 * keeps no data of its own beyond scroll positions. The two loading variants that already have
 * something to show drive the refresh indicator rather than replacing the content.
 */
package com.jalveno.app.ui.feature.buy.states.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.SearchTopNav
import com.jalveno.app.ui.feature.buy.states.R
import com.jalveno.app.ui.feature.buy.states.ui.BuyCountryStatesViewState
import com.jalveno.app.ui.feature.buy.states.ui.CountryStateState
import com.jalveno.app.ui.feature.buy.states.ui.ListState
import com.jalveno.app.ui.feature.buy.states.ui.compose.components.StateItem
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Every callback defaults to an empty lambda, so callers need to pass only the events they handle.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BuyCountryStatesRoot(
    state: BuyCountryStatesViewState,
    onStateSelected: (CountryStateState) -> Unit = {},
    onSearch: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onSearchTextChanged: (String) -> Unit = {},
    onRefresh: () -> Unit = {},
) {
    // Hoisted above the `when`, so the `Data` and `DataAndLoading` branches share this scroll
    // state. The scroll position therefore survives when a refresh starts or ends, even though
    // each branch builds its own `LazyColumn`.
    val lazyListState = rememberLazyListState()
    // Only `EmptyListAndLoading` and `DataAndLoading` show the pull indicator. `NoneAndLoading` is
    // false because the full-screen spinner below covers that case. Since this `when` is an
    // expression, any new `ListState` subtype must get a branch here.
    val refreshing = when (state.listState) {
        is ListState.NoneAndLoading -> false
        is ListState.EmptyList -> false
        is ListState.EmptyListAndLoading -> true
        is ListState.Data -> false
        is ListState.DataAndLoading -> true
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.buy_states_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchTopNav(
            searchText = state.searchText,
            searchHint = stringResource(R.string.buy_states_search_hint),
            leadingContent = { Back(onClick = onBackClick) },
            onSearchTextChange = onSearchTextChanged,
            onSearchClear = onSearch,
        )
        // A pull gesture calls `onRefresh` in any branch. The custom indicator only forwards the
        // trigger distance that `SwipeRefresh` supplies.
        SwipeRefresh(
            state = rememberSwipeRefreshState(refreshing),
            onRefresh = onRefresh,
            indicator = { swipeRefreshState, refreshTrigger ->
                SwipeRefreshIndicator(
                    state = swipeRefreshState,
                    refreshTriggerDistance = refreshTrigger,
                )
            },
        ) {
            // Binding `listState` here lets the `Data` branches read `listState.data` through a
            // smart cast.
            when (val listState = state.listState) {
                is ListState.NoneAndLoading -> {
                    FullScreenCircularProgress()
                }

                is ListState.Data -> {
                    // This branch is the plain list with no refresh running.
                    LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {
                        // Rows are keyed by `item.code`, so two states with the same code would
                        // make the lazy list throw. All rows share one content type. Row 0 gets no
                        // divider, so dividers only appear between rows.
                        itemsIndexed(
                            items = listState.data,
                            key = { _, item -> item.code },
                            contentType = { _, _ -> 1 },
                        ) { index, item ->
                            StateItem(
                                text = item.name,
                                selected = item.isSelected,
                                showDivider = index != 0,
                            ) { onStateSelected(item) }
                        }
                    }
                }

                is ListState.EmptyList,
                is ListState.EmptyListAndLoading,
                -> {
                    // The `verticalScroll` lets the empty message take part in nested scrolling,
                    // so a pull can still start a refresh when no rows exist.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The current search text is formatted into the message. For example, a
                        // search for "Tex" produces the no-results string filled with "Tex".
                        ActionNotification(
                            iconRes = R.drawable.ic_buy_states_empty,
                            text = stringResource(
                                R.string.buy_states_no_results,
                                state.searchText,
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Center,
                        )
                    }
                }

                is ListState.DataAndLoading -> {
                    // Same rows as `Data`. The only difference is that `refreshing` is true, so
                    // the indicator shows above the existing list instead of a full-screen
                    // spinner.
                    LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {
                        // Keys, content type and divider rules must match the `Data` branch so
                        // rows keep their identity when loading toggles.
                        itemsIndexed(
                            items = listState.data,
                            key = { _, item -> item.code },
                            contentType = { _, _ -> 1 },
                        ) { index, item ->
                            StateItem(
                                text = item.name,
                                selected = item.isSelected,
                                showDivider = index != 0,
                            ) { onStateSelected(item) }
                        }
                    }
                }
            }
        }
    }
}
