/*
 * Builds the Explore screen from an ExploreViewState. The top bar shows the title, a period button
 * and a search bar; the button and search bar slide in and out as the top-nav state changes. Below
 * the bar, a swipe-to-refresh area shows either a full-screen error with a retry action or one
 * lazy list. That list holds stories, a first banner, the watchlist, news and a second banner in a
 * state-chosen order, followed by section titles and coins. Callbacks pass down from
 * ExploreMainRoot through Content and RenderData to the item builders. The only state held here is
 * the list's scroll position and a scroll-to-top request that is acknowledged through
 * onScrolledToTop.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.explore.PeriodChoiceButton
import com.jalveno.app.compose.feature.explore.SectionTitleButton
import com.jalveno.app.compose.feature.explore.coins.CoinItem
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.compose.ui_kit.errors.FullScreenError
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.SearchButton
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.explore.main.R
import com.jalveno.app.ui.feature.explore.main.ui.ContentViewState
import com.jalveno.app.ui.feature.explore.main.ui.ExploreViewState
import com.jalveno.app.ui.feature.explore.main.ui.FirstBannerType
import com.jalveno.app.ui.feature.explore.main.ui.ItemViewState
import com.jalveno.app.ui.feature.explore.main.ui.SecondBannerPosition
import com.jalveno.app.ui.feature.explore.main.ui.SecondBannerType
import com.jalveno.app.ui.feature.explore.main.ui.SecondBannerViewState
import com.jalveno.app.ui.feature.explore.main.ui.TopNavState
import com.jalveno.app.ui.feature.referralprogram.banner.RpBannerWidget
import com.jalveno.app.widget.news.carousel.NewsCarouselWidget
import com.jalveno.app.widget.questionnaire.QuestionnaireOurFirstHelloWidget
import com.jalveno.app.widget.questionnaire.QuestionnaireWidget
import com.jalveno.app.widget.safepal.banner.SafepalBannerWidget
import com.jalveno.app.widget.stories.StoriesWidget
import com.jalveno.app.widget.watchlist.WatchlistWidget
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.LocalScreenPadding

/**
 * Screen entry point: a column with the top navigation bar above the swipe-to-refresh content.
 * Every callback is forwarded unchanged, either to the top bar or to Content.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ExploreMainRoot(
    state: ExploreViewState,
    onWatchlistWidgetStateChange: (Boolean) -> Unit,
    onQuestionnaireWidgetErrorCallback: (SurveyResult.Error, () -> Unit) -> Unit,
    onPositiveRateClick: () -> Unit,
    onNegativeRateClick: () -> Unit,
    onCoinClick: (String) -> Unit,
    onClickSection: (String, Boolean) -> Unit,
    onRefresh: () -> Unit,
    onRetryClick: () -> Unit,
    onPeriodClick: () -> Unit,
    onScrolledToTop: () -> Unit,
    onReferAFriendCloseClick: () -> Unit,
    onReferAFriendClick: () -> Unit,
    onAlertsBannerCloseClick: () -> Unit,
    onAlertsBannerClick: () -> Unit,
    onXmasBannerClick: () -> Unit,
    onXmasBannerCloseClick: () -> Unit,
) {
    // statusBarsPadding keeps the bar out from under the status bar. testTagsAsResourceId exposes
    // test tags in this subtree, such as "lcCategories", as resource ids for UI automation.
    Column(
        modifier = Modifier.statusBarsPadding()
            .semantics { testTagsAsResourceId = true }
            .background(colorResource(R.color.explore_background))
    ) {
        // animateContentSize lets the bar's height change smoothly when the search bar below it
        // appears or disappears.
        TopNav(
            modifier = Modifier.animateContentSize(),
            middleContent = MiddleContent.Title(
                text = R.string.explore_title.spannableString,
                titleAlign = TextAlign.Start,
            ),
            backgroundColor = AppTheme.colors.background,
            actions = {
                AnimatedVisibility(
                    visible = state.topNavState is TopNavState.Data,
                    enter = fadeIn() + expandHorizontally(expandFrom = Alignment.End),
                    exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.End)
                ) {
                    // changePeriodValue is read from the base TopNavState type, not from Data. So
                    // this line still compiles and runs while the exit animation plays after the
                    // state stops being Data.
                    PeriodChoice(state.topNavState.changePeriodValue, onPeriodClick)
                }
            },
            belowContent = {
                AnimatedVisibility(
                    visible = (state.topNavState as? TopNavState.Data)?.shouldShowSearchBar ?: false,
                    enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
                    exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
                ) {
                    // The search button reuses onClickSection with the key "all" and true, the
                    // same callback that section title taps use.
                    SearchButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        { onClickSection("all", true) }
                    )
                }
            }
        )

        // data is null when the content is in its error state, so no refresh spinner is shown over
        // the error screen.
        val data = state.contentState as? ContentViewState.Data

        // The remembered swipe state takes isRefreshing on each recomposition. onRefresh only
        // requests a refresh; the spinner stays until the content state reports isRefreshing as
        // false.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = data != null && data.isRefreshing),
            onRefresh = onRefresh,
            indicator = { refreshState, refreshTrigger ->
                SwipeRefreshIndicator(state = refreshState, refreshTriggerDistance = refreshTrigger)
            }
        ) {
            Content(
                state = state,
                onWatchlistWidgetStateChange = onWatchlistWidgetStateChange,
                onQuestionnaireWidgetErrorCallback = onQuestionnaireWidgetErrorCallback,
                onPositiveRateClick = onPositiveRateClick,
                onNegativeRateClick = onNegativeRateClick,
                onCoinClick = onCoinClick,
                onClickSection = onClickSection,
                onRetryClick = onRetryClick,
                onScrolledToTop = onScrolledToTop,
                onReferAFriendCloseClick = onReferAFriendCloseClick,
                onReferAFriendClick = onReferAFriendClick,
                onAlertsBannerCloseClick = onAlertsBannerCloseClick,
                onAlertsBannerClick = onAlertsBannerClick,
                onXmasBannerClick = onXmasBannerClick,
                onXmasBannerCloseClick = onXmasBannerCloseClick,
            )
        }
    }
}

/**
 * Chooses what fills the refresh area from contentState. EmptyAndError shows the full-screen
 * error, whose action calls onRetryClick. Data hands the item list, the scroll flag and both
 * banner choices to RenderData.
 */
