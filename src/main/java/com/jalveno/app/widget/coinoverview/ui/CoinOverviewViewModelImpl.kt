/*
 * Drives the coin overview widget. It gets the coin info feature for the widget's ticker, and a
 * chart feature for the same ticker with a chart period mapped from the widget period. Each coin
 * info state, re-read on every language change, becomes a view state held in uiState. The init
 * block and onRefresh both refresh the info and start the chart's auto refresh, and onCleared
 * removes both features for the ticker from their stores. Click handlers log an app event, read
 * the latest coin info state, and when the needed values are present, build a buy, exchange,
 * market stats or custom tab screen and hand it to the router.
 */
package com.jalveno.app.widget.coinoverview.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.base.presentation.formatting.formatMoneyCompact
import com.jalveno.app.base.presentation.setMinStateOfTypeDuration
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.explore.coinchart.ExploreCoinChartFeature
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period as ChartPeriod
import com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures
import com.jalveno.app.sdk.api.explore.coinchart.storage.entity.CoinChartParams
import com.jalveno.app.sdk.api.explore.coininfo.ExploreCoinInfoFeature
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo as CoinInfoEntity
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoError
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.api.explore.coininfo.entity.getInfo
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.buy.flow.entity.BuyFlowParams
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.exchange.flow.entity.ExchangeFlowParams
import com.jalveno.app.ui.api.explore.marketstats.UiExploreMarketStatsFeature
import com.jalveno.app.widget.coinchart.CoinChartWidgetParams
import com.jalveno.app.widget.coinoverview.CoinOverviewWidgetParams
import com.jalveno.app.widget.coinoverview.R
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

/**
 * Gets its collaborators by constructor injection. The two feature stores are kept as fields so
 * onCleared can remove this ticker's entries, and params is kept only through widgetParams.
 */
