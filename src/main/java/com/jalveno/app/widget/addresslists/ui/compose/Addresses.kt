/*
 * Shows a tab row over a horizontal pager, with one address page for each entry of
 * AddressesData.pages, and keeps the pager in step with a selection held by the caller. Addresses
 * reports pager moves upward through onPageChanged and animates the pager when selectedIndex
 * changes, so the caller's index and the pager's page settle on the same value. AddressesPage
 * wraps each page in pull-to-refresh and picks its layout from PageState: a not-available slot, a
 * shimmer skeleton, an error slot, an empty slot, or a keyed lazy list. Page callbacks send the
 * page index back, and a scroll-to-top flag in the page actions is confirmed through
 * onScrolledToTop once the scroll ends. addressesPreviewData builds two sample pages.
 */
package com.jalveno.app.widget.addresslists.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.R
import com.jalveno.app.compose.common.layout.ShimmerColumn
import com.jalveno.app.compose.ui_kit.tabs.Tabs
import com.jalveno.app.widget.addresslists.AddressListsWidgetColors
import com.jalveno.app.widget.addresslists.domain.entity.AddressView
import com.jalveno.app.widget.addresslists.domain.entity.AddressesData
import com.jalveno.app.widget.addresslists.domain.entity.Page
import com.jalveno.app.widget.addresslists.domain.entity.PageActions
import com.jalveno.app.widget.addresslists.domain.entity.PageCallbacks
import com.jalveno.app.widget.addresslists.domain.entity.PageState
import com.jalveno.app.widget.addresslists.domain.entity.PageUiData
import com.jalveno.app.widget.addresslists.domain.entity.getAddresses
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Tab clicks are not applied to the pager here but passed to onTabSelected. The pager moves only
 * when the caller feeds a new selectedIndex back in. tabsHeight and pageHeight default to zero,
 * which gives no fixed tab height and no extra bottom space on pages.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Addresses(
    data: AddressesData,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    colors: AddressListsWidgetColors = AddressListsWidgetColors.Default,
    tabsHeight: Dp = 0.dp,
    pageHeight: Dp = 0.dp,
    onTabSelected: (Int) -> Unit,
    onPageChanged: (Int) -> Unit,
) {
    val context = LocalContext.current
    // The pager starts on page 0, so a selectedIndex other than 0 at first composition is reached
    // through the animation effect below.
    val pagerState = rememberPagerState()

    // Notify page changed based on the pager state
    LaunchedEffect(pagerState) {
        // The effect is keyed on the pager state, so it runs once for the pager's lifetime.
        // snapshotFlow emits the current page at start and again only when the page actually
        // changes, so the caller hears each settled page once.
        snapshotFlow { pagerState.currentPage }.collect { index -> onPageChanged(index) }
    }

    // Animate to the page when selectedIndex changes
    LaunchedEffect(selectedIndex) {
        // This guard closes the feedback loop. For example, a swipe to page 1 makes currentPage 1,
        // onPageChanged(1) fires, and the caller passes selectedIndex = 1. The effect restarts but
        // finds the pager already there and does not start a second scroll.
        if (pagerState.currentPage != selectedIndex) {
            pagerState.animateScrollToPage(selectedIndex)
        }
    }

    // The background comes from a color resource, not from colors, which supplies only the tab
    // indicator color.
    Column(modifier = modifier.fillMaxSize().background(color = colorResource(R.color.address_lists_background))) {
        // Titles are resolved in page order, so tab i always labels pager page i.
        val titles = data.pages.map { it.ui.titleTextResource.getText(context).toString() }

        // Tabs gets the same pagerState, so its indicator tracks the pager position during swipes
        // and animations.
        Tabs(
            tabs = titles.toImmutableList(),
            pagerState = pagerState,
            tabsHeight = tabsHeight,
            indicatorColor = colors.tabIndicatorColor,
            onTabClick = onTabSelected,
        )

        // The page count equals the list size, so index always stays inside data.pages.
        HorizontalPager(count = data.pages.size, state = pagerState) { index ->
            AddressesPage(data.pages[index], pageHeight)
        }
    }
}

