/*
 * Holds the composable lambdas that ExploreMainRoot uses as slots, plus one that renders the whole
 * screen from a fixed sample state. Each lambda is created once when the object is initialized and
 * is registered under its own integer group key. The refresh, stories and news lambdas are public
 * and have the parameter shapes of the slots they fill. contentBody builds an ExploreViewState by
 * hand and passes it to ExploreMainRoot along with handlers that return without acting. That lets
 * the screen render on its own.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.lcen.LcenViewState
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.explore.SectionViewState
import com.jalveno.app.compose.feature.explore.coins.CoinItemState
import com.jalveno.app.compose.feature.explore.coins.CoinPriceChange
import com.jalveno.app.compose.feature.explore.coins.CoinPriceState
import com.jalveno.app.compose.feature.explore.coins.createPreviewState
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.ui.feature.explore.main.R
import com.jalveno.app.ui.feature.explore.main.ui.ContentViewState
import com.jalveno.app.ui.feature.explore.main.ui.ExploreViewState
import com.jalveno.app.ui.feature.explore.main.ui.FirstBannerType
import com.jalveno.app.ui.feature.explore.main.ui.ItemViewState
import com.jalveno.app.ui.feature.explore.main.ui.SecondBannerPosition
import com.jalveno.app.ui.feature.explore.main.ui.SecondBannerType
import com.jalveno.app.ui.feature.explore.main.ui.SecondBannerViewState
import com.jalveno.app.ui.feature.explore.main.ui.TopNavState
import com.jalveno.app.widget.news.carousel.NewsCarouselWidget
import com.jalveno.app.widget.stories.StoriesWidget
import com.jalveno.app.widget.watchlist.WatchlistState
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

// Shared composable lambdas of ExploreMainRoot, registered under fixed group keys.
object ComposableSingletonsExploreMainRootKt {

    /**
     * Its (SwipeRefreshState, Dp) parameters match the accompanist SwipeRefresh indicator slot, so
     * it can be handed over as that slot directly.
     */
    val refreshIndicatorLambda =
        composableLambdaInstance(
            779310033,
            false,
            ComposableSingletonsExploreMainRootKt::refreshIndicator)

    /**
     * The key is fixed. Changing it makes Compose treat the stories content as a new group and
     * drop its remembered state.
     */
    val storiesLambda =
        composableLambdaInstance(
            1093447816,
            false,
            ComposableSingletonsExploreMainRootKt::storiesContent)

    val newsLambda =
        composableLambdaInstance(
            275207478,
            false,
            ComposableSingletonsExploreMainRootKt::newsContent)

    /**
     * Wraps contentBody, which renders the full screen from the sample state below.
     */
    private val previewLambda =
        composableLambdaInstance(
            577708425,
            false,
            ComposableSingletonsExploreMainRootKt::contentBody)

    @Composable
    private fun refreshIndicator(state: SwipeRefreshState, refreshTrigger: Dp) {
        // Draws the pull-to-refresh spinner in the theme's accent color. The trigger distance that
        // SwipeRefresh passes in is forwarded unchanged.
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            contentColor = AppTheme.colors.accent,
        )
    }

    /**
     * The LazyItemScope parameter lets this serve as a lazy list item body. The item scope itself
     * is not used for sizing.
     */
    @Composable
    private fun storiesContent(itemScope: LazyItemScope) {
        // Only a 16dp top inset is applied and the widget fills the row's width, so it runs edge
        // to edge under the item above.
        StoriesWidget(
            modifier =
                Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp).fillMaxWidth())
    }

    @Composable
    private fun newsContent(itemScope: LazyItemScope) {
        // Uses a 24dp top gap, wider than the stories row. No fillMaxWidth is applied, so the
        // carousel sizes to its own content width.
        NewsCarouselWidget(
            modifier =
                Modifier.padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 0.dp)
        )
    }

    /**
     * The sample content lists two sections, "All" and "Popular", and each is followed by two
     * Bitcoin rows with identical price data. That makes six items, with the section headers at
     * indexes 0 and 3.
     */
    @Composable
    private fun contentBody(it: Boolean) {
        // The sixteen handlers are passed by position and must follow ExploreMainRoot's parameter
        // order. Twelve of them are no-argument functions, so swapping two of those, such as
        // onSearchClick and onSortClick, would still compile but wire the wrong action. The state
        // sets updating and empty to false and picks ReferAFriend for the first banner. It places
        // the Questionnaire banner after the watchlist.
        ExploreMainRoot(
            ExploreViewState(
                topNavState = TopNavState.Data(
                    title = TextResource.of("24H"),
                    select = true
                ),
                content = ContentViewState.Data(
                    items = persistentListOf(
                        ItemViewState.Section(
                            SectionViewState(
                                title = "All".toTextResource(),
                                key = "all"
                            )
                        ),
                        ItemViewState.Coin(
                            CoinItemState(
                                "all-btc",
                                "btc",
                                "",
                                "Bitcoin",
                                null,
                                false,
                                LcenViewState.Content(
                                    CoinPriceState(
                                        priceText = "$46,598.95".toTextResource(),
                                        priceChange = CoinPriceChange("+50.1%", R.color.positive_change),
                                        smallChartState = createPreviewState(),
                                    )
                                ),
                                tag = "BTC",
                            )
                        ),
                        ItemViewState.Coin(
                            CoinItemState(
                                "all-btc1",
                                "btc",
                                "",
                                "Bitcoin",
                                null,
                                true,
                                LcenViewState.Content(
                                    CoinPriceState(
                                        priceText = "$46,598.95".toTextResource(),
                                        priceChange = CoinPriceChange("+50.1%", R.color.positive_change),
                                        smallChartState = createPreviewState(),
                                    )
                                ),
                                tag = "BTC",
                            )
                        ),
                        ItemViewState.Section(
                            SectionViewState(
                                title = "Popular".toTextResource(),
                                key = "popular"
                            )
                        ),
                        ItemViewState.Coin(
                            CoinItemState(
                                "popular-btc",
                                "btc",
                                "",
                                "Bitcoin",
                                null,
                                false,
                                LcenViewState.Content(
                                    CoinPriceState(
                                        priceText = "$46,598.95".toTextResource(),
                                        priceChange = CoinPriceChange("+50.1%", R.color.positive_change),
                                        smallChartState = createPreviewState(),
                                    )
                                ),
                                tag = "BTC",
                            )
                        ),
                        ItemViewState.Coin(
                            CoinItemState(
                                "popular-btc1",
                                "btc",
                                "",
                                "Bitcoin",
                                null,
                                false,
                                LcenViewState.Content(
                                    CoinPriceState(
                                        priceText = "$46,598.95".toTextResource(),
                                        priceChange = CoinPriceChange("+50.1%", R.color.positive_change),
                                        smallChartState = createPreviewState(),
                                    )
                                ),
                                tag = "BTC",
                            )
                        ),
                    ),
                    updating = false,
                    empty = false,
                    firstBannerType = FirstBannerType.ReferAFriend,
                    secondBannerState = SecondBannerViewState(
                        type = SecondBannerType.Questionnaire,
                        position = SecondBannerPosition.AFTER_WATCHLIST,
                    ),
                ),
            ),
            ::onWatchlistChange,
            ::onSurveyError,
            ::onSearchClick,
            ::onTopNavSelect,
            ::onCoinSelect,
            ::onCoinFavoriteChange,
            ::onSortClick,
            ::onRetryClick,
            ::onScrollTop,
            ::onRefresh,
            ::onReferAFriendClick,
            ::onFirstBannerDismiss,
            ::onRateUsClick,
            ::onRateUsDismiss,
            ::onSecondBannerClick,
            ::onSecondBannerDismiss,
        )
    }

    /**
     * The parameter type must match the watchlist callback slot of ExploreMainRoot.
     */
    private fun onWatchlistChange(watchlistState: WatchlistState) {

    }

    /**
     * The (SurveyResult.Error, () -> Unit) shape fills the survey error slot. The function
     * argument is not invoked here.
     */
    private fun onSurveyError(e: SurveyResult.Error, function: () -> Unit) {

    }

    private fun onSearchClick() {

    }

    private fun onTopNavSelect() {

    }

    private fun onSortClick() {

    }

    private fun onRetryClick() {

    }

    private fun onScrollTop() {

    }

    private fun onRefresh() {

    }

    private fun onReferAFriendClick() {

    }

    private fun onRateUsClick() {

    }

    private fun onRateUsDismiss() {

    }

    /**
     * Takes the coin id, such as "all-btc", matching the String-keyed coin selection slot.
     */
    private fun onCoinSelect(id: String) {

    }

    /**
     * Takes the coin id and the new liked flag, matching the favorite toggle slot.
     */
    private fun onCoinFavoriteChange(id: String, liked: Boolean) {

    }

    private fun onSecondBannerClick() {

    }

    private fun onSecondBannerDismiss() {

    }

    private fun onFirstBannerDismiss() {

    }
}
