/*
 * Builds the coin info screen in Compose: a top bar with a title, an optional network badge and a
 * watchlist toggle, above a set of widget pages shown either as tabs with a swipeable pager or as
 * a single page. The caller passes the view state as a lambda, and each child reads only its own
 * part (top nav or content) inside its own lambda. Both tab clicks and swipes leave through
 * onTabClick, and the page index that returns in the content state moves the pager, so one
 * external index drives the selected page. A private builder assembles a sample bitcoin view state
 * with three pages.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.SearchDirection
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.ToggleIconButton
import com.jalveno.app.compose.ui_kit.tabs.ScrollableTabs
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.ui.feature.explore.coininfo.R
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoCallbacks
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoContentState
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoPageState
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoScreenParams
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoTopNavState
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoViewState
import com.jalveno.app.widget.alertslist.AlertListWidgetNavigationSource
import com.jalveno.app.widget.alertslist.AlertsListWidget
import com.jalveno.app.widget.alertslist.AlertsListWidgetParams
import com.jalveno.app.widget.coinoverview.CoinOverviewWidget
import com.jalveno.app.widget.coinoverview.CoinOverviewWidgetParams
import com.jalveno.app.widget.cointransactions.CoinTransactionsWidget
import com.jalveno.app.widget.news.coin.NewsCoinWidget
import com.jalveno.app.widget.news.coin.NewsCoinWidgetParams
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

/**
 * Stacks the top bar over the content and wires the callbacks; onBack goes to both the back icon
 * and the content.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CoinInfoScreen(
    modifier: Modifier = Modifier,
    viewState: () -> CoinInfoViewState,
    callbacks: CoinInfoCallbacks,
) {
    // Setting testTagsAsResourceId exposes test tags as resource ids to UI automation, which is
    // why the experimental opt-in is needed.
    Column(
        modifier = modifier.smartPadding().statusBarsPadding()
            .semantics { testTagsAsResourceId = true }
            .background(colorResource(R.color.a))
    ) {
        TopNav({ viewState().topNavState }, callbacks.onBack, callbacks.onToggleWatchlist)

        CoinInfoContent(
            contentStateProvider = { viewState().contentState },
            modifier = Modifier.fillMaxSize(),
            onTabClick = callbacks.onTabClick,
            onBack = callbacks.onBack
        )
    }
}

/**
 * Reads the top nav state once, then builds the bar: the title wraps to at most two lines with an
 * ellipsis, and a bottom divider is added only when showBottomBorder is true.
 */