@Composable
fun AddressesPage(page: Page, pageHeight: Dp) {
    // Only DataAndLoading shows the refresh spinner. NoneAndLoading has nothing to show yet and
    // gets the shimmer skeleton instead.
    val isLoading = page.state is PageState.DataAndLoading
    // The state is remembered but its refreshing flag follows isLoading on each recomposition.
    val refreshState = rememberSwipeRefreshState(isLoading)
    // Swiping is allowed only in the settled Data state. This blocks a new pull while a refresh is
    // running and on pages with no list.
    val hasData = page.state is PageState.Data

    SwipeRefresh(
        state = refreshState,
        onRefresh = { page.callbacks.onRefresh(page.index) },
        swipeEnabled = hasData,
        indicator = { state, trigger -> SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger) },
        content = {
            // List state used for the scroll-to-top action
            val listState = rememberLazyListState()

            // Execute scroll-to-top action when flag set
            LaunchedEffect(page.actions.scrollToTop) {
                // The effect restarts whenever the flag changes. A false value does nothing. The
                // callback fires only after the animation ends, so the caller can clear the flag.
                // While the flag stays true, the effect does not run again.
                if (page.actions.scrollToTop) {
                    listState.animateScrollToItem(0)
                    page.callbacks.onScrolledToTop(page.index)
                }
            }

            when (val s = page.state) {
                is PageState.NotAvailable -> {
                    // The bottom padding of pageHeight lifts the centered slot above whatever
                    // covers the lower part of the page.
                    Box(
                        modifier = Modifier.padding(bottom = pageHeight).fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        page.ui.notAvailableListContent()
                    }
                }

                is PageState.NoneAndLoading -> {
                    // Skeleton rows are 77dp tall, and pageHeight is added to the bottom padding
                    // as on the other states.
                    ShimmerColumn(
                        height = 77.dp,
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = pageHeight),
                        content = { AddressItemSkeleton() },
                    )
                }

                is PageState.NoneAndError -> {
                    Box(
                        modifier = Modifier.padding(bottom = pageHeight).fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The error slot fills the same centered box as the not-available slot.
                        page.ui.errorListContent()
                    }
                }

                is PageState.Data, is PageState.DataAndLoading -> {
                    // A null address list is treated like an empty one, so both reach the
                    // empty-state branch.
                    val addresses = s.getAddresses().orEmpty()
                    if (addresses.isEmpty()) {
                        // Scrollable so that the pull-to-refresh gesture works on the empty state
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                                .padding(bottom = pageHeight),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The slot content is supplied per page, so each tab can show its own
                            // empty message.
                            page.ui.emptyListContent()
                        }
                    } else {
                        // listState is shared with the scroll-to-top effect, so that action only
                        // has an effect while this list is showing.
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            state = listState,
                            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp + pageHeight),
                            content = {
                                items(addresses, key = { item -> item.id }) { item ->
                                    AddressItem(
                                        view = item,
                                        onClick = page.callbacks.onAddressClicked,
                                        modifier = Modifier.animateItem(),
                                    )
                                }
                            },
                        )
                    }
                }
            }
        },
    )
}

/**
 * The sample data has a first page in DataAndLoading with four addresses, so the spinner shows and
 * swiping is off. The second page is NotAvailable, and its empty slot lambda renders nothing
 * inside the centered box. All callbacks do nothing.
 */
fun addressesPreviewData(): AddressesData =
    AddressesData(
        pages = persistentListOf(
            Page(
                index = 0,
                ui = PageUiData(
                    titleTextResource = TextResource.fromRes(R.string.address_lists_first_tab),
                    notAvailableListContent = { },
                    emptyListContent = { },
                    errorListContent = { },
                ),
                callbacks = PageCallbacks(
                    onRefresh = {},
                    onAddressClicked = {},
                    onScrolledToTop = {},
                ),
                state = PageState.DataAndLoading(
                    persistentListOf(
                        AddressView(
                            id = 1,
                            coinIconUrl = "XRP",
                            address = "rExampleXrpAddress0000000000000000",
                            label = "",
                            coinTicker = "XRP",
                            extraId = "154314622",
                            extraIdLabel = "Destination Tag"
                        ),
                        AddressView(
                            id = 2,
                            coinIconUrl = "USDC",
                            address = "0x0000000000000000000000000000000000000001",
                            label = "",
                            coinTicker = "USDC",
                            coinNetwork = "erc20",
                            primaryColorNetwork = "#744412",
                            secondaryColorNetwork = "#fed8a5",
                        ),
                        AddressView(
                            id = 3,
                            coinIconUrl = "BNB",
                            address = "0x0000000000000000000000000000000000000002",
                            label = "",
                            coinTicker = "BNB",
                            coinNetwork = "bep2",
                            extraId = "11111",
                            extraIdLabel = "Memo ID"
                        ),
                        AddressView(
                            id = 4,
                            coinIconUrl = "BTC",
                            address = "3ExampleBtcAddress0000000000000000",
                            label = "",
                            coinTicker = "BTC"
                        ),
                    )
                ),
                actions = PageActions(),
            ),
            Page(
                index = 1,
                ui = PageUiData(
                    titleTextResource = TextResource.fromRes(R.string.address_lists_second_tab),
                    notAvailableListContent = { },
                    emptyListContent = { },
                    errorListContent = {},
                ),
                callbacks = PageCallbacks(
                    onRefresh = {},
                    onAddressClicked = {},
                    onScrolledToTop = {},
                ),
                state = PageState.NotAvailable,
                actions = PageActions(),
            ),
        )
    )