@Composable
private fun Content(
    state: ExploreViewState,
    onWatchlistWidgetStateChange: (Boolean) -> Unit,
    onQuestionnaireWidgetErrorCallback: (SurveyResult.Error, () -> Unit) -> Unit,
    onPositiveRateClick: () -> Unit,
    onNegativeRateClick: () -> Unit,
    onCoinClick: (String) -> Unit,
    onClickSection: (String, Boolean) -> Unit,
    onRetryClick: () -> Unit,
    onScrolledToTop: () -> Unit,
    onReferAFriendCloseClick: () -> Unit,
    onReferAFriendClick: () -> Unit,
    onAlertsBannerCloseClick: () -> Unit,
    onAlertsBannerClick: () -> Unit,
    onXmasBannerClick: () -> Unit,
    onXmasBannerCloseClick: () -> Unit,
) {
    // The image id and message reach FullScreenError as lambdas, so the error view reads them only
    // when it needs them.
    when (state.contentState) {
        is ContentViewState.EmptyAndError -> FullScreenError(
            { (state.contentState as ContentViewState.EmptyAndError).imageId },
            { (state.contentState as ContentViewState.EmptyAndError).message },
            Modifier.smartPadding(),
            onAction = onRetryClick
        )

        is ContentViewState.Data -> {
            // Repeats the type check made by the branch so the Data fields can be read.
            val contentState = state.contentState as ContentViewState.Data

            RenderData(
                data = contentState.data,
                shouldScrollToTop = contentState.shouldScrollToTop,
                firstBannerType = contentState.firstBannerType,
                secondBannerState = contentState.secondBannerState,
                onWatchlistWidgetStateChange = onWatchlistWidgetStateChange,
                onQuestionnaireWidgetErrorCallback = onQuestionnaireWidgetErrorCallback,
                onPositiveRateClick = onPositiveRateClick,
                onNegativeRateClick = onNegativeRateClick,
                onCoinClick = onCoinClick,
                onClickSection = onClickSection,
                onScrolledToTop = onScrolledToTop,
                onReferAFriendCloseClick = onReferAFriendCloseClick,
                onReferAFriendClick = onReferAFriendClick,
                onAlertsBannerCloseClick = onAlertsBannerCloseClick,
                onAlertsBannerClick = onAlertsBannerClick,
                onXmasBannerClick = onXmasBannerClick,
                onXmasBannerCloseClick = onXmasBannerCloseClick,
            )
        }
    }
}

