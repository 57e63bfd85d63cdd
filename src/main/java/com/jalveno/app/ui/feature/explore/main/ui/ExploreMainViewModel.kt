/*
 * Backs the explore main screen. It merges twelve feature streams into one ExploreViewState, turns
 * feature events into one-off screen events, and maps UI callbacks to feature calls and
 * navigation. On construction, an initial state is built from each source's current value. The
 * init block then starts observeState, which rebuilds the whole state on every upstream change,
 * and the three event observers. Callbacks such as onScrolledToTop and onErrorStateClick edit
 * _viewState directly, and the next rebuild from observeState replaces those edits.
 */
package com.jalveno.app.ui.feature.explore.main.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.presentation.formatting.formatPercentage
import com.jalveno.app.base.presentation.lcen.LcenViewState
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.feature.explore.SectionViewState
import com.jalveno.app.compose.feature.explore.coins.CoinItemState
import com.jalveno.app.compose.feature.explore.coins.CoinPriceChange
import com.jalveno.app.compose.feature.explore.coins.CoinPriceState
import com.jalveno.app.compose.feature.explore.coins.CoinSmallChartState
import com.jalveno.app.compose.feature.explore.coins.SmallChartPoint
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.explore.entity.Category
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.entity.PriceHistoryItem
import com.jalveno.app.sdk.api.explore.entity.getDisplayName
import com.jalveno.app.sdk.api.explore.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.explore.entity.getNetworkColor
import com.jalveno.app.sdk.api.explore.main.ExploreFeature
import com.jalveno.app.sdk.api.explore.main.entity.ExploreContentState
import com.jalveno.app.sdk.api.explore.main.entity.ExploreData
import com.jalveno.app.sdk.api.explore.main.entity.ExploreEvent
import com.jalveno.app.sdk.api.explore.main.entity.ExploreMainFilter
import com.jalveno.app.sdk.api.explore.main.entity.FirstBannerState
import com.jalveno.app.sdk.api.explore.main.entity.SecondBannerState
import com.jalveno.app.sdk.api.explore.main.entity.getExploreData
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoEvent
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoEvent
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistContentState
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.UiExploreMainFeature
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.valsarex.system.navigation.FlowRouter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import javax.inject.Inject
import com.jalveno.app.sdk.api.auth.login.entity.LoginState

