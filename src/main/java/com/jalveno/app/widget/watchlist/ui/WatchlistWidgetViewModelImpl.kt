/*
 * Builds the watchlist widget's state by recomputing it whenever the watchlist content, a settled
 * login state or the current theme emits. Each recomputation caps the coin list by authorization
 * and turns each coin into a display item with price, colored percentage change and a normalized
 * mini chart. Per-coin load status and price data map to LCEN view states. watchlistState is
 * derived from uiState and only reports whether any coin exists. The two click handlers log and
 * navigate through the injected router.
 */
package com.jalveno.app.widget.watchlist.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.presentation.formatting.formatPercentage
import com.jalveno.app.base.presentation.lcen.LcenViewState
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.feature.explore.coins.CoinItemState
import com.jalveno.app.compose.feature.explore.coins.CoinPriceChange
import com.jalveno.app.compose.feature.explore.coins.CoinPriceState
import com.jalveno.app.compose.feature.explore.coins.CoinSmallChartState
import com.jalveno.app.compose.feature.explore.coins.SmallChartPoint
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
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
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.api.explore.watchlist.UiExploreWatchlistFeature
import com.jalveno.app.widget.watchlist.WatchlistState
import com.valsarex.system.navigation.FlowRouter
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

internal class WatchlistWidgetViewModelImpl @Inject constructor(
    dispatchers: Dispatchers,
    private val router: FlowRouter,
    private val watchlistFeature: WatchlistFeature,
    private val uiExploreWatchlistFeature: UiExploreWatchlistFeature,
    private val uiExploreCoinInfoFeature: UiExploreCoinInfoFeature,
    private val appEventsFeature: AppEventsFeature,
    private val authDataFeature: AuthDataFeature,
    loginFeature: AuthLoginFeature,
    private val themesFeature: ThemesFeature,
) : WatchlistWidgetViewModel() {

    /**
     * combine waits until all three flows have emitted. The login and theme values are discarded,
     * but their emissions still trigger a rebuild, which matters because toWidgetState reads
     * authorization and toCoinItemState reads the dark theme flag synchronously. Filtering out
     * Loading keeps intermediate login states from causing rebuilds. With Lazily, collection
     * starts on the first subscriber and then keeps running in viewModelScope.
     */
    override val uiState: StateFlow<WidgetWatchlistViewState> = combine(
        watchlistFeature.contentState,
        loginFeature.state.filter { it !is LoginState.Loading },
        themesFeature.observeCurrentTheme(),
    ) { contentState, _, _ ->
        contentState.toWidgetState()
    }.flowOn(dispatchers.unconfinedDispatcher())
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyState())

    /**
     * isShown is true exactly when the current uiState holds at least one coin item.
     */
    override val watchlistState = uiState.mapStateFlow(viewModelScope) {
        it.toWatchlistState()
    }

    /**
     * Value of uiState before the first combined emission: with no coins, the widget reports
     * itself as not shown.
     */
    private fun emptyState(): WidgetWatchlistViewState {
        return WidgetWatchlistViewState(persistentListOf())
    }

    /**
     * Logs the click with the same ticker that is then used to open the coin info screen.
     */
    override fun onCoinClick(ticker: String) {
        appEventsFeature.logEvent(
            AppEvent.Explore.ClickOnCoin(ticker = ticker)
        )
        router.navigateTo(uiExploreCoinInfoFeature.getFragmentScreen(ticker))
    }

    /**
     * Opens the full watchlist screen with the forward animation; unlike a coin click, no event is
     * logged.
     */
    override fun onOpenExplore() {
        router.navigateTo(uiExploreWatchlistFeature.getWatchlistScreen(ScreenAnimations.forwardAnimation))
    }

    /**
     * The cap is read from authDataFeature at mapping time, not from the login flow value. For
     * example, with 8 coins an authorized user sees 5 and others see 3. take returns the whole
     * list when it is shorter.
     */
    private fun WatchlistContentState.toWidgetState(): WidgetWatchlistViewState {
        val itemsState = if (authDataFeature.isAuthorized()) {
            this.content.take(5)
        } else {
            this.content.take(3)
        }
        val coins = itemsState
            .map { coin ->
                toCoinItemState(coin)
            }.toPersistentList()
        return WidgetWatchlistViewState(
            coins = coins
        )
    }

    /**
     * Every item is marked as in the watchlist because it comes from watchlist content. fullName
     * falls back to the uppercased ticker when the coin has no name. The network colors follow
     * whatever theme is active at the moment of mapping.
     */
    private fun toCoinItemState(watchlistCoinState: WatchlistCoinState): CoinItemState {
        val coin = watchlistCoinState.coin
        return CoinItemState(
            id = watchlistCoinState.ticker,
            ticker = watchlistCoinState.ticker,
            iconUrl = coin.iconUrl,
            fullName = coin.name ?: coin.ticker.uppercase(),
            network = coin.network,
            isInWatchlist = true,
            priceData = coin.priceData.toPriceLcenState(watchlistCoinState.status) {
                it.toCoinPriceState()
            },
            primaryColorNetwork = coin.getPrimaryColorForTheme(themesFeature.isDarkThemeEnabled()),
            secondaryColorNetwork = coin.getSecondaryColorForTheme(themesFeature.isDarkThemeEnabled()),
            coin = coin.coinIdOrTicker()
        )
    }

    /**
     * The color depends only on the sign of the change. For example, -2.5 selects the negative
     * color while the shown string uses the absolute value 2.5, so the sign is carried by color
     * alone. A null price shows the price_unavailable string instead.
     */
    private fun WatchlistPriceData.toCoinPriceState(): CoinPriceState {
        val priceChangePercent = priceChangePercent
        val priceChangeColorRes = when {
            priceChangePercent > BigDecimal.ZERO -> R.color.price_change_positive
            priceChangePercent < BigDecimal.ZERO -> R.color.price_change_negative
            else -> R.color.price_change_neutral
        }
        return CoinPriceState(
            price = price
                ?.formatMoney(roundingScale = 6)
                ?.toTextResource() ?: R.string.price_unavailable.toTextResource(),
            priceChange = CoinPriceChange(
                string = priceChangePercent.abs().formatPercentage(),
                colorId = priceChangeColorRes,
            ),
            chartState = run {
                // Copied into a List so the List extension buildChartPoints can be applied.
                val priceHistoryList = priceHistory.toList()
                val (chartData, isDashed) = priceHistoryList.buildChartPoints()
                CoinSmallChartState(
                    colorId = if (isDashed) R.color.price_change_neutral else priceChangeColorRes,
                    points = chartData,
                    isDashed = isDashed,
                )
            }
        )
    }

    // Normalizes prices to [0, 1]; a flat or too short history yields an empty dashed chart.
    private fun List<WatchlistPriceHistoryItem>.buildChartPoints(): Pair<ImmutableList<SmallChartPoint>, Boolean> {
        // Fewer than two points cannot form a line, so a flat dashed placeholder is returned.
        if (this.size < 2) {
            return CoinSmallChartState.flatLine() to true
        }
        // The min and max items are kept, not just their prices. A zero spread must be caught
        // before the divide, because BigDecimal division by zero throws.
        val min = this.minBy { it.price }
        val max = this.maxBy { it.price }
        val diff = max.price.subtract(min.price)
        // Comparing as a double treats zero of any scale, such as 0.00, as a flat history.
        if (diff.toDouble() == 0.0) {
            return CoinSmallChartState.flatLine() to true
        }
        // Points are spaced by 1/(size - 1) and the last one is pinned to 1, so four points get x
        // values 0, 1/3, 2/3 and 1.
        val chartDataStep = 1f / this.lastIndex
        // Each y is the price's position between min and max, rounded to 8 places HALF_UP, then
        // inverted. For example, prices 10, 15 and 20 give y of 0, 0.5 and 1, so yFactor is 1, 0.5
        // and 0: the highest price gets 0.
        val chartData = this.withIndex().map { (index, historyItem) ->
            val y = historyItem.price.subtract(min.price).divide(diff, 8, RoundingMode.HALF_UP)
            // index * step in float may not land exactly on 1 for the last point, hence the
            // explicit pin.
            SmallChartPoint(
                xFactor = if (index == this.lastIndex) 1f else index * chartDataStep,
                yFactor = BigDecimal.ONE.subtract(y).toFloat(),
            )
        }.toPersistentList()
        // false marks a real chart, so the caller uses the price-change color rather than neutral.
        return chartData to false
    }

    private fun WatchlistPriceData?.toPriceLcenState(
        status: WatchlistCoinStateStatus,
        value: (WatchlistPriceData) -> CoinPriceState,
    ): LcenViewState<CoinPriceState> {
        // The two Empty statuses ignore the data. Each Data status falls back to its own empty
        // form when the data is null: Empty, EmptyLoading or Empty.
        return when (status) {
            WatchlistCoinStateStatus.EmptyAndLoading -> LcenViewState.EmptyLoading
            WatchlistCoinStateStatus.EmptyAndError -> LcenViewState.Error()
            WatchlistCoinStateStatus.Data -> this?.let {
                LcenViewState.Content(
                    value = value(it)
                )
            } ?: LcenViewState.Empty

            WatchlistCoinStateStatus.DataAndLoading -> this?.let {
                LcenViewState.ContentLoading(
                    value = value(it)
                )
            } ?: LcenViewState.EmptyLoading

            // With existing data, an error status still shows plain Content, so a refresh failure
            // never replaces prices already shown.
            WatchlistCoinStateStatus.DataAndError -> this?.let {
                LcenViewState.Content(
                    value = value(it)
                )
            } ?: LcenViewState.Empty // no error
        }
    }

    /**
     * Drops everything except whether any coin item exists.
     */
    private fun WidgetWatchlistViewState.toWatchlistState(): WatchlistState {
        return WatchlistState(isShown = this.coins.isNotEmpty())
    }
}