/**
 * Builds the top bar's period button label by inserting the resolved period text into the
 * explore_period string. A Span then marks that same text with Medium weight, so only the period
 * value inside the label is emphasised.
 */
@Composable
private fun PeriodChoice(
    period: TextResource,
    onClick: () -> Unit = {}
) {
    // Resolved once so that the exact same string serves both as the format argument and as the
    // span target.
    val periodText = asString(period)

    PeriodChoiceButton(
        SpannableString(
            stringResource(R.string.explore_period, periodText).toTextResource(),
            persistentListOf(Span.Weight(periodText, FontWeight.Medium))
        ),
        Modifier.padding(end = 8.dp),
        onClick
    )
}

/**
 * Renders the lazy list for the Data state and handles scroll-to-top requests. Item order is fixed
 * except for where the second banner sits relative to news.
 */
@Composable
private fun RenderData(
    data: ImmutableList<ItemViewState>,
    shouldScrollToTop: Boolean,
    firstBannerType: FirstBannerType,
    secondBannerState: SecondBannerViewState,
    onWatchlistWidgetStateChange: (Boolean) -> Unit,
    onQuestionnaireWidgetErrorCallback: (SurveyResult.Error, () -> Unit) -> Unit,
    onPositiveRateClick: () -> Unit,
    onNegativeRateClick: () -> Unit,
    onCoinClick: (String) -> Unit,
    onClickSection: (String, Boolean) -> Unit,
    onScrolledToTop: () -> Unit,
    onReferAFriendCloseClick: () -> Unit,
    onReferAFriendClick: () -> Unit,
    onAlertsBannerCloseClick: () -> Unit,
    onAlertsBannerClick: () -> Unit,
    onXmasBannerClick: () -> Unit,
    onXmasBannerCloseClick: () -> Unit,
) {
    // Kept across recompositions so scroll position survives refreshes and list updates.
    val listState = rememberLazyListState()
    // This scope lives as long as RenderData stays in composition, not just as long as the effect
    // below.
    val coroutineScope = rememberCoroutineScope()

    if (shouldScrollToTop) {
        // LaunchedEffect runs once each time shouldScrollToTop becomes true, so recompositions
        // while the flag stays set do not launch another coroutine before it is cleared through
        // onScrolledToTop.
        LaunchedEffect(Unit) {
            // Launching in the composable's scope instead of the effect's own scope means the
            // animation and the onScrolledToTop call still finish if the flag clears and the
            // effect leaves composition mid-scroll.
            coroutineScope.launch {
                // Animates back to the top only when the list is near it already
                if (listState.firstVisibleItemIndex <= 1) {
                    // For example, with the first banner at the top (index 1) the list animates to
                    // index 0. With index 5 showing, the list stays where it is.
                    listState.animateScrollToItem(0)
                }

                // Called whether or not the list moved, so the request is used up even when the
                // user has scrolled far down.
                onScrolledToTop()
            }
        }
    }

    // The bottom padding of the bottom navigation height plus 16dp lets the last coin scroll clear
    // of the bottom navigation.
    LazyColumn(
        modifier = Modifier
            .testTag("lcCategories")
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = LocalScreenPadding.current.bottomNavHeight + 16.dp)
    ) {
        // Emission order is screen order. Each fixed item has a constant key, so Compose keeps its
        // state across data updates.
        storiesItem()

        // The first banner item is always emitted, even for None. Showing or hiding a banner
        // therefore resizes an existing item instead of inserting or removing one.
        FirstBannerItem(
            firstBannerType = firstBannerType,
            onReferAFriendClick = onReferAFriendClick,
            onReferAFriendCloseClick = onReferAFriendCloseClick,
            onAlertsBannerCloseClick = onAlertsBannerCloseClick,
            onAlertsBannerClick = onAlertsBannerClick,
            onXmasBannerClick = onXmasBannerClick,
            onXmasBannerCloseClick = onXmasBannerCloseClick
        )

        WatchlistItem(onWatchlistWidgetStateChange = onWatchlistWidgetStateChange)

        // Both branches emit the same two keys in swapped order. For example, AFTER_WATCHLIST
        // yields stories, firstBanner, watchlist, secondBanner, news, then coins, while AFTER_NEWS
        // puts news before secondBanner.
        when (secondBannerState.position) {
            SecondBannerPosition.AFTER_WATCHLIST -> {
                SecondBannerItem(
                    secondBannerState = secondBannerState,
                    onQuestionnaireWidgetErrorCallback = onQuestionnaireWidgetErrorCallback,
                    onPositiveRateClick = onPositiveRateClick,
                    onNegativeRateClick = onNegativeRateClick
                )
                newsItem()
            }

            SecondBannerPosition.AFTER_NEWS -> {
                newsItem()
                SecondBannerItem(
                    secondBannerState = secondBannerState,
                    onQuestionnaireWidgetErrorCallback = onQuestionnaireWidgetErrorCallback,
                    onPositiveRateClick = onPositiveRateClick,
                    onNegativeRateClick = onNegativeRateClick
                )
            }
        }

        // Section and coin keys must be unique across the whole list, including "stories", "news"
        // and the banner and watchlist keys, because LazyColumn rejects duplicate keys.
        coinItems(
            data = data,
            onClickSection = onClickSection,
            onCoinClick = onCoinClick
        )
    }
}

