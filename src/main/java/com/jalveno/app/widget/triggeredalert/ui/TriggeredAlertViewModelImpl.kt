/*
 * Builds the screen state for one triggered price alert and handles its retry, buy, exchange and
 * sell actions. Five sources are merged into one view state: the alert, the crypto currency list,
 * the coin info for the alert's ticker, the DrareRa payment flag and the user's region. The coin
 * info source is opened only after the alert first loads, because its ticker comes from the alert.
 * The action handlers read the current feature values, log an analytics event, then close the
 * screen and move to another tab or flow.
 */
package com.jalveno.app.widget.triggeredalert.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.presentation.events.EventsHandler
import com.jalveno.app.base.presentation.formatDate
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R
import com.jalveno.app.sdk.api.alerts.alertinfo.entity.AlertInfoState
import com.jalveno.app.sdk.api.alerts.alertinfo.entity.alert
import com.jalveno.app.sdk.api.alerts.alertinfo.storage.AlertInfoFeatures
import com.jalveno.app.sdk.api.alerts.entity.AlertDirection
import com.jalveno.app.sdk.api.alerts.entity.AlertType
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AlertsEventType
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.explore.coininfo.ExploreCoinInfoFeature
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.triggeredalert.TriggeredAlertParams
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model for one triggered alert, selected by the id in params. It delegates event sending to
 * eventsHandler, so sendEvent(TriggeredAlertEvent.Close) goes through that handler. Its state
 * stays Loading until the region, alert, coin info and currencies have all produced usable values.
 */