internal class ExploreMainViewModel @Inject constructor(
    feedbackFeatureFactory: FeedbackFeatureFactory,
    private val dispatchers: Dispatchers,
    private val router: FlowRouter,
    private val coinInfoFeature: UiExploreCoinInfoFeature,
    private val coinsFeature: UiExploreCoinsFeature,
    private val exploreFeature: ExploreFeature,
    private val filterFeature: ExploreMainFilterFeature,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    private val loginFeature: AuthLoginFeature,
    private val watchlistFeature: WatchlistFeature,
    private val newsFeature: ExploreNewsFeature,
    private val newsBookmarksFeature: NewsBookmarksFeature,
    private val appEventsFeature: AppEventsFeature,
    private val rateUsFeature: RateUsFeature,
    private val authDataFeature: AuthDataFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val feedbackFormFeature: UiFeedbackFormFeature,
    private val referAFriendFeature: UiReferAFriendFeature,
    private val navigationTabsFeature: UiNavigationTabsFeature,
    private val themesFeature: ThemesFeature,
    private val alertsListFeature: UiAlertsListFeature,
    private val authFlowFeature: UiAuthFlowFeature,
    private val settingsFlowFeature: UiSettingsFlowFeature,
    private val deeplinkFeature: DeeplinkFeature,
    private val accountLoginFeature: AuthLoginFeature,
    private val promosFeature: PromosFeature,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val safepalEntryConfirmedFeature: UiSafepalEntryConfirmedFeature,
    private val startupPermissionsFeature: UiStartupPermissionsFeature,
    private val exploreMainFeature: UiExploreMainFeature
) : ViewModel() {

    companion object

    // Lazy, so the feedback feature is only created on the first negative-rate click, through
    // getFeedbackFeature.
    private val feedbackFeatureLazy = lazy { createFeedbackFeature(feedbackFeatureFactory) }
    // Shown state of the watchlist widget, set by onWatchlistWidgetStateChange. It is one of the
    // combined sources, so a change rebuilds the state and moves the second banner between
    // AFTER_WATCHLIST and AFTER_NEWS.
    private val watchlistShown = MutableStateFlow(false)

    // The remote config holds the referral promo's flag and end time (ms) under these names.
    @Suppress("UNCHECKED_CAST")
    private val referralPromoEnabled = remoteConfigFeature.referralPromoActive as StateFlow<Boolean>

    // An end time of zero or less counts as no end in firstBannerType. This field and
    // referralPromoEnabled must stay declared above _viewState, because its initializer reads them
    // during construction.
    @Suppress("UNCHECKED_CAST")
    private val referralPromoEndTime = remoteConfigFeature.referralPromoEndMs as StateFlow<Long>


    // Built synchronously from each source's current value, so the screen has a full state before
    // observeState's first emission. Property initializers run in declaration order, so every
    // field read by currentViewState must be declared above this line.
    private val _viewState = MutableStateFlow(currentViewState())
    val viewState: StateFlow<ExploreViewState> = _viewState

    // No replay. An event emitted while nothing collects is dropped, and emit suspends until the
    // current collectors take it.
    private val _events = MutableSharedFlow<ExploreMainViewEvent>()
    val events: SharedFlow<ExploreMainViewEvent> = _events

    // Packs the three referral inputs into one Triple, so they fill a single slot of the combine
    // in observeState and are read back at index 11.
    private val referralPromoBannerContext = combine(
        promosFeature.referralPromoState,
        referralPromoEnabled,
        referralPromoEndTime
    ) { referralPromoState, isReferralPromoActive, referralPromoEndMs ->
        Triple(referralPromoState, isReferralPromoActive, referralPromoEndMs)
    }

    private fun isAnyLoading(): Boolean {
        return false
    }

    @Suppress("LongMethod")
    private fun currentViewState(): ExploreViewState {
        return buildViewStateFor(
            exploreContentState = exploreFeature.state.value,
            firstBannerState = exploreFeature.firstBanner.value,
            secondBannerState = exploreFeature.secondBanner.value,
            filter = filterFeature.state.value,
            bookmarkIdsStateTag = newsBookmarksFeature.idsState.value::class.java,
            newsContentState = newsFeature.state.value.content::class.java,
            rateUsStateLoading = rateUsFeature.state.value is RateUsState.Loading,
            watchlistContentState = watchlistFeature.contentState.value,
            watchlistShown = watchlistShown.value,
            currentTheme = themesFeature.currentTheme,
            accountData = authDataFeature.accountData.value,
            referralDataTriple = Triple(
                promosFeature.referralPromoState.value,
                referralPromoEnabled.value,
                referralPromoEndTime.value
            )
        )
    }

    @Suppress("LongMethod", "CognitiveComplexMethod")
    private fun buildViewStateFor(
        exploreContentState: ExploreContentState,
        firstBannerState: FirstBannerState,
        secondBannerState: SecondBannerState,
        filter: ExploreMainFilter,
        bookmarkIdsStateTag: Class<*>,
        newsContentState: Class<*>,
        rateUsStateLoading: Boolean,
        watchlistContentState: WatchlistContentState,
        watchlistShown: Boolean,
        currentTheme: CurrentTheme,
        accountData: AccountData?,
        referralDataTriple: Triple<ReferralPromoState, Boolean, Long>
    ): ExploreViewState {
        // Components are promo state, remote flag, and end time in ms, in the order
        // referralPromoBannerContext packs them.
        val (referralPromoState, isReferralPromoActive, referralPromoEndMs) = referralDataTriple
        val exploreData = exploreContentState.getExploreData()

        // True only if a category of type All exists and has at least one coin. With null explore
        // data the chain yields null, and the == true comparison turns that into false.
        val hasAllCoins = exploreData?.coinsCategories()?.any {
            it.category.type == CategoryType.All && it.coins.isNotEmpty()
        } == true

        val period = periodTitle(filter.period)
        // The watchlist is checked first, so top navigation shows data whenever the watchlist has
        // items, even while explore is empty, loading or in error. Any other case gives None with
        // the same period title.
        val topNavState = when {
            watchlistContentState.content.isNotEmpty() -> TopNavState.Data(period, hasAllCoins)
            exploreContentState is ExploreContentState.Data -> TopNavState.Data(period, hasAllCoins)
            exploreContentState is ExploreContentState.DataAndLoading -> TopNavState.Data(period, hasAllCoins)
            else -> TopNavState.None(period)
        }

        // Sections leave out the All category, which is reached only through findCategory.
        val items = buildCategorySections(exploreContentState.getExploreData())
        // isAnyLoading returns false, so the loading indicator on the content comes from isLoading
        // below.
        val isRefreshing = isAnyLoading()

        // Bookmark and news states arrive here as classes, so they are compared against the class
        // tokens of their loading variants. Any single source in a loading variant makes the whole
        // screen loading.
        val isLoading = bookmarkIdsStateTag == NewsBookmarkIdsState.EmptyAndLoading::class.java ||
            bookmarkIdsStateTag == NewsBookmarkIdsState.DataAndRefreshing::class.java ||
            newsContentState == NewsDataState.DataAndRefreshing::class.java ||
            secondBannerState is SecondBannerState.Loading ||
            watchlistContentState.isRefreshing ||
            rateUsStateLoading ||
            exploreContentState is ExploreContentState.EmptyAndLoading ||
            exploreContentState is ExploreContentState.DataAndLoading ||
            referralPromoState is ReferralPromoState.NoneAndLoading ||
            referralPromoState is ReferralPromoState.DataAndRefreshing

        val firstBanner = firstBannerType(
            firstBannerState,
            referralPromoState,
            isReferralPromoActive,
            referralPromoEndMs
        )

        // Both Loading and NoOne map to no banner, so nothing is shown in the second slot until a
        // concrete banner state arrives.
        val secondBannerType = when (secondBannerState) {
            SecondBannerState.Loading,
            SecondBannerState.NoOne -> SecondBannerType.None
            SecondBannerState.OurFirstHello -> SecondBannerType.QuestionnaireOurFirstHello(
                "Tell us where you found us \u2013 it takes 1 minute.".toTextResource()
            )
            SecondBannerState.Questionnaire -> SecondBannerType.Questionnaire
            SecondBannerState.RateUs -> SecondBannerType.RateUs
        }
        // The second banner follows the watchlist when the widget is shown, and follows the news
        // block otherwise.
        val secondBannerPosition = if (watchlistShown) {
            SecondBannerPosition.AFTER_WATCHLIST
        } else {
            SecondBannerPosition.AFTER_NEWS
        }

        return ExploreViewState(
            topNavState,
            ContentViewState.Data(
                items,
                isRefreshing,
                isLoading,
                firstBanner,
                SecondBannerViewState(secondBannerType, secondBannerPosition)
            )
        )
    }

    @Suppress("CognitiveComplexMethod")
    private fun buildCategorySections(exploreData: ExploreData?): ImmutableList<ItemViewState> {
        val result = mutableListOf<ItemViewState>()
        exploreData
            ?.coinsCategories()
            ?.filterNot { it.category.type == CategoryType.All }
            ?.filter { it.coins.isNotEmpty() }
            ?.forEach { categoryData ->
                val sectionKey = categoryData.category.slug
                result += ItemViewState.Section(
                    SectionViewState(
                        title = categoryTitle(categoryData.category),
                        key = sectionKey
                    )
                )
                result += categoryData.coins.map { coin ->
                    buildCoinItem(coin, categorySlug = sectionKey)
                }
            }
        return result.toImmutableList()
    }

    // Known category types use fixed string resources. Only Other shows the title from the data.
    private fun categoryTitle(category: Category): TextResource {
        return when (category.type) {
            CategoryType.All -> R.string.f1.toTextResource()
            CategoryType.Gainers -> R.string.h1.toTextResource()
            CategoryType.Losers -> R.string.i1.toTextResource()
            CategoryType.Popular -> R.string.j1.toTextResource()
            CategoryType.Recent -> R.string.k1.toTextResource()
            CategoryType.Other -> category.title.toTextResource()
        }
    }

    // Builds one coin row for a section. The sign of the percent change picks the color shared by
    // the change text and the chart.
    private fun buildCoinItem(
        coin: Coin,
        categorySlug: String
    ): ItemViewState.Coin {
        // Kotlin's < and > on BigDecimal use compareTo, which ignores scale, so a change of 0.00
        // falls into the else branch like 0.
        val changeColor = when {
            coin.priceChangePercent > BigDecimal.valueOf(0) -> R.color.v
            coin.priceChangePercent < BigDecimal.valueOf(0) -> R.color.I
            else -> R.color.g
        }
        // A flat line is drawn dashed in the neutral color, whatever the price change.
        val (chartPoints, isLineChart) = buildSmallChart(coin.priceHistory.toList())
        val chartState = CoinSmallChartState(
            colorId = if (isLineChart) R.color.g else changeColor,
            points = chartPoints,
            isDashed = isLineChart
        )
        return ItemViewState.Coin(
            coin = CoinItemState(
                id = "$categorySlug-${coin.ticker}",
                ticker = coin.ticker,
                fullName = coin.fullName ?: coin.tickerUpper.uppercase(Locale.ROOT),
                network = coin.network,
                iconUrl = coin.iconUrl,
                isInWatchlist = coin.isInWatchlist,
                priceData = LcenViewState.Content(
                    CoinPriceState(
                        price = coin.price?.let {
                            // A null price shows the U1 string resource instead of a formatted
                            // amount.
                            it.formatMoney(6).toTextResource()
                        } ?: R.string.U1.toTextResource(),
                        priceChange = CoinPriceChange(
                            string = coin.priceChangePercent.formatPercentage(addPlusSign = true, addMinusSign = true),
                            colorId = changeColor
                        ),
                        chartState = chartState
                    )
                ),
                primaryColorNetwork = coin.getNetworkColor(isLightTheme = themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = coin
                    .getInvertedNetworkColor(isLightTheme = themesFeature.isDarkThemeEnabled()),
                coin = coin.getDisplayName()
            )
        )
    }

    // Returns the points and a flag for a flat line. Fewer than two prices, or a zero price range,
    // gives the empty points drawn as a line. Example with prices 10, 15, 20: min 10, max 20,
    // delta 10, step 1/2. Then x is 0, 0.5, 1 (the last point is pinned to 1), and y = 1 - (p -
    // 10) / 10, which is 1, 0.5, 0.
    private fun buildSmallChart(history: List<PriceHistoryItem>): Pair<ImmutableList<SmallChartPoint>, Boolean> {
        // A line needs at least two points. With 0 or 1 prices the chart falls back to the flat
        // line.
        if (history.size < 2) {
            return CoinSmallChartState.flatLine() to true
        }

        // The list has at least two items here, so both lookups return a value.
        val minValue = history.minByOrNull { it.price }!!.price
        val maxValue = history.maxByOrNull { it.price }!!.price
        val minMaxDelta = maxValue - minValue

        return if (minMaxDelta.toDouble() == 0.0) {
            CoinSmallChartState.flatLine() to true
        } else {
            // lastIndex is at least 1 here, so the step is finite. For 5 prices it is 0.25.
            val step = 1f / history.lastIndex.toFloat()
            // prices are normalized to 0..1 and inverted so that higher prices are drawn higher
            history.mapIndexed { index, item ->
                SmallChartPoint(
                    xFactor = if (index == history.lastIndex) 1f else step * index,
                    yFactor = BigDecimal.ONE.minus(
                        (item.price - minValue)
                            .divide(minMaxDelta, 8, RoundingMode.HALF_UP)
                    ).toFloat()
                )
            }.toImmutableList() to false
        }
    }

    // Exhaustive over Period, so a new period value will not compile until it gets a title here.
    private fun periodTitle(period: Period): TextResource {
        return when (period) {
            Period.Change24H -> R.string.r1.toTextResource()
            Period.Change1W -> R.string.q1.toTextResource()
            Period.Change1M -> R.string.p1.toTextResource()
            Period.Change1H -> R.string.o1.toTextResource()
        }
    }

    // observeState and the explore event observer are launched before the features are started and
    // loaded. The promo event observers are launched after those calls.
    init {
        observeState()
        observeExploreEvents()

        exploreFeature.start()
        newsFeature.loadOrRefresh()
        cryptoCurrenciesFeature.load()
        // Bookmarks are refreshed only for an authorized login. The same check guards the bookmark
        // calls in onRefresh, onRetry and onPause.
        if (loginFeature.state.value.isAuthorized) {
            newsBookmarksFeature.refresh()
        }
        // The same promos call is made in onRefresh and onScreenShown, and is used as the retry
        // for referral promo errors.
        promosFeature.onBackPressed()

        observeSafepalPromoEvents()
        observeReferralPromoEvents()
    }

    fun onWatchlistWidgetStateChange(isShown: Boolean) {
        watchlistShown.value = isShown
    }

    fun onFirstBannerCloseClick() {
        exploreFeature.dismissFirstBanner()
    }

    fun onReferAFriendClick() {
        router.navigateTo(referAFriendFeature.createScreen())
    }

    // update is inline, so the return exits onScrolledToTop without writing when the content is
    // not Data. The change only lasts until observeState publishes the next rebuilt state.
    fun onScrolledToTop() {
        _viewState.update { state ->
            val contentState = state.contentState as? ContentViewState.Data ?: return
            state.copy(contentState = contentState.copy(shouldScrollToTop = false))
        }
    }

    // All is not among the section data, so a Category is built for it here. Any other key is
    // looked up among the current explore categories, and a key with no match returns null.
    private fun findCategory(key: String): Category? {
        return if (key == CategoryType.All.slug) {
            Category(
                title = "All",
                slug = "all",
                type = CategoryType.All
            )
        } else {
            exploreFeature.state.value.getExploreData()?.coinsCategories()
                ?.map { it.category }
                ?.firstOrNull { category -> category.slug == key }
        }
    }

    fun onRetryData() {
        exploreFeature.refresh()
    }

    fun onRefreshClick() {
        exploreFeature.refresh()
    }

    // Pull-to-refresh restarts explore and reloads the other sources. It also fetches remote
    // config on the IO dispatcher, and the fetched values reach the referral flags through their
    // flows.
    fun onRefresh() {
        exploreFeature.start()
        watchlistFeature.refresh()
        newsFeature.loadOrRefresh()
        if (loginFeature.state.value.isAuthorized) {
            newsBookmarksFeature.refresh()
        }
        promosFeature.onBackPressed()
        viewModelScope.launch {
            withContext(dispatchers.ioDispatcher()) {
                remoteConfigFeature.fetchRemoteConfig()
            }
        }
    }

    // Uses the reload and retry variants of each source. It is also passed as the retry action for
    // coin list errors in observeExploreEvents.
    fun onRetry() {
        exploreFeature.start()
        watchlistFeature.refresh()
        newsFeature.reloadOrRefreshIfError()
        if (loginFeature.state.value.isAuthorized) {
            newsBookmarksFeature.reload()
        }
        promosFeature.onRetryClicked()
    }

    fun onScreenShown() {
        exploreFeature.onResume()
        promosFeature.onBackPressed()
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.EXPLORE_MAIN))
        startupPermissionsFeature.onShown()
    }

    // Nothing changes for EmptyAndError. For Data only isRefreshing is cleared, and the next
    // rebuild from observeState replaces that edit.
    fun onErrorStateClick() {
        when (val contentState = _viewState.value.contentState) {
            is ContentViewState.EmptyAndError -> Unit
            is ContentViewState.Data -> {
                _viewState.value = _viewState.value.copy(
                    contentState = contentState.copy(
                        isRefreshing = false
                    )
                )
            }
        }
    }

    // Besides pausing explore, it reloads the watchlist, the bookmarks (when authorized) and the
    // crypto currencies. onStop only pauses explore.
    fun onPause() {
        exploreFeature.onPause()
        watchlistFeature.refresh()
        if (loginFeature.state.value.isAuthorized) {
            newsBookmarksFeature.reload()
        }
        cryptoCurrenciesFeature.load()
    }

    fun onStop() {
        exploreFeature.onPause()
    }

    fun onEmptyClick() {
    }

    fun onBackClick() {
        router.exit()
    }

    fun onSettingsClick() {
        startupPermissionsFeature.showPermissions()
    }

    // Cycles 24H → 1W → 1M → 24H. Any other period, such as 1H, goes back to 24H. The new period
    // is logged before it is applied, and applying it changes filterFeature.state, which rebuilds
    // the view state.
    fun onPeriodClick() {
        val currentPeriod = filterFeature.state.value.period
        val nextPeriod = when (currentPeriod) {
            Period.Change24H -> Period.Change1W
            Period.Change1W -> Period.Change1M
            Period.Change1M -> Period.Change24H
            else -> Period.Change24H
        }
        appEventsFeature.logEvent(AppEvent.Explore.ChangeTimeframe(nextPeriod))
        filterFeature.applyPeriod(nextPeriod)
    }

    fun onCoinClick(ticker: String) {
        appEventsFeature.logEvent(AppEvent.Explore.ClickOnCoin(ticker))
        router.navigateTo(coinInfoFeature.getFragmentScreen(ticker))
    }

    // An unknown key does nothing. The search path navigates without logging a section click. The
    // normal path logs the click and passes the forward animation.
    fun onSectionClick(sectionKey: String, isSearch: Boolean) {
        val category = findCategory(sectionKey) ?: return
        if (isSearch) {
            router.navigateTo(
                coinsFeature.getFragmentScreen(
                    category.title,
                    category.slug,
                    filterFeature.state.value.period,
                    true,
                    true,
                    null
                )
            )
            return
        }
        appEventsFeature.logEvent(AppEvent.Explore.ClickOnSection(sectionKey))
        router.navigateTo(
            coinsFeature.getFragmentScreen(
                category.title,
                category.slug,
                filterFeature.state.value.period,
                false,
                true,
                null,
                ScreenAnimations.forwardAnimation
            )
        )
    }

    // An authorized user is switched to the settings tab first, and then the alerts list is pushed
    // on that tab's flow router. Anyone else gets the auth flow on the top flow router.
    fun onAlertsClick() {
        if (loginFeature.state.value.isAuthorized) {
            navigationTabsFeature.selectTab(Tab.SETTINGS, TabSelectionCause.APP_NAVIGATION)
            settingsFlowFeature.router
                .navigateTo(alertsListFeature.getFragmentScreen())
        } else {
            val authFlowParams = AuthFlowParams(true, true)
            topFlowFeature
                .getFlowRouter()
                .navigateTo(authFlowFeature.getFragmentScreen(authFlowParams))
        }
    }

    // Rate 2 is preselected. The feedback tag below must match the one passed to the factory in
    // createFeedbackFeature.
    fun onNegativeRateClick() {
        appEventsFeature.logEvent(AppEvent.RateUs.OnNegativeBannerClick)
        // The first call here creates the feedback feature through the lazy.
        getFeedbackFeature().selectRate(2)
        rateUsFeature.dismiss()
        topFlowFeature
            .getFlowRouter()
            .navigateTo(feedbackFormFeature.getFragmentScreen("explore-banner-negative-rate"))
    }

    // The success message is emitted in a coroutine, and requestReview is called right away
    // without waiting for that emit.
    fun onPositiveRateClick() {
        appEventsFeature.logEvent(AppEvent.RateUs.OnPositiveBannerClick)
        viewModelScope.launch {
            _events.emit(
                ExploreMainViewEvent.ShowSuccessMessage(
                    R.string.W1.toTextResource(),
                    R.drawable.m1,
                    null
                )
            )
        }
        rateUsFeature.requestReview()
    }

    // A network error gets a retry that runs the caller's callback. Any other error is shown as
    // unrecoverable. Both carry the survey error tag.
    fun onQuestionnaireWidgetErrorEvent(error: SurveyResult.Error, onRetryClicked: () -> Unit) {
        viewModelScope.launch {
            val event = if (error.isNetworkError) {
                ExploreMainViewEvent.ShowRecoverableError(
                    message = error.message,
                    onRetry = onRetryClicked,
                    tag = ErrorTag.SurveyError
                )
            } else {
                ExploreMainViewEvent.ShowUnrecoverableError(
                    message = error.message,
                    tag = ErrorTag.SurveyError
                )
            }
            _events.emit(event)
        }
    }

    // The tag given here is the same string onNegativeRateClick passes to the feedback form
    // screen.
    private fun createFeedbackFeature(feedbackFeatureFactory: FeedbackFeatureFactory): FeedbackFeature {
        return feedbackFeatureFactory.create(
            "explore-banner-negative-rate",
            FeedbackParams(transactionId = null)
        )
    }

    private fun getFeedbackFeature(): FeedbackFeature = feedbackFeatureLazy.value

    // Refreshing and success both hide the coin list error. A refresh error shows a recoverable
    // error with onRetry, or an unrecoverable one, depending on its cause.
    private fun observeExploreEvents() {
        exploreFeature
            .events
            .onEach { event ->
                when (event) {
                    is ExploreEvent.Refreshing,
                    is ExploreEvent.RefreshSuccess -> {
                        _events.emit(
                            ExploreMainViewEvent.HideError(tag = ErrorTag.CoinsLists)
                        )
                    }
                    is ExploreEvent.RefreshError -> {
                        val errorEvent = if (event.cause.isRecoverable) {
                            ExploreMainViewEvent.ShowRecoverableError(
                                message = event.cause.message,
                                onRetry = ::onRetry,
                                tag = ErrorTag.CoinsLists
                            )
                        } else {
                            ExploreMainViewEvent.ShowUnrecoverableError(
                                message = event.cause.message,
                                tag = ErrorTag.CoinsLists
                            )
                        }
                        _events.emit(errorEvent)
                    }
                }
            }
            .flowOn(dispatchers.ioDispatcher())
            .launchIn(viewModelScope)
    }

    // Only refresh errors are handled, and their retry repeats the same promos call used to load
    // the referral promo. All other referral events are ignored.
    private fun observeReferralPromoEvents() {
        promosFeature
            .referralPromoEvents
            .onEach {
                when (it) {
                    is ReferralPromoEvent.RefreshError -> {
                        val errorEvent = if (it.error.isRecoverable) {
                            ExploreMainViewEvent.ShowRecoverableError(
                                message = it.error.message,
                                onRetry = { promosFeature.onBackPressed() },
                                tag = ErrorTag.ReferralPromo
                            )
                        } else {
                            ExploreMainViewEvent.ShowUnrecoverableError(
                                message = it.error.message,
                                tag = ErrorTag.ReferralPromo
                            )
                        }
                        _events.emit(errorEvent)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // A join error offers a retry that joins again. A success hides that error and, when flagged,
    // calls newChain with the explore main screen followed by the entry-confirmed screen.
    private fun observeSafepalPromoEvents() {
        promosFeature
            .getJoinEvents()
            .onEach {
                when (it) {
                    SafepalPromoEvent.Join.Error -> {
                        val errorEvent = ExploreMainViewEvent.ShowRecoverableError(
                            message = R.string.Y0.toTextResource(),
                            onRetry = { promosFeature.joinSafepalPromo() },
                            tag = ErrorTag.Safepal
                        )
                        _events.emit(errorEvent)
                    }
                    is SafepalPromoEvent.Join.Success -> {
                        _events.emit(ExploreMainViewEvent.HideError(tag = ErrorTag.Safepal))

                        if (it.shouldNavigateToEntryConfirmed) {
                            router.newChain(
                                exploreMainFeature.getFragmentScreen(),
                                safepalEntryConfirmedFeature.getScreen()
                            )
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // Pushes a fixed deep link with isKnownInstall false, then logs the banner click.
    fun onXmasBannerClick() {
        val deeplink = Uri.parse("exampleapp://app.example/story?id=14803")
        deeplinkFeature.pushDeepLink(deeplink, isKnownInstall = false)
        appEventsFeature.logEvent(AppEvent.Xmas.ExploreBannerClicked)
    }

    // The referral banner takes priority over any explore banner while the promo is live. Live
    // means the promo state has data, the remote flag is on, and the end time is zero or less or
    // still ahead. Example: with end 1000, the promo is live at time 999 and not at 1000. The
    // ReferAFriend explore state maps to no banner.
    @Suppress("ComplexMethod", "LongParameterList")
    private fun firstBannerType(
        firstBannerState: FirstBannerState,
        referralPromoState: ReferralPromoState,
        isReferralPromoActive: Boolean,
        referralPromoEndMs: Long
    ): FirstBannerType {
        val isReferralPromoLive = (
            referralPromoState is ReferralPromoState.Data ||
                referralPromoState is ReferralPromoState.DataAndRefreshing
            ) &&
            isReferralPromoActive &&
            (referralPromoEndMs <= 0L || System.currentTimeMillis() < referralPromoEndMs)
        // falls back to the explore banner while no referral promo is live
        return if (!isReferralPromoLive) {
            when (firstBannerState) {
                FirstBannerState.Alerts -> FirstBannerType.Alerts
                FirstBannerState.Xmas -> FirstBannerType.Xmas
                FirstBannerState.Safepal -> FirstBannerType.Safepal
                FirstBannerState.ReferAFriend -> FirstBannerType.None
                FirstBannerState.NoOne -> FirstBannerType.None
                FirstBannerState.Loading -> FirstBannerType.None
            }
        } else {
            FirstBannerType.RpBanner
        }
    }

    // Twelve sources exceed the typed combine overloads, so values arrive as an array and are cast
    // by index. The source order here must match those indices and the arguments in
    // currentViewState. Nothing is built until every source has emitted once. Mapping bookmarks
    // and news to their classes, with distinctUntilChanged, means only a change of state variant
    // triggers a rebuild. The onEach sits upstream of flowOn, so both the build and the write run
    // on the IO dispatcher.
    @Suppress("UNCHECKED_CAST")
    private fun observeState() {
        combine(
            exploreFeature.state,
            exploreFeature.firstBanner,
            exploreFeature.secondBanner,
            filterFeature.state,
            newsBookmarksFeature.idsState.map {
                it::class.java
            }.distinctUntilChanged(),
            newsFeature.state.map {
                it.content::class.java
            }.distinctUntilChanged(),
            rateUsFeature.state.map {
                it is RateUsState.Loading
            }.distinctUntilChanged(),
            watchlistFeature.contentState,
            watchlistShown,
            themesFeature.observeCurrentTheme(),
            authDataFeature.accountData,
            referralPromoBannerContext,
        ) {
            buildViewStateFor(
                exploreContentState = it[0] as ExploreContentState,
                firstBannerState = it[1] as FirstBannerState,
                secondBannerState = it[2] as SecondBannerState,
                filter = it[3] as ExploreMainFilter,
                bookmarkIdsStateTag = it[4] as Class<*>,
                newsContentState = it[5] as Class<*>,
                rateUsStateLoading = it[6] as Boolean,
                watchlistContentState = it[7] as WatchlistContentState,
                watchlistShown = it[8] as Boolean,
                currentTheme = it[9] as CurrentTheme,
                accountData = it[10] as AccountData?,
                referralDataTriple = it[11] as Triple<ReferralPromoState, Boolean, Long>
            )
        }
            .onEach {
                _viewState.value = it
            }
            .flowOn(dispatchers.ioDispatcher())
            .launchIn(viewModelScope)
    }
}

/**
 * True only when the state is LoginState.Authorized.
 */
internal val LoginState.isAuthorized: Boolean
    get() = (this is LoginState.Authorized)