/**
 * A single keyed news carousel item. The widget takes no arguments from this screen.
 */
private fun LazyListScope.newsItem() {
    item(
        key = "news",
        contentType = "news"
    ) {
        NewsCarouselWidget()
    }
}

/**
 * A single keyed stories item placed first in the list.
 */
private fun LazyListScope.storiesItem() {
    item(
        key = "stories",
        contentType = "stories"
    ) {
        StoriesWidget()
    }
}

/**
 * Emits one list item per entry in data, in the given order: section titles as buttons and coins
 * as rows.
 */
private fun LazyListScope.coinItems(
    data: ImmutableList<ItemViewState>,
    onClickSection: (String, Boolean) -> Unit,
    onCoinClick: (String) -> Unit
) {
    // A key comes from section.key or coin.id, so a section key equal to a coin id would clash.
    // contentType 1 or 2 lets Compose reuse item compositions only between items of the same kind.
    items(
        items = data,
        key = { item ->
            when (item) {
                is ItemViewState.Section -> item.section.key
                is ItemViewState.Coin -> item.coin.id
            }
        },
        contentType = { item ->
            when (item) {
                is ItemViewState.Section -> 1
                is ItemViewState.Coin -> 2
            }
        }
    ) { viewState ->
        when (viewState) {
            is ItemViewState.Section -> SectionTitleButton(
                viewState.section,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                onClickSection
            )

            is ItemViewState.Coin -> CoinItem(
                viewState.coin,
                Modifier.fillMaxWidth(),
                onCoinClick
            )
        }
    }
}

/**
 * Emits the first banner slot and chooses its content from firstBannerType. It takes one click and
 * one close callback for each dismissible banner.
 */