internal class TriggeredAlertViewModelImpl @Inject constructor(
    private val eventsHandler: EventsHandler<TriggeredAlertEvent>,
    private val params: TriggeredAlertParams,
    alertInfoFeatures: AlertInfoFeatures,
    private val coinInfoFeatures: ExploreCoinInfoFeatures,
    private val buyCalculatorsFeature: BuyCalculatorsFeature,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    private val regionFeature: GetRegionFeature,
    private val themesFeature: ThemesFeature,
    private val uiBuyFlowFeature: UiBuyFlowFeature,
    private val uiExchangeFlowFeature: UiExchangeFlowFeature,
    private val uiDrareRaFeature: UiDrareRaFeature,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val appEventsFeature: AppEventsFeature,
) : TriggeredAlertViewModel(), EventsHandler<TriggeredAlertEvent> by eventsHandler {

    /**
     * Bound to params.id for the whole life of the view model. The init block, the combined state,
     * the retry and onCleared all use this one instance.
     */
    private val alertInfoFeature = alertInfoFeatures.getAlertInfoFeature(params.id)
    /**
     * Null until the first alert data arrives and subscribeOnAlertLoad fetches the feature by
     * ticker. Until then onTryAgainClick and onCleared skip it through their safe calls.
     */
    private var coinInfoFeature: ExploreCoinInfoFeature? = null

    /**
     * Starts as None, which keeps the view state Loading. Only the collector in
     * subscribeOnAlertLoad writes to it, mirroring the coin info feature's state.
     */
    private val coinInfoState = MutableStateFlow<CoinInfoState>(CoinInfoState.None)
    /**
     * Null means the region request has not returned yet. toViewState maps null to Loading before
     * it checks anything else.
     */
    private val regionState = MutableStateFlow<GetRegionResult?>(null)

    /**
     * Recomputed whenever any of the five sources emits. It starts eagerly in viewModelScope, so
     * it runs even while no UI collects viewState.
     */
    private val uiState: StateFlow<TriggeredAlertViewState> = combine(
        alertInfoFeature.state,
        cryptoCurrenciesFeature.state,
        coinInfoState,
        uiDrareRaFeature.paymentFlow,
        regionState,
    ) { alertInfoState, cryptoCurrenciesState, coinInfoState, isDrareRaAvailable, regionResult ->
        toViewState(
            alertInfoState = alertInfoState,
            cryptoCurrenciesState = cryptoCurrenciesState,
            coinInfoState = coinInfoState,
            isDrareRaAvailable = isDrareRaAvailable,
            getRegionResult = regionResult
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = toViewState(
            alertInfoState = alertInfoFeature.state.value,
            cryptoCurrenciesState = cryptoCurrenciesFeature.state.value,
            coinInfoState = coinInfoState.value,
            isDrareRaAvailable = uiDrareRaFeature.paymentFlow.value,
            getRegionResult = null,
        )
    )

    /**
     * Set once, from the first alert data, and never cleared. findSelectedCurrency and the buy and
     * sell handlers rely on it, and each of them does nothing useful while it is still null.
     */
    private var currencyCode: String? = null

    /**
     * The initial value passed to stateIn uses a null region, so toViewState returns Loading for
     * it right away. It never reaches findSelectedCurrency while currencyCode is unset.
     */
    init {
        // The subscription starts before loadAlertInfo is called. Its first() call waits on the
        // alert state until a Data value appears.
        subscribeOnAlertLoad()

        // Both loads are started here. Their results reach the screen only through the combined
        // state flow.
        cryptoCurrenciesFeature.refresh()
        alertInfoFeature.loadAlertInfo()

        // The region is requested once per view model, and the retry does not ask for it again. A
        // failed result is kept as GetRegionResult.Error and shown as an error state.
        viewModelScope.launch {
            regionState.emit(regionFeature.getRegion())
        }
    }

    /**
     * Searches the feature's current currency list, not the value passed into toViewState, for a
     * ticker equal to currencyCode with case ignored. For example, "btc" matches "BTC". It returns
     * null if currencyCode is unset, if the list is null or if no ticker matches.
     */
    private fun findSelectedCurrency(): Currency? {
        val currencies = cryptoCurrenciesFeature.state.value.allCurrencies()

        return currencies?.find { currency ->
            currency.ticker.equals(currencyCode, ignoreCase = true)
        }
    }

    /**
     * Read each time a state or action is built. The theme is not one of the combined sources, so
     * a theme change alone does not emit a new view state.
     */
    private fun isDarkTheme(): Boolean {
        return themesFeature.isDarkThemeEnabled()
    }

    /**
     * Runs once. Only the first Data value of the alert state is used, so later alert updates
     * change neither currencyCode, the logged event nor the coin info feature.
     */
    private fun subscribeOnAlertLoad() {
        viewModelScope.launch {
            alertInfoFeature.state
                .filterIsInstance<AlertInfoState.Data>()
                .first()
                .alert
                .let { alert ->
                    currencyCode = alert.ticker

                    // Logs the opening of the screen once per view model, as soon as the alert
                    // data is first known.
                    appEventsFeature.logEvent(
                        AppEvent.Alerts.OpenTriggered(
                            currency = alert.ticker,
                            alertType = when (alert.type) {
                                // The same AlertType to AlertsEventType mapping appears in each of
                                // the three click handlers. Because the when is exhaustive, a new
                                // AlertType fails to compile in all four places until it is
                                // mapped.
                                AlertType.TargetPrice -> AlertsEventType.TARGET
                                AlertType.Movement -> AlertsEventType.MOVEMENT
                                AlertType.Unknown -> AlertsEventType.UNKNOWN
                            },
                            id = alert.id,
                        )
                    )

                    // The feature is saved before refresh is called, so that a retry or onCleared
                    // during loading can reach it.
                    coinInfoFeatures.getByTicker(alert.ticker).apply {
                        coinInfoFeature = this

                        refresh()

                        // collect never returns while the flow is active. This coroutine stays
                        // suspended here, copying each coin info state into coinInfoState, until
                        // viewModelScope is cancelled.
                        this.state.collect { state ->
                            coinInfoState.update { state }
                        }
                    }
                }
        }
    }

    /**
     * Each layer must be ready before the next is checked, in this order: region present, alert
     * data, coin info data, currencies loaded, currency found, region success. Any loading state
     * at any layer gives Loading, and the first error met gives Error with that source's message.
     * The Data result is built only from the alert, the coin info, the matched currency and the
     * region flags.
     */
    private fun toViewState(
        alertInfoState: AlertInfoState,
        cryptoCurrenciesState: CryptoCurrenciesState,
        coinInfoState: CoinInfoState,
        isDrareRaAvailable: Boolean,
        getRegionResult: GetRegionResult?,
    ): TriggeredAlertViewState {
        // A missing region hides every other state, including alert or coin info errors, until the
        // request returns.
        return when (getRegionResult) {
            null -> TriggeredAlertViewState.Loading
            else -> when (alertInfoState) {
                AlertInfoState.None -> TriggeredAlertViewState.Loading
                AlertInfoState.NoneAndLoading -> TriggeredAlertViewState.Loading
                is AlertInfoState.NoneAndError -> TriggeredAlertViewState.Error(
                    message = alertInfoState.error.message
                )

                is AlertInfoState.Data -> {
                    val selectedAlert = alertInfoState.alert

                    // DataAndRefreshing is treated as Loading here, so a refresh of already loaded
                    // coin info shows the loading state again.
                    when (coinInfoState) {
                        CoinInfoState.None -> TriggeredAlertViewState.Loading
                        CoinInfoState.NoneAndLoading -> TriggeredAlertViewState.Loading
                        is CoinInfoState.DataAndRefreshing -> TriggeredAlertViewState.Loading
                        is CoinInfoState.NoneAndError -> TriggeredAlertViewState.Error(
                            message = coinInfoState.error.message
                        )

                        is CoinInfoState.Data, is CoinInfoState.DataAndError -> {
                            // The outer branch admits only Data and DataAndError, so the else
                            // cannot be reached. Both states carry coinInfo, and a DataAndError
                            // still renders from the coin info it holds.
                            val coinInfo = when (coinInfoState) {
                                is CoinInfoState.Data -> coinInfoState.coinInfo
                                is CoinInfoState.DataAndError -> coinInfoState.coinInfo
                                else -> throw NoWhenBranchMatchedException()
                            }

                            // DataAndRefreshing again maps to Loading, while DataAndRefreshError
                            // still renders, using the data it holds.
                            when (cryptoCurrenciesState) {
                                CryptoCurrenciesState.None -> TriggeredAlertViewState.Loading
                                CryptoCurrenciesState.NoneAndLoading -> TriggeredAlertViewState.Loading
                                is CryptoCurrenciesState.DataAndRefreshing -> TriggeredAlertViewState.Loading
                                is CryptoCurrenciesState.NoneAndError -> TriggeredAlertViewState.Error(
                                    message = cryptoCurrenciesState.error.message
                                )

                                // EmptyData reaches the lookup as well. If no currency matches the
                                // alert's ticker, the screen shows the currency not found error
                                // instead of the data.
                                CryptoCurrenciesState.EmptyData,
                                is CryptoCurrenciesState.DataAndRefreshError,
                                is CryptoCurrenciesState.Data -> {
                                    val selectedCurrency = findSelectedCurrency()
                                        ?: return TriggeredAlertViewState.Error(
                                            message = TextResource.fromRes(R.string.triggered_alert_currency_not_found)
                                        )
                                    // This upper case coin text is used for the ticker, the titles
                                    // and the headline.
                                    val coinPretty = selectedCurrency.getUpperCaseCoin()

                                    // Null is excluded at the top of this function, so only Error
                                    // or Success can reach this point. A region error therefore
                                    // appears only once everything else is loaded.
                                    when (getRegionResult) {
                                        is GetRegionResult.Error -> TriggeredAlertViewState.Error(
                                            message = getRegionResult.error.message
                                        )

                                        is GetRegionResult.Success -> {
                                            // Each action needs both the region flag and the
                                            // matching per-coin or DrareRa flag.
                                            val isBuyAvailable =
                                                getRegionResult.buyAvailable && coinInfo.canBuy
                                            // This local shadows the isDrareRaAvailable parameter.
                                            // It combines the payment flag with the region's
                                            // drareRaAvailable flag.
                                            val isDrareRaAvailable =
                                                getRegionResult.drareRaAvailable && isDrareRaAvailable
                                            val isExchangeAvailable =
                                                getRegionResult.isSupported && coinInfo.canExchange

                                            // For alerts in both directions the movement follows the actual price change
                                            val isUp = when (selectedAlert.direction) {
                                                AlertDirection.Up -> true
                                                AlertDirection.Down -> false
                                                // Example: created 100 and triggered 90 gives 100 <
                                                // 90, which is false, so the movement is down. If
                                                // triggeredPrice is null, currentPrice is compared
                                                // instead.
                                                AlertDirection.Both -> selectedAlert.createdPrice < (selectedAlert.triggeredPrice
                                                    ?: selectedAlert.currentPrice)
                                            }

                                            // The colored icon is preferred, then the plain one,
                                            // then an empty string when neither is set.
                                            val icon = selectedCurrency.colorIconUrl
                                                ?: selectedCurrency.iconUrl ?: ""
                                            val movement = if (isUp) {
                                                TriggeredAlertViewState.Data.Movement.UP
                                            } else {
                                                TriggeredAlertViewState.Data.Movement.DOWN
                                            }
                                            // Only Movement alerts get a headline. It uses the
                                            // raise percent when the price moved up and the drop
                                            // percent when it moved down, with an empty string
                                            // when that percent is null. All other types get a
                                            // null headline.
                                            val headerTitle =
                                                when (selectedAlert.type) {
                                                    AlertType.Movement -> {
                                                        if (isUp) {
                                                            TextResource.fromRes(
                                                                R.string.triggered_alert_movement_up,
                                                                coinPretty,
                                                                selectedAlert.targetPercentRaise
                                                                    ?: ""
                                                            )
                                                        } else {
                                                            TextResource.fromRes(
                                                                R.string.triggered_alert_movement_down,
                                                                coinPretty,
                                                                selectedAlert.targetPercentDrop
                                                                    ?: ""
                                                            )
                                                        }
                                                    }

                                                    else -> null
                                                }
                                            // Movement alerts use a fixed title. TargetPrice and
                                            // Unknown alerts both fall into the else branch and
                                            // get the target price title with the coin text.
                                            val titleResource =
                                                when (selectedAlert.type) {
                                                    AlertType.Movement -> TextResource.fromRes(
                                                        R.string.triggered_alert_movement_title
                                                    )

                                                    else -> TextResource.fromRes(
                                                        R.string.triggered_alert_target_price_title,
                                                        coinPretty
                                                    )
                                                }

                                            // Only TargetPrice alerts show a target. The value is
                                            // also null when the alert has no targetPrice.
                                            val targetPrice = when (selectedAlert.type) {
                                                AlertType.TargetPrice -> {
                                                    selectedAlert.targetPrice?.formatMoney(
                                                        roundingScale = 1000,
                                                        thousandsSeparator = ','
                                                    )
                                                }

                                                else -> null
                                            }

                                            // This local shadows the coinInfo taken from the coin
                                            // info state. From here on, coinInfo means the view
                                            // model for the price block, and the earlier one is no
                                            // longer reachable.
                                            val coinInfo =
                                                TriggeredAlertViewState.Data.CoinInfo(
                                                    ticker = coinPretty,
                                                    price = selectedAlert.currentPrice.formatMoney(
                                                        roundingScale = 6,
                                                        thousandsSeparator = ','
                                                    ),
                                                    coinNetwork = selectedCurrency.network,
                                                    primaryColorNetwork = selectedCurrency.getNetworkColor(
                                                        isDarkTheme()
                                                    ),
                                                    secondaryColorNetwork = selectedCurrency.getInvertedNetworkColor(
                                                        isDarkTheme()
                                                    ),
                                                )

                                            // Both dates use the same pattern. Each is null when
                                            // the alert lacks that timestamp.
                                            val createdDate =
                                                selectedAlert.createdAt?.formatDate("d MMM yyyy HH:mm")
                                            val triggeredDate =
                                                selectedAlert.triggeredAt?.formatDate("d MMM yyyy HH:mm")

                                            // isUp decides which branch can apply, so the order of
                                            // the first two cases does not matter. A falling price
                                            // offers Buy, and a rising price offers a DrareRa
                                            // sale.
                                            val firstButtonType =
                                                when {
                                                    // Example: a Down alert in a region where buying is
                                                    // allowed, for a coin with canBuy true, gets Buy.
                                                    // The same alert with canBuy false gets Nothing.
                                                    !isUp && isBuyAvailable -> TriggeredAlertViewState.Data.ButtonType.Buy
                                                    isUp && isDrareRaAvailable -> TriggeredAlertViewState.Data.ButtonType.Sell
                                                    else -> TriggeredAlertViewState.Data.ButtonType.Nothing
                                                }

                                            // The exchange button depends only on region support
                                            // and the coin's canExchange, not on the direction.
                                            val secondButtonType = when {
                                                isExchangeAvailable -> TriggeredAlertViewState.Data.ButtonType.Exchange
                                                else -> TriggeredAlertViewState.Data.ButtonType.Nothing
                                            }

                                            TriggeredAlertViewState.Data(
                                                coinIconUrl = icon,
                                                movement = movement,
                                                headline = headerTitle,
                                                title = titleResource,
                                                targetPrice = targetPrice,
                                                coinInfo = coinInfo,
                                                createdDate = createdDate,
                                                triggeredDate = triggeredDate,
                                                firstButtonType = firstButtonType,
                                                secondButtonType = secondButtonType,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposes the eagerly started combined flow. Every read returns the same instance.
     */
    override val viewState: StateFlow<TriggeredAlertViewState>
        get() = uiState

    /** The error's retry: loads the alert, the currencies and the coin info again. */
    override fun onTryAgainClick() {
        alertInfoFeature.loadAlertInfo()
        cryptoCurrenciesFeature.refresh()
        // Null when no alert data has loaded yet, so a retry after an alert load error reloads
        // only the alert and the currencies.
        coinInfoFeature?.refresh()
    }

    /**
     * Does nothing unless a currency matches currencyCode. The analytics event is also skipped
     * when the alert state holds no alert, but the buy request and the navigation still run.
     */
    override fun onBuyClick() {
        findSelectedCurrency()?.let { currency ->
            currencyCode?.let { selectedCurrencyCode ->
                alertInfoFeature.state.value.alert()?.let { alert ->
                    appEventsFeature.logEvent(
                        AppEvent.Alerts.OnTriggeredAlertBuyClick(
                            currency = selectedCurrencyCode,
                            alertType = when (alert.type) {
                                AlertType.TargetPrice -> AlertsEventType.TARGET
                                AlertType.Movement -> AlertsEventType.MOVEMENT
                                AlertType.Unknown -> AlertsEventType.UNKNOWN
                            },
                            id = alert.id,
                        )
                    )
                }

                // The same BUY_FEATURE_ID is passed to getFlowRouter below, so the offers are
                // requested on the calculator that the buy flow opened by this handler is keyed
                // to.
                val buyCalculatorsFeature = buyCalculatorsFeature.getOrCreate(BUY_FEATURE_ID)
                // The crypto side takes its ticker from the currency's name and its fullName from
                // the upper cased code. The fiat side and the amount are fixed values.
                buyCalculatorsFeature.requestOffers(
                    fiatCurrency = BuyCalculatorCurrency(
                        ticker = "usd",
                        name = "Us Dollar",
                        fullName = "USD",
                        imageUrl = "https://media.example/icons-colored/usd.png",
                    ),
                    fiatAmount = DEFAULT_BUY_SELL_VOLUME,
                    cryptoCurrency = BuyCalculatorCurrency(
                        ticker = currency.name,
                        name = currency.fullName,
                        fullName = selectedCurrencyCode.uppercase(),
                        network = currency.network,
                        extraIdName = currency.extraIdName,
                        primaryColorNetwork = currency.getNetworkColor(isDarkTheme()),
                        secondaryColorNetwork = currency.getInvertedNetworkColor(isDarkTheme()),
                        coin = currency.coin
                    ),
                    providerId = null,
                )

                // The steps run in this order: close this screen, call backTo(null) on the top
                // flow router, select the Buy tab, then call backTo(null) on the buy flow router
                // if one exists for the id.
                sendEvent(
                    TriggeredAlertEvent.Close
                )
                uiTopFlowFeature.getFlowRouter().backTo(null)

                uiNavigationTabsFeature.selectTab(
                    tab = Tab.BUY,
                    cause = TabSelectionCause.APP_NAVIGATION,
                )
                uiBuyFlowFeature.getFlowRouter(BUY_FEATURE_ID)?.backTo(null)
            }
        }
    }

    /**
     * Returns without doing anything when no alert is loaded. The click is logged before the
     * currency lookup, so it is recorded even when no currency matches.
     */
    override fun onExchangeClick() {
        val alert = alertInfoFeature.state.value.alert()

        if (alert != null) {
            appEventsFeature.logEvent(
                AppEvent.Alerts.OnTriggeredAlertExchangeClick(
                    currency = alert.ticker,
                    alertType = when (alert.type) {
                        AlertType.TargetPrice -> AlertsEventType.TARGET
                        AlertType.Movement -> AlertsEventType.MOVEMENT
                        AlertType.Unknown -> AlertsEventType.UNKNOWN
                    },
                    id = alert.id,
                )
            )

            findSelectedCurrency()?.let { currency ->
                val btc = currency.copy(
                    ticker = currency.ticker.lowercase(),
                    enabled = true,
                    enabledFrom = true,
                    enabledTo = true,
                    fixedRateEnabled = true,
                    coin = currency.getUpperCaseCoin(),
                )

                // A fixed counter currency, used for either side of the pair depending on the
                // alert's direction.
                val usdt = Currency(
                    name = "usdtrx",
                    ticker = "usdtrx",
                    tickerUpper = "USDTRX",
                    fullName = "Tether Tron Chain",
                    iconUrl = "https://assets.example/icons/usdtrx.png",
                    colorIconUrl = "https://assets.example/icons-colored/usdtrx.png",
                    enabled = true,
                    enabledFrom = true,
                    enabledTo = true,
                    fixedRateEnabled = true,
                    network = "TRX",
                    primaryColorNetwork = "#802321",
                    secondaryColorNetwork = "#fed2d1",
                    coin = "usdt",
                )

                // The close event is sent before the rate request and the tab switch.
                sendEvent(
                    TriggeredAlertEvent.Close
                )

                // The rate is computed on the exchange feature keyed by EXCHANGE_FEATURE_ID, and
                // the router below uses the same id.
                val exchangeFlow = exchangeFeatureFactory.getOrCreate(EXCHANGE_FEATURE_ID)
                // Uses the alert's stored direction, not the isUp value computed for the view. Up
                // sells the coin for usdt with an empty amount. Down buys the coin with "100"
                // usdt. Both also goes from usdt to the coin, with an empty amount, because it is
                // neither Up nor Down.
                exchangeFlow.calculateRate(
                    userRateMode = UserRateMode.Float,
                    fromCoin = if (alert.direction == AlertDirection.Up) btc else usdt,
                    fromAmount = if (alert.direction == AlertDirection.Down) "100" else "",
                    toCoin = if (alert.direction == AlertDirection.Up) usdt else btc,
                )

                uiNavigationTabsFeature.selectTab(
                    tab = Tab.EXCHANGE,
                    cause = TabSelectionCause.APP_NAVIGATION,
                )
                uiExchangeFlowFeature.getFlowRouter(EXCHANGE_FEATURE_ID).backTo(null)
            }
        }
    }

    override fun onSellClick() {
        // Does nothing until currencyCode has been set from the first alert data.
        currencyCode?.let { selectedCurrencyCode ->
            alertInfoFeature.state.value.alert()?.let { alert ->
                appEventsFeature.logEvent(
                    AppEvent.Alerts.OnTriggeredAlertSellClick(
                        currency = selectedCurrencyCode,
                        alertType = when (alert.type) {
                            AlertType.TargetPrice -> AlertsEventType.TARGET
                            AlertType.Movement -> AlertsEventType.MOVEMENT
                            AlertType.Unknown -> AlertsEventType.UNKNOWN
                        },
                        id = alert.id,
                    )
                )
            }

            // The flag is read at click time. When DrareRa payment is off, the click is only
            // logged and the screen stays open.
            if (uiDrareRaFeature.paymentFlow.value) {
                sendEvent(
                    TriggeredAlertEvent.Close
                )

                // DrareRa is opened with the alert's ticker as it came from the alert, in its
                // original case.
                uiDrareRaFeature.show(
                    baseCurrencyTicker = selectedCurrencyCode,
                )
            }
        }
    }

    /**
     * Reloads the currency list and the alert info as the screen goes away, and stops the coin
     * info feature when one was opened.
     */
    override fun onCleared() {
        cryptoCurrenciesFeature.refresh()
        alertInfoFeature.refreshAlertInfo()
        coinInfoFeature?.stop()
    }

    /**
     * The exchange and buy ids share one value. Each id must match between getOrCreate and
     * getFlowRouter in its own handler.
     */
    companion object {
        private const val EXCHANGE_FEATURE_ID = "main"
        private const val BUY_FEATURE_ID = "main"
        private const val DEFAULT_BUY_SELL_VOLUME = "150"
    }
}
