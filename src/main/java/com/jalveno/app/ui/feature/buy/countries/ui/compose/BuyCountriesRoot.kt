/*
 * Draws the country picker for the buy flow from a single BuyCountriesViewState, with a search bar
 * on top and a pull-to-refresh area below. The list state picks the body: a full-screen spinner, a
 * list of countries, or an empty-result notice that names the search text. Two of the states also
 * turn on the refresh indicator over what is already shown. All input goes out through the
 * callbacks, so the caller owns the search text, the selection and reloading.
 */
package com.jalveno.app.ui.feature.buy.countries.ui.compose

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
import com.jalveno.app.ui.feature.buy.countries.R
import com.jalveno.app.ui.feature.buy.countries.ui.BuyCountriesViewState
import com.jalveno.app.ui.feature.buy.countries.ui.CountryState
import com.jalveno.app.ui.feature.buy.countries.ui.ListState
import com.jalveno.app.ui.feature.buy.countries.ui.compose.components.CountryItem

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Stateless screen: every callback defaults to a no-op, so a caller that omits one gets a screen
 * where that action does nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BuyCountriesRoot(
    state: BuyCountriesViewState,
    onCountryClick: (CountryState) -> Unit = {},
    onSearchClearClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onSearchTextChange: (String) -> Unit = {},
    onRefresh: () -> Unit = {},
) {
    // Hoisted above the when so the Data and DataAndLoading branches pass the same LazyListState
    // to their LazyColumn, and the scroll position held in it stays when the state flips between
    // them.
    val lazyScrollState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.background))
    ) {
        // The search field uses the screen title string as its hint, and the back button sits in
        // its leading slot.
        SearchTopNav(
            searchText = state.searchText,
            searchHint = stringResource(R.string.title),
            onSearchTextChange = onSearchTextChange,
            onSearchClear = onSearchClearClick,
            leadingContent = {
                Back(onClick = onBackClick)
            },
        )

        // The indicator shows only for EmptyListAndLoading and DataAndLoading. NoneAndLoading maps
        // to false because that state already draws a full-screen progress in the content. The
        // when has no else branch, so a new ListState subtype will not compile until it is mapped
        // here.
        val isContentLoading = state.listState.run {
            when(this) {
                is ListState.NoneAndLoading -> false
                is ListState.Data -> false
                is ListState.EmptyList -> false
                is ListState.EmptyListAndLoading -> true
                is ListState.DataAndLoading -> true
            }
        }
        // The remembered refresh state takes isContentLoading again on each recomposition, so the
        // indicator follows the view state and not only the user's pull.
        val swipeRefreshState = rememberSwipeRefreshState(isContentLoading)
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = onRefresh,
            indicator = { refreshState, refreshTrigger ->
                SwipeRefreshIndicator(state = refreshState, refreshTriggerDistance = refreshTrigger)
            },
            content = {
                when(state.listState) {
                    is ListState.NoneAndLoading -> FullScreenCircularProgress()
                    is ListState.Data -> {
                        // Plain list with no refresh in progress.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = lazyScrollState
                        ) {
                            // Rows are keyed by country code, so codes must be unique; Compose
                            // rejects duplicate keys. Every row shares content type 1. The divider
                            // is skipped for index 0, so with three countries only rows 1 and 2
                            // draw one above themselves.
                            itemsIndexed(
                                items = state.listState.countries,
                                key = { _, country -> country.code },
                                contentType = { _, _ -> 1 }
                            ) { index, country ->
                                CountryItem(
                                    countryName = country.name,
                                    flagImageId = country.flagImageId,
                                    isItemSelected = country.isSelected,
                                    showDivider = index != 0,
                                    onClick = {
                                        onCountryClick(country)
                                    }
                                )
                            }
                        }
                    }
                    is ListState.EmptyList, is ListState.EmptyListAndLoading -> {
                        // The Box is filled and made vertically scrollable even though it holds
                        // one notice, so a pull gesture still reaches SwipeRefresh and the user
                        // can refresh an empty result.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(vertical = 16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The current search text is put into the message, so an empty search
                            // for "abc" names "abc" in the notice.
                            ActionNotification(
                                iconRes = R.drawable.empty_list_icon,
                                text = stringResource(R.string.empty_list_message, state.searchText),
                                modifier = Modifier.padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.Center
                            )
                        }
                    }
                    is ListState.DataAndLoading -> {
                        // Same list as in the Data branch, shown while a refresh runs, with the
                        // indicator drawn over it.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = lazyScrollState
                        ) {
                            itemsIndexed(
                                items = state.listState.countries,
                                key = { _, country -> country.code },
                                contentType = { _, _ -> 1 }
                            ) { index, country ->
                                CountryItem(
                                    countryName = country.name,
                                    flagImageId = country.flagImageId,
                                    isItemSelected = country.isSelected,
                                    showDivider = index != 0,
                                    onClick = {
                                        onCountryClick(country)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}
