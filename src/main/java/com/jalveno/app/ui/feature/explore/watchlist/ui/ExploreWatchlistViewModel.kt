/*
 * Turns the watchlist feature's coins into the state of the watchlist screen, and routes user
 * actions to navigation, filtering and analytics. uiState combines the main filter period, the
 * watchlist content, the local search text, login updates and the current theme. Each time any of
 * them emits, buildContentState filters the coins by the search text, keeps only three for guests,
 * and maps each coin to an item with a price state and a small chart. Public methods change the
 * search text or period, or pass work on to the watchlist feature, the routers or app events.
 */
package com.jalveno.app.ui.feature.explore.watchlist.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.presentation.formatting.formatPercentage
import com.jalveno.app.base.presentation.lcen.LcenViewState
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.feature.explore.coins.CoinItemState
import com.jalveno.app.compose.feature.explore.coins.CoinPriceChange
import com.jalveno.app.compose.feature.explore.coins.CoinPriceState
import com.jalveno.app.compose.feature.explore.coins.CoinSmallChartState
import com.jalveno.app.compose.feature.explore.coins.SmallChartPoint
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistCoinState
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistCoinStateStatus
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistContentState
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistPriceData
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistPriceHistoryItem
import com.jalveno.app.sdk.feature.explore.watchlist.api.coinIdOrTicker
import com.jalveno.app.sdk.feature.explore.watchlist.api.getPrimaryColorForTheme
import com.jalveno.app.sdk.feature.explore.watchlist.api.getSecondaryColorForTheme
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.valsarex.system.navigation.FlowRouter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * Injected dependencies. router moves within this screen's flow; topFlow's router is used only to
 * open the auth flow.
 */