@Composable
private fun TopNav(
    topNavStateProvider: () -> CoinInfoTopNavState,
    onBack: () -> Unit,
    onToggleWatchlist: () -> Unit,
) {
    val state = topNavStateProvider()
    TopNav(
        navigationIcon = {
            Back(onClick = onBack)
        },
        middleContent = MiddleContent.Custom(Arrangement.Center) {
            SpannableText(
                text = state.title,
                modifier = Modifier,
                style = AppTheme.typography.title,
                color = colorResource(R.color.e),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The badge appears only when a network name is present, and the provider forces full
            // content alpha so any alpha set by an enclosing provider does not fade it.
            state.network?.let { network ->
                CompositionLocalProvider(LocalContentAlpha provides 1f) {
                    NetworkTypeBadge(
                        name = network,
                        modifier = Modifier.smartPadding(all = 8.dp),
                        primaryColor = state.primaryColorNetwork,
                        secondaryColor = state.secondaryColorNetwork
                    )
                }
            }
        },
        actions = {
            watchlistActionIcon(state.isInWatchlist, onToggleWatchlist)
        },
        divider = if (state.showBottomBorder) { { Divider() } } else null
    )
}

/**
 * A null isInWatchlist hides the button entirely, while true or false picks both the checked state
 * and the tint colour.
 */
@Composable
private fun watchlistActionIcon(isInWatchlist: Boolean?, onClick: () -> Unit) {
    if (isInWatchlist != null) {
        ToggleIconButton(
            checked = isInWatchlist,
            checkedIconRes = R.drawable.b,
            checkedColor = colorResource(R.color.g),
            uncheckedIconRes = R.drawable.a,
            uncheckedColor = colorResource(R.color.e),
            tint = colorResource(if (isInWatchlist) R.color.c else R.color.f),
            onClick = onClick
        )
    }
}

/**
 * For ticker "btc" the title becomes "Bitcoin BTC", and the colour span looks for "BTC" from the
 * end, so it lands on the last match. The three title ids and the three pages are listed in the
 * same order (overview, news, alerts), which keeps each tab title next to its page.
 */
private fun createCoinInfoViewState(currentPageIndex: Int): CoinInfoViewState {
    val params = CoinInfoScreenParams(
        ticker = "btc",
    )
    return CoinInfoViewState(
        CoinInfoTopNavState(
            title = SpannableString(
                "Bitcoin ${params.ticker.uppercase()}".toTextResource(),
                persistentListOf(
                    Span.Color(
                        params.ticker.uppercase(),
                        colorId = R.color.d,
                        searchDirection = SearchDirection.EndToStart
                    ),
                )
            ),
            network = "BTC",
            primaryColorNetwork = "#744412",
            secondaryColorNetwork = "#fed8a5",
            showBottomBorder = false,
            isInWatchlist = true
        ),
        CoinInfoContentState(
            persistentListOf(
                R.string.d,
                R.string.c,
                R.string.b
            ),
            persistentListOf(
                CoinInfoPageState.Overview(
                    CoinOverviewWidgetParams(
                        fullName = "Bitcoin",
                        ticker = params.ticker,
                        extraIdName = null,
                        network = null,
                        period = Period.Change24H
                    )
                ),
                CoinInfoPageState.News(
                    NewsCoinWidgetParams(
                        ticker = params.ticker
                    ),
                ),
                CoinInfoPageState.Alerts(
                    AlertsListWidgetParams(
                        ticker = params.ticker,
                        navigationSource = AlertListWidgetNavigationSource.CoinOverview
                    )
                )
            ),
            currentPageIndex = currentPageIndex
        )
    )
}

@Composable
private fun CoinInfoContent(
    contentStateProvider: () -> CoinInfoContentState,
    modifier: Modifier = Modifier,
    onTabClick: (Int) -> Unit,
    onBack: () -> Unit
) {
    // Reading the provider here means this composable, not CoinInfoScreen, recomposes when the
    // content state changes.
    val contentState = contentStateProvider()
    val countPages = contentState.pages.count()
    val initialPage = contentState.currentPageIndex
    // initialPage is used only when the pager state is first created, so for example an index of 2
    // opens on page 2. Later index changes do not reset it and are handled by the effect below,
    // while the page count lambda is read again each time.
    val pagerState = rememberPagerState(initialPage = initialPage) { countPages }

    // Listen to the page changes if the user swipes it.
    LaunchedEffect(pagerState) {
        // Collect from the pager state a snapshotFlow that reads currentPage as the page changes
        snapshotFlow { pagerState.currentPage }.collect { page ->
            // Report the swiped-to page.
            onTabClick(page)
        }
    }

    // Listen to the currently selected tab if it is changed via UI.
    LaunchedEffect(initialPage) {
        // This effect restarts whenever the index in the state changes. The check skips the
        // animation when a swipe already put the pager there: a swipe to page 1 reports
        // onTabClick(1), the state returns 1, and currentPage already equals 1, so nothing
        // happens.
        if (pagerState.currentPage != initialPage) {
            pagerState.animateScrollToPage(initialPage)
        }
    }


    Column(
        modifier = modifier
    ) {
        // Tabs and the pager appear only when there are at least two pages. A single page is drawn
        // without tabs, and zero pages leave the column empty.
        if (countPages > 1) {
            // The highlight follows the pager's currentPage, not the state index, so it moves as
            // soon as a swipe settles, even before the state comes back.
            ScrollableTabs(
                titleIds = contentState.pageTitleIds,
                selectedIndex = pagerState.currentPage,
                onTabClick = onTabClick
            )

            // Keeps one page on each side of the visible one composed, so neighbouring widgets are
            // ready before a swipe reaches them.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                verticalAlignment = Alignment.Top,
            ) { index ->
                tabPageContent(contentState.pages[index], onBack)
            }
        } else if (countPages == 1) {
            tabPageContent(contentState.pages.first(), onBack)
        }
    }
}

@Composable
private fun tabPageContent(
    page: CoinInfoPageState,
    onBack: () -> Unit,
) {
    // Maps each page variant to its widget. Only the overview widget gets onBack, as its onClose.
    when (page) {
        is CoinInfoPageState.Overview -> {
            CoinOverviewWidget(params = page.params, onClose = onBack)
        }

        is CoinInfoPageState.Transactions -> {
            CoinTransactionsWidget(params = page.params)
        }

        is CoinInfoPageState.News -> {
            NewsCoinWidget(params = page.params)
        }

        is CoinInfoPageState.Alerts -> {
            AlertsListWidget(params = page.params)
        }
    }
}