private fun LazyListScope.FirstBannerItem(
    firstBannerType: FirstBannerType,
    onReferAFriendClick: () -> Unit,
    onReferAFriendCloseClick: () -> Unit,
    onAlertsBannerCloseClick: () -> Unit,
    onAlertsBannerClick: () -> Unit,
    onXmasBannerClick: () -> Unit,
    onXmasBannerCloseClick: () -> Unit
) {
    item(
        key = "firstBanner",
        contentType = "firstBanner"
    ) {
        // animateContentSize animates the slot between zero height (None) and a banner's height
        // when the type changes.
        Box(modifier = Modifier.animateContentSize()) {
            // The shared spacing for the banners below: 32dp above, 8dp below and 16dp at the
            // sides.
            val bannerModifier = Modifier.smartPadding(top = 32.dp, bottom = 8.dp, horizontal = 16.dp)

            when (firstBannerType) {
                // An empty Box keeps the keyed item in the list at zero size.
                FirstBannerType.None -> Unit

                FirstBannerType.ReferAFriend -> ReferAFriendBanner(
                    true,
                    bannerModifier,
                    onReferAFriendClick,
                    onReferAFriendCloseClick
                )

                // AlertsBanner takes the close callback before the click callback, the reverse of
                // XmasBanner below.
                FirstBannerType.Alerts -> AlertsBanner(onAlertsBannerCloseClick, onAlertsBannerClick, bannerModifier)

                FirstBannerType.Xmas -> XmasBanner(onXmasBannerClick, onXmasBannerCloseClick, bannerModifier)

                // Builds its own modifier with the same values as bannerModifier.
                FirstBannerType.Safepal -> SafepalBannerWidget(
                    Modifier.smartPadding(top = 32.dp, bottom = 8.dp, horizontal = 16.dp)
                )

                FirstBannerType.RpBanner -> RpBannerWidget(bannerModifier)
            }
        }
    }
}

/**
 * Emits the keyed watchlist item 24dp below the first banner slot. The widget reports its state
 * through onWatchlistWidgetStateChange.
 */
private fun LazyListScope.WatchlistItem(
    onWatchlistWidgetStateChange: (Boolean) -> Unit
) {
    item(
        key = "watchlist",
        contentType = "watchlist"
    ) {
        WatchlistWidget(
            Modifier.padding(top = 24.dp),
            onWatchlistWidgetStateChange
        )
    }
}

/**
 * Emits the second banner slot. Its content comes from secondBannerState.type, and its placement
 * is decided by RenderData.
 */
private fun LazyListScope.SecondBannerItem(
    secondBannerState: SecondBannerViewState,
    onQuestionnaireWidgetErrorCallback: (SurveyResult.Error, () -> Unit) -> Unit,
    onPositiveRateClick: () -> Unit,
    onNegativeRateClick: () -> Unit
) {
    item(
        key = "secondBanner",
        contentType = "secondBanner"
    ) {
        // As with the first banner, the Box animates between empty and filled. These banners get
        // 32dp top padding but no bottom padding.
        Box(modifier = Modifier.animateContentSize()) {
            // Binding type to a val lets the branches read type.data after the smart cast.
            when (val type = secondBannerState.type) {
                is SecondBannerType.None -> Unit

                is SecondBannerType.QuestionnaireOurFirstHello -> QuestionnaireOurFirstHelloWidget(
                    Modifier
                        .smartPadding(top = 32.dp, horizontal = 16.dp)
                        .fillMaxWidth(),
                    type.data,
                    onQuestionnaireWidgetErrorCallback
                )

                is SecondBannerType.Questionnaire -> QuestionnaireWidget(
                    Modifier
                        .smartPadding(top = 32.dp, horizontal = 16.dp)
                        .fillMaxWidth(),
                    onQuestionnaireWidgetErrorCallback
                )

                is SecondBannerType.RateUs -> RateUsBanner(
                    Modifier.smartPadding(top = 32.dp, horizontal = 16.dp),
                    onPositiveRateClick,
                    onNegativeRateClick
                )
            }
        }
    }
}