class ExploreWatchlistViewModel @Inject constructor(
    private val router: FlowRouter,
    private val watchlist: WatchlistFeature,
    private val coinInfo: UiExploreCoinInfoFeature,
    private val mainFilter: ExploreMainFilterFeature,
    private val authData: AuthDataFeature,
    private val login: AuthLoginFeature,
    private val authFlow: UiAuthFlowFeature,
    private val exploreCoins: UiExploreCoinsFeature,
    private val topFlow: UiTopFlowFeature,
    private val appEvents: AppEventsFeature,
    private val keyboardState: KeyboardStateFeature,
    private val themes: ThemesFeature
) : ViewModel() {

    /**
     * Shared by setSearchText, clearSearch and the uiState combine. An empty string means no
     * filtering.
     */
    private val searchText = MutableStateFlow("")

    /**
     * A conflated channel keeps only the latest value that has not been received, so several sends
     * before collection merge into one.
     */
    private val eventFlow = Channel<Unit>(capacity = Channel.CONFLATED)

    /**
     * Login state changes only trigger a rebuild, since auth state is read from authData; Loading is
     * filtered out so a login in progress causes no rebuild. The theme flow is here because coin
     * colors depend on isDarkThemeEnabled.
     */
    val uiState = combine(
        mainFilter.state,
        watchlist.contentState,
        searchText,
        login.state.filter { it !is LoginState.Loading },
        themes.observeCurrentTheme(),
    ) { mainFilterState, contentState, searchText, _, _ ->
        buildContentState(contentState, mainFilterState.period, searchText)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        createViewState()
    )

    /**
     * receiveAsFlow hands each element to only one collector, even when there are several
     * collectors.
     */
    private val events: Flow<Unit> = eventFlow.receiveAsFlow()

    init {
        // Clears the watchlist feature's state every time this view model is created.
        watchlist.clear()
    }

    /**
     * Seed value for stateIn, shown until combine first emits. It has an empty coin list, the
     * title of the current filter period, the current search text and, for guests, the auth item.
     */
    private fun createViewState(): ExploreWatchlistViewState {
        val content = persistentListOf<CoinItemState>()

        return ExploreWatchlistViewState(
            FilterViewState(mainFilter.state.value.period.title, searchText.value),
            content,
            !authData.isAuthorized(),
            isRefreshing = false,
        )
    }

    /**
     * Case-insensitive substring match. The ticker is checked first, then the name. Example: "eth"
     * matches ticker "ETH" or name "Ethereum". An empty text returns the list unchanged.
     */
    private fun List<WatchlistCoinState>.filterWatchlist(searchText: String): List<WatchlistCoinState> {
        return if (searchText.isEmpty()) {
            this
        } else {
            val lowercaseSearchText = searchText.lowercase()
            this.filter {
                val lowercaseTicker = it.ticker.lowercase()
                val tickerMatch = lowercaseTicker.contains(lowercaseSearchText)
                if (tickerMatch) {
                    true
                } else {
                    val lowercaseName = it.coin.name?.lowercase()
                    // A null name gives null here, and the `== true` comparison turns that into no
                    // match.
                    lowercaseName?.contains(lowercaseSearchText) == true
                }
            }
        }
    }

    /**
     * id and ticker both come from the ticker. When the name is null, fullName falls back to the
     * uppercased coin ticker. isInWatchlist is always true because every item comes from the
     * watchlist. Colors read the theme at build time, which is why the theme flow takes part in
     * uiState.
     */
    private fun WatchlistCoinState.toCoinItem(): CoinItemState {
        return CoinItemState(
            id = this.ticker,
            ticker = this.ticker,
            iconUrl = this.coin.iconUrl,
            fullName = this.coin.name ?: this.coin.ticker.uppercase(),
            network = this.coin.network,
            isInWatchlist = true,
            priceData = this.coin.priceData.toLcenState(this.status, ::buildPriceState),
            primaryColorNetwork = this.coin.getPrimaryColorForTheme(themes.isDarkThemeEnabled()),
            secondaryColorNetwork = this.coin.getSecondaryColorForTheme(themes.isDarkThemeEnabled()),
            coin = this.coin.coinIdOrTicker(),
        )
    }

    /**
     * Maps the status and nullable price data to a view state. A status with data but null price
     * data becomes Empty, or EmptyLoading while loading. DataAndError keeps the last price data.
     */
    private fun WatchlistPriceData?.toLcenState(
        status: WatchlistCoinStateStatus,
        value: (WatchlistPriceData) -> CoinPriceState,
    ): LcenViewState<CoinPriceState> = when (status) {
        WatchlistCoinStateStatus.EmptyAndLoading -> {
            LcenViewState.EmptyLoading
        }

        // An error with no data becomes Error, whatever the price data holds.
        WatchlistCoinStateStatus.EmptyAndError -> {
            LcenViewState.Error()
        }

        WatchlistCoinStateStatus.Data -> {
            if (this != null) {
                LcenViewState.Content(value(this))
            } else {
                LcenViewState.Empty
            }
        }

        // While loading, existing price data stays visible as ContentLoading.
        WatchlistCoinStateStatus.DataAndLoading -> {
            if (this != null) {
                LcenViewState.ContentLoading(value(this))
            } else {
                LcenViewState.EmptyLoading
            }
        }

        WatchlistCoinStateStatus.DataAndError -> {
            if (this != null) {
                LcenViewState.Content(value(this))
            } else {
                LcenViewState.Empty
            }
        }
    }

    /**
     * The color follows the sign of the change. Kotlin's `>` and `<` on BigDecimal use compareTo,
     * which ignores scale, so a change of 0.00 counts as zero and is grey.
     */
    private fun buildPriceState(priceData: WatchlistPriceData): CoinPriceState {
        val priceChangeColorRes = when {
            priceData.priceChangePercent > BigDecimal.valueOf(0) -> R.color.green
            priceData.priceChangePercent < BigDecimal.valueOf(0) -> R.color.red
            else -> R.color.grey
        }

        // When price is null, a dash string is shown in place of the formatted price.
        val priceText = priceData.price?.formatMoney(6)?.toTextResource() ?: R.string.is_dash.toTextResource()
        val priceChange = CoinPriceChange(
            string = priceData.priceChangePercent.formatPercentage (
                addPlusSign = true,
            ),
            colorId = priceChangeColorRes
        )
        // isEmpty is true for fewer than two points or a flat range. Such a chart is drawn grey
        // and dashed.
        val (points, isEmpty) = priceData.priceHistory.toList().buildSmallChart()
        // An empty chart is drawn in the neutral color
        val smallChartState = CoinSmallChartState(
            colorId = if (isEmpty) R.color.grey else priceChangeColorRes,
            points = points,
            isDashed = isEmpty,
        )

        return CoinPriceState(
            price = priceText,
            priceChange = priceChange,
            chartState = smallChartState,
        )
    }

    /**
     * Cycles 24H to 1W, 1W to 1M, and 1M back to 24H. Any other period, such as 1H, goes to 24H.
     */
    private fun Period.switchPeriod(): Period = when (this) {
        Period.Change24H -> Period.Change1W
        Period.Change1W -> Period.Change1M
        Period.Change1M -> Period.Change24H
        else -> Period.Change24H
    }

    /**
     * This when is an expression with no else branch, so it compiles only if these four cases
     * cover every Period.
     */
    private val Period.title: TextResource
        get() = when (this) {
            Period.Change24H -> R.string.t24h.toTextResource()
            Period.Change1W -> R.string.t1w.toTextResource()
            Period.Change1M -> R.string.t1m.toTextResource()
            Period.Change1H -> R.string.t1h.toTextResource()
        }

    fun switchPeriod() {
        // Reads the current period and applies the next one. uiState then picks up the new period
        // through mainFilter.state.
        val newPeriod = mainFilter.state.value.period.switchPeriod()
        mainFilter.applyPeriod(newPeriod)
    }

    fun openExploreCoins() {
        // Opens the full coin list in the "all" category with the current period, no search query
        // and no keyboard input.
        router.navigateTo(
            exploreCoins.getFragmentScreen(
                categoryName = "All",
                categorySlug = "all",
                period = mainFilter.state.value.period,
                shouldStartInput = false,
                shouldHaveTitle = true,
                searchQuery = null
            )
        )
    }

    fun onCoinClick(ticker: String) {
        // The click is logged before navigation, with the same ticker that opens coin info.
        appEvents.logEvent(AppEvent.ExploreCoins.ClickOnCoin(ticker))
        router.navigateTo(coinInfo.getFragmentScreen(ticker = ticker))
    }

    fun navigateBack() {
        router.exit()
    }

    fun toggleWatchlistCoin(ticker: String) {
        // This only removes the ticker; it never adds one.
        watchlist.removeTicker(ticker)
    }

    fun trackScreenShow() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.EXPLORE_WATCHLIST))
    }

    fun openWatchlistCoins() {
        // Carries the current search text and keyboard state into the coin list. Input starts
        // there only if the keyboard is shown now.
        router.navigateTo(
            screen = exploreCoins.getFragmentScreen(
                categoryName = "All",
                categorySlug = "all",
                period = mainFilter.state.value.period,
                shouldStartInput = keyboardState.state.value,
                shouldHaveTitle = true,
                searchQuery = uiState.value.filter.searchText
            )
        )
    }

    fun setSearchText(newText: String) {
        searchText.value = newText
    }

    fun clearSearch() {
        searchText.value = ""
    }

    fun openAuthFlow() {
        // Uses the top flow's router rather than this screen's router.
        topFlow.getFlowRouter().navigateTo(authFlow.getFragmentScreen())
    }

    fun refreshWatchlist() {
        // The refresh status returns to the screen through contentState.isRefreshing.
        watchlist.refresh()
    }

    private fun buildContentState(
        contentState: WatchlistContentState,
        period: Period,
        searchText: String,
    ): ExploreWatchlistViewState {
        // Filtering comes before the guest cap, so a guest who searches sees the first three
        // matches. Authorization is read from authData on each rebuild, not from the login value
        // in the combine.
        val filteredCoins = contentState.content.filterWatchlist(searchText)
        // Guests only see the first three coins
        val coins = if (authData.isAuthorized()) filteredCoins else filteredCoins.take(3)

        return ExploreWatchlistViewState(
            FilterViewState(period.title, searchText),
            coins.map { it.toCoinItem() }.toImmutableList(),
            isRefreshing = contentState.isRefreshing,
            shouldShowAuthItem = !authData.isAuthorized()
        )
    }

    /**
     * x is evenly spaced at 1/(size - 1) with the last point pinned to 1.0. Four points give x = 0,
     * 1/3, 2/3, 1.0.
     */
    private fun List<WatchlistPriceHistoryItem>.buildSmallChart(): Pair<ImmutableList<SmallChartPoint>, Boolean> {
        // With fewer than two points there is nothing to spread along x, so a flat line is
        // returned and marked empty.
        if (this.size < 2) return Pair(CoinSmallChartState.flatLine(), true)

        // maxBy and minBy would throw on an empty list, but the size check above rules that out.
        val maxPrice = this.maxBy { it.price }.price
        val minPrice = this.minBy { it.price }.price
        val totalPrice = maxPrice.subtract(minPrice)

        // Returning early when every price is equal avoids dividing by a zero range below.
        if (totalPrice.toDouble() == 0.0)
            return Pair(CoinSmallChartState.flatLine(), true)

        val point = 1f / (this.size - 1)
        return Pair(this.mapIndexed { index, item ->
            SmallChartPoint(
                xFactor = if (index == this.lastIndex) {
                    // The last x is pinned to exactly 1.0 because point * index in float can miss
                    // 1.0 slightly.
                    1.0f
                } else {
                    point * index
                },
                yFactor = BigDecimal.ONE.subtract(
                    item.price.subtract(minPrice)
                        .divide(
                            totalPrice,
                            8,
                            RoundingMode.HALF_UP
                        )
                ).toFloat()
            )
        }.toImmutableList(), false)
    }
}