internal class CoinOverviewViewModelImpl @Inject constructor(
    private val infoFeatures: ExploreCoinInfoFeatures,
    private val chartFeatures: ExploreCoinChartFeatures,
    private val languagesFeature: LanguagesFeature,
    private val uiCustomTabsFeature: UiCustomTabsFeature,
    private val uiBuyFlowFeature: UiBuyFlowFeature,
    private val uiExchangeFlowFeature: UiExchangeFlowFeature,
    private val uiExploreMarketStatsFeature: UiExploreMarketStatsFeature,
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
    private val dispatchers: Dispatchers,
    params: CoinOverviewWidgetParams,
) : CoinOverviewViewModel() {

    /**
     * Keeps the constructor params, which are not a property, for the mapping and the click
     * handlers that run after construction.
     */
    private val widgetParams: CoinOverviewWidgetParams = params
    /**
     * Its state flow feeds uiState and its current value is read by every click handler except
     * onShowMoreMarketStatistics; the store entry for this ticker is removed in onCleared.
     */
    private val coinInfoFeature: ExploreCoinInfoFeature =
        infoFeatures.getByTicker(ticker = params.ticker)
    /**
     * Chart feature for the ticker, got or created with a period taken from the widget params;
     * init and onRefresh start its auto refresh.
     */
    private val coinChartFeature: ExploreCoinChartFeature =
        chartFeatures.getOrCreate(
            ticker = params.ticker,
            params = CoinChartParams(
                when (params.period) {
                    // The when has no else branch, so a new Period value fails to compile until it
                    // gets a chart period here; for example Change24H charts a Day.
                    Period.Change1H -> ChartPeriod.Hour
                    Period.Change24H -> ChartPeriod.Day
                    Period.Change1W -> ChartPeriod.Week
                    Period.Change1M -> ChartPeriod.Month
                }
            )
        )

    // Language changes re-map the state, since the description depends on the supported language.
    override val uiState: StateFlow<CoinOverviewViewState> = combine(
        coinInfoFeature.state,
        languagesFeature.state,
    ) { coinInfoState, _ -> toViewState(coinInfoState) }
        .setMinStateOfTypeDuration(500L, dispatchers.mainDispatcher(), ::isRefreshing)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CoinOverviewViewState(
                isRefreshing = false,
                dataState = CoinOverviewDataState.Loading
            )
        )

    /**
     * Starts loading as soon as the view model exists, with the same two calls as onRefresh.
     * Because uiState is shared eagerly, its first value is the Loading state until combine has a
     * value from both flows.
     */
    init {
        coinInfoFeature.refresh()
        coinChartFeature.startAutoRefresh()
    }

    /**
     * Predicate handed to setMinStateOfTypeDuration together with 500 ms and the main dispatcher;
     * it is true only for states built from DataAndRefreshing.
     */
    private fun isRefreshing(state: CoinOverviewViewState): Boolean = state.isRefreshing

    /**
     * Maps each coin info state to a view state with an exhaustive when. None and NoneAndLoading
     * both show Loading, NoneAndError shows an error, and the three data states show the data. It
     * suspends because toCoinInfo switches to the main dispatcher.
     */
    private suspend fun toViewState(infoState: CoinInfoState): CoinOverviewViewState {
        return when (infoState) {
            is CoinInfoState.None -> {
                CoinOverviewViewState(
                    isRefreshing = false,
                    dataState = CoinOverviewDataState.Loading
                )
            }
            is CoinInfoState.NoneAndLoading -> {
                CoinOverviewViewState(
                    isRefreshing = false,
                    dataState = CoinOverviewDataState.Loading
                )
            }
            is CoinInfoState.NoneAndError -> {
                // Picks the error picture by error kind, while the message is taken straight from
                // the error in both cases.
                val image = when (infoState.error) {
                    is CoinInfoError.Known -> R.drawable.img_known_error
                    is CoinInfoError.Unknown -> R.drawable.img_unknown_error
                }
                CoinOverviewViewState(
                    isRefreshing = false,
                    dataState = CoinOverviewDataState.Error(
                        imageId = image,
                        message = infoState.error.message
                    )
                )
            }
            is CoinInfoState.Data -> {
                // Both mappers read the same entity, so each emission from either combined flow
                // rebuilds the whole data state from scratch.
                CoinOverviewViewState(
                    isRefreshing = false,
                    dataState = CoinOverviewDataState.Data(
                        coinInfo = infoState.coinInfo.toCoinInfo(),
                        operationsInfo = infoState.coinInfo.toOperationsInfo()
                    )
                )
            }
            is CoinInfoState.DataAndRefreshing -> {
                // Same data as the plain Data case; only isRefreshing differs, and that flag is
                // what the isRefreshing predicate checks.
                CoinOverviewViewState(
                    isRefreshing = true,
                    dataState = CoinOverviewDataState.Data(
                        coinInfo = infoState.coinInfo.toCoinInfo(),
                        operationsInfo = infoState.coinInfo.toOperationsInfo()
                    )
                )
            }
            is CoinInfoState.DataAndError -> {
                // The error is dropped here. When a refresh fails while data exists, the last data
                // stays on screen with isRefreshing false and no error state.
                CoinOverviewViewState(
                    isRefreshing = false,
                    dataState = CoinOverviewDataState.Data(
                        coinInfo = infoState.coinInfo.toCoinInfo(),
                        operationsInfo = infoState.coinInfo.toOperationsInfo()
                    )
                )
            }
        }
    }

    /**
     * Copies the two flags unchanged from the entity into the view model's operations info.
     */
    private fun CoinInfoEntity.toOperationsInfo(): OperationsInfo {
        return OperationsInfo(
            canBuy = canBuy,
            canExchange = canExchange
        )
    }

    /**
     * Builds the display model on the main dispatcher, where the English support check runs. The
     * chart params carry only the widget ticker, and the full name comes from the widget params
     * rather than the entity.
     */
    private suspend fun CoinInfoEntity.toCoinInfo(): CoinInfo {
        return withContext(dispatchers.mainDispatcher()) {
            // Gates both the description and the show more flag. When English is not supported,
            // description is null and canShowMore is false whatever fullInfoUrl holds, while the
            // website and whitepaper flags depend only on their URLs being non-empty.
            val isFullInfoAvailable = languagesFeature.isSupported(Language.English)
            CoinChartWidgetParams(
                ticker = widgetParams.ticker,
            ).let { params ->
                CoinInfo(
                    chartParams = params,
                    aboutInfo = AboutInfo(
                        fullName = widgetParams.fullName,
                        description = if (isFullInfoAvailable) description else null,
                        canShowMore = fullInfoUrl.isNotEmpty() && isFullInfoAvailable,
                        canShowWebsite = websiteUrl.isNotEmpty(),
                        canShowWhitepaper = whitepaperUrl.isNotEmpty()
                    ),
                    marketStatistics = if (marketCap != null || price != null || ath != null || volume1Day != null) {
                        // The section is built when at least one of the four values is present,
                        // and each missing value shows the no-value string. For example, if only
                        // marketCap is known, price, high and volume show the placeholder.
                        MarketStatistics(
                            marketCap = marketCap
                                ?.formatMoneyCompact()
                                ?.toTextResource()
                                ?: R.string.coin_overview_no_value.toTextResource(),
                            price = price
                                ?.formatMoneyCompact()
                                ?.toTextResource()
                                ?: R.string.coin_overview_no_value.toTextResource(),
                            high24h = ath
                                ?.formatMoneyCompact()
                                ?.toTextResource()
                                ?: R.string.coin_overview_no_value.toTextResource(),
                            volume24h = volume1Day
                                ?.formatMoneyCompact()
                                ?.toTextResource()
                                ?: R.string.coin_overview_no_value.toTextResource()
                        )
                    } else {
                        // With all four values null the section is left out, so the view gets null
                        // rather than four placeholders.
                        null
                    },
                )
            }
        }
    }

    /**
     * Logs the event first, then navigates to the market stats screen for the ticker. It reads
     * nothing from the coin info state, so it works while data is still loading.
     */
    override fun onShowMoreMarketStatistics() {
        appEventsFeature.logEvent(AppEvent.OnCoinInfoShowMarketStatistics(widgetParams.ticker))
        uiExploreMarketStatsFeature
            .getFragmentScreen(widgetParams.ticker)
            .let { router.navigateTo(it) }
    }

    override fun onBuy() {
        val ticker = widgetParams.ticker
        appEventsFeature.logEvent(AppEvent.OnCoinInfoClickBuy(ticker))
        // The event above is logged even when this returns, so with no coin symbol in the current
        // state a tap is counted but no screen opens.
        val coinSymbol = coinInfoFeature.state.value.coinSymbol ?: return
        // The calculator id is the ticker with an explore prefix, so ticker sol gives explore-sol.
        // The fiat side is fixed to US dollars. The crypto side takes the symbol from state, the
        // upper-cased ticker as fullName (sol gives SOL), and everything else from the widget
        // params.
        uiBuyFlowFeature
            .getFragmentScreen(
                buyCalcId = "explore-$ticker",
                params = BuyFlowParams(
                    buyCalcParams = BuyCalculatorParams(
                        fiatCurrency = BuyCalculatorCurrency(
                            ticker = "usd",
                            name = "Us Dollar",
                            fullName = "USD",
                            imageUrl = "https://cdn.mobile.example/icons-colored/usd.png",
                            primaryColorNetwork = ""
                        ),
                        cryptoCurrency = BuyCalculatorCurrency(
                            ticker = coinSymbol,
                            name = widgetParams.fullName,
                            fullName = ticker.uppercase(Locale.ROOT),
                            imageUrl = widgetParams.imageUrl,
                            network = widgetParams.network,
                            extraIdName = widgetParams.extraIdName,
                            primaryColorNetwork = widgetParams.primaryColorNetwork,
                            secondaryColorNetwork = widgetParams.secondaryColorNetwork,
                            coin = widgetParams.coin,
                        ),
                    ),
                    showBackButton = true,
                ),
                animation = ScreenAnimations.forwardAnimation
            )
            .let(router::navigateTo)
    }

    override fun onExchange() {
        val ticker = widgetParams.ticker
        appEventsFeature.logEvent(AppEvent.OnCoinInfoClickExchange(ticker))
        // If any of these four reads is null the call ends here, after the event was logged. The
        // coin symbol, both flags and isFixedRateEnabled all come from the current state value at
        // click time.
        val coinSymbol = coinInfoFeature.state.value.coinSymbol ?: return
        val canBuy = coinInfoFeature.state.value.canBuy ?: return
        val canExchange = coinInfoFeature.state.value.canExchange ?: return
        val isFixedRateEnabled = coinInfoFeature.state.value.getInfo()?.isFixedRateEnabled ?: return
        uiExchangeFlowFeature
            .getFragmentScreen(
                exchangeCalcId = "explore-$ticker",
                params = ExchangeFlowParams(
                    exchangeCalcParams = if (ticker.lowercase(Locale.ROOT) == "btc") {
                        // The ticker is compared after lowercasing, so BTC or Btc also take this
                        // branch. It swaps 0.5 of the coin to ETH and passes no extraIdName for
                        // the source coin.
                        ExchangeCalculatorParams(
                            fromCoin = Currency(
                                name = ticker.lowercase(Locale.ROOT),
                                ticker = coinSymbol,
                                tickerUpper = ticker.uppercase(Locale.ROOT),
                                fullName = widgetParams.fullName,
                                iconUrl = null,
                                colorIconUrl = null,
                                enabled = true,
                                enabledFrom = canExchange,
                                enabledTo = true,
                                fixedRateEnabled = isFixedRateEnabled,
                                extraIdName = null,
                                network = widgetParams.network,
                                primaryColorNetwork = widgetParams.primaryColorNetwork,
                                secondaryColorNetwork = widgetParams.secondaryColorNetwork,
                                coin = widgetParams.coin,
                            ),
                            fromAmount = "0.5",
                            toCoin = Currency(
                                name = "eth",
                                ticker = "eth",
                                tickerUpper = "ETH",
                                fullName = "Ethereum",
                                iconUrl = "https://web-api.exchange.example/api/coins/eth.png",
                                colorIconUrl = "https://web-api.exchange.example/api/api-mobile-colors/eth.png",
                                enabled = true,
                                enabledFrom = true,
                                enabledTo = true,
                                fixedRateEnabled = true,
                                extraIdName = null,
                                network = "ETH",
                                primaryColorNetwork = "#1f3c94",
                                secondaryColorNetwork = "#c4d9fe",
                                coin = "ETH",
                            ),
                        )
                    } else {
                        // Every other coin swaps an amount of 100 to BTC and keeps the widget's
                        // extraIdName. In both branches the source coin is enabled as a source
                        // only when canExchange is true and uses the state's fixed rate flag,
                        // while the target coin has that flag fixed to true.
                        ExchangeCalculatorParams(
                            fromCoin = Currency(
                                name = ticker.lowercase(Locale.ROOT),
                                ticker = coinSymbol,
                                tickerUpper = ticker.uppercase(Locale.ROOT),
                                fullName = widgetParams.fullName,
                                iconUrl = null,
                                colorIconUrl = null,
                                enabled = true,
                                enabledFrom = canExchange,
                                enabledTo = true,
                                fixedRateEnabled = isFixedRateEnabled,
                                extraIdName = widgetParams.extraIdName,
                                network = widgetParams.network,
                                primaryColorNetwork = widgetParams.primaryColorNetwork,
                                secondaryColorNetwork = widgetParams.secondaryColorNetwork,
                                coin = widgetParams.coin,
                            ),
                            fromAmount = "100",
                            toCoin = Currency(
                                name = "btc",
                                ticker = "btc",
                                tickerUpper = "BTC",
                                fullName = "Bitcoin",
                                iconUrl = "https://web-api.exchange.example/api/coins/btc.png",
                                colorIconUrl = "https://web-api.exchange.example/api/api-mobile-colors/btc.png",
                                enabled = true,
                                enabledFrom = true,
                                enabledTo = true,
                                fixedRateEnabled = true,
                                extraIdName = null,
                                network = "BTC",
                                primaryColorNetwork = "#744412",
                                secondaryColorNetwork = "#fed8a5",
                                coin = "BTC",
                            ),
                        )
                    },
                    showBackButton = true,
                ),
                animation = ScreenAnimations.forwardAnimation
            )
            .let(router::navigateTo)
    }

    /**
     * Opens the coin's full info page (the URL coinName holds) with a share button. When it is
     * null, nothing happens.
     */
    override fun onShowMoreAboutCoin() {
        // Reads the state value once at click time; later state changes do not reopen or update
        // the tab.
        coinInfoFeature.state.value
            .coinName
            ?.let { url ->
                uiCustomTabsFeature
                    .getActivityScreen(CustomTabsParams(url, actionButtonMode = ActionButtonMode.Share))
                    .let(router::navigateTo)
            }
    }

    /**
     * Opens the coin's whitepaper (the URL coinDescription holds) with a share button. When it is
     * null, nothing happens.
     */
    override fun onShowWhitepaper() {
        coinInfoFeature.state.value
            .coinDescription
            ?.let { url ->
                uiCustomTabsFeature
                    .getActivityScreen(CustomTabsParams(url, actionButtonMode = ActionButtonMode.Share))
                    .let(router::navigateTo)
            }
    }

    /**
     * Like the two handlers above, it opens coinWebsite from the current state in a custom tab
     * with a share button, and does nothing when that value is null.
     */
    override fun onShowWebsite() {
        coinInfoFeature.state.value
            .coinWebsite
            ?.let { url ->
                uiCustomTabsFeature
                    .getActivityScreen(CustomTabsParams(url, actionButtonMode = ActionButtonMode.Share))
                    .let(router::navigateTo)
            }
    }

    /**
     * Repeats the init calls. If the info state then becomes DataAndRefreshing, uiState shows the
     * current data with isRefreshing true.
     */
    override fun onRefresh() {
        coinInfoFeature.refresh()
        coinChartFeature.startAutoRefresh()
    }

    /**
     * Removes both features for this ticker from their stores when the view model is cleared, so a
     * later view model for the same ticker must go back to getByTicker and getOrCreate for them.
     */
    override fun onCleared() {
        infoFeatures.remove(widgetParams.ticker)
        chartFeatures.remove(widgetParams.ticker)
    }

    companion object

}
