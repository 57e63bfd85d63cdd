/*
 * Turns a coin's info, its chart data, the alerts-tooltip flag and language changes into one
 * screen state for a coin chart widget, and handles period buttons, alert creation, retry and
 * touches on the chart. observeChartState combines the four source flows and rebuilds the whole
 * state through buildViewState on each emission. The selection handlers only patch the current
 * state's info and selection colour. onFirstPointSelected stores an anchor point and position,
 * onSecondPointSelected reads them, and onFirstPointUnselected clears them. Any later source
 * emission rebuilds the state, which replaces selection info with period info and resets the
 * colour to neutral.
 */
package com.jalveno.app.widget.coinchart.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.fromTimestamp
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartDataState
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartError
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartPoint
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.api.explore.coininfo.ExploreCoinInfoFeature
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.coinchart.CoinChartWidgetParams
import com.jalveno.app.widget.coinchart.R
import com.jalveno.app.widget.coinchart.domain.CoinChartInteractor
import com.jalveno.app.widget.coinchart.ui.compose.ChartState
import com.jalveno.app.widget.coinchart.ui.compose.chart.ChartViewState
import com.jalveno.app.widget.coinchart.ui.compose.chart.Point
import com.jalveno.app.widget.coinchart.ui.compose.chart.SelectionType
import com.jalveno.app.widget.coinchart.ui.compose.info.InfoState
import com.jalveno.app.widget.coinchart.ui.compose.info.PriceChangePercentState
import com.jalveno.app.widget.coinchart.ui.compose.info.PriceChangeState
import com.jalveno.app.widget.coinchart.ui.compose.period.PeriodChoiceState
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CoinChartViewModelImpl @Inject constructor(
    infoFeatures: ExploreCoinInfoFeatures,
    alertsFeatures: AlertsFeatures,
    private val widgetParams: CoinChartWidgetParams,
    private val chartInteractor: CoinChartInteractor,
    private val authLoginFeature: AuthLoginFeature,
    private val appEventsFeature: AppEventsFeature,
    private val dispatchers: Dispatchers,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val languagesFeature: LanguagesFeature,
) : CoinChartViewModel() {

    /**
     * Both features are looked up once by the widget's ticker. They must be declared above
     * mutableViewState, because buildInitialViewState reads them while that field is being
     * initialised.
     */
    private val coinInfoFeature: ExploreCoinInfoFeature =
        infoFeatures.getByTicker(ticker = widgetParams.ticker)
    private val alertsFeature: AlertsFeature =
        alertsFeatures.getOrCreate(ticker = widgetParams.ticker)

    /**
     * Anchor of the current touch selection, set by the first point and null when nothing is
     * selected; the two fields are set and cleared together.
     */
    private var selectedPoint: Point? = null
    private var selectedPosition: Int? = null

    /**
     * Seeded synchronously from the current flow values, so viewStateFlow holds a full state
     * before the combine collector in observeChartState first emits.
     */
    private val mutableViewState =
        MutableStateFlow(buildInitialViewState())
    override val viewStateFlow: StateFlow<CoinChartViewState> =
        mutableViewState

    /**
     * Has no replay, so an event emitted while nothing collects is lost rather than delivered
     * later.
     */
    private val mutableEvents =
        MutableSharedFlow<CoinChartViewEvent>()
    override val eventsFlow: SharedFlow<CoinChartViewEvent> =
        mutableEvents

    /**
     * Runs after the property initialisers above, so mutableViewState already exists when the
     * collector starts writing to it.
     */
    init {
        observeChartState()
    }

    /**
     * Period handlers only tell the interactor; the screen changes when chartInteractor.state
     * emits and observeChartState rebuilds the state.
     */
    override fun on1Hour() {
        chartInteractor.selectPeriod(Period.Hour)
    }

    override fun on1Day() {
        chartInteractor.selectPeriod(Period.Day)
    }

    override fun on1Week() {
        chartInteractor.selectPeriod(Period.Week)
    }

    override fun on1Month() {
        chartInteractor.selectPeriod(Period.Month)
    }

    override fun on1Year() {
        chartInteractor.selectPeriod(Period.Year)
    }

    /** The alerts tooltip is shown once: it is dismissed for good. */
    override fun onAlertsTooltipShown() {
        // The tooltip flag in the state comes from alertsFeature.alertsState, so the tooltip hides
        // when that flow emits its new value.
        alertsFeature.clearAlerts()
    }

    override fun onCreateAlertClick() {
        // Logged before the auth check, so every click is recorded whether or not the user is
        // signed in.
        appEventsFeature.logEvent(AppEvent.Alerts.OnCreateFromCoinOverviewClick)
        val isAuthorized = authLoginFeature
            .state
            .value
            .isAuthorized
        // Uses a snapshot of the login state at click time. Signed-in users get a one-off event
        // for the UI to open the sheet; emit suspends, hence the coroutine.
        if (isAuthorized) {
            viewModelScope.launch {
                mutableEvents.emit(CoinChartViewEvent.OpenCreateAlertDialogBottomSheet)
            }
        } else {
            // Otherwise the auth flow is pushed on the top router and asked to exit after a
            // successful login.
            val authFlowScreen = uiAuthFlowFeature.getFragmentScreen(
                params = AuthFlowParams(
                    exitOnSuccessfulAuth = true,
                    navigatedFromLockedAppPart = true,
                )
            )
            uiTopFlowFeature.getFlowRouter().navigateTo(authFlowScreen)
        }
    }

    override fun onFirstPointSelected(position: Int, point: Point) {
        selectedPosition = position
        selectedPoint = point
        // A single point has no direction, so the moment view shows its time and price with a
        // neutral colour.
        showMomentSelection(point)
    }

    override fun onSecondPointSelected(position: Int, point: Point) {
        // A second point only has meaning after onFirstPointSelected has set the anchor point and position.
        val selectedPoint = this.selectedPoint ?: return
        val selectedPosition = this.selectedPosition ?: return
        // The lower chart position is always passed as the start, so the change reads later minus
        // earlier whichever way the finger moved. If the positions are equal, nothing changes and
        // the moment info stays.
        if (position > selectedPosition) {
            showPartOfPeriod(selectedPoint, point)
        } else if (position < selectedPosition) {
            showPartOfPeriod(point, selectedPoint)
        }
    }

    /**
     * Nothing is reset here; the last range info and colour stay until onFirstPointUnselected.
     */
    override fun onSecondPointUnselected() {}

    override fun onRetry() {
        chartInteractor.refresh()
    }

    /**
     * Clears the anchor and restores the period info for the currently selected period.
     */
    override fun onFirstPointUnselected() {
        selectedPoint = null
        selectedPosition = null
        val coinInfo = coinInfoFeature
            .state
            .value
            .toCoinInfo()
            ?: return
        val period = chartInteractor.state.value.period
        val showAlertsTooltip = alertsFeature.alertsState.value
        mutableViewState.value = mutableViewState
            .value
            .copy(
                infoState = coinInfo.buildInfoPeriod(period, showAlertsTooltip),
                chartState = when (val chartState = mutableViewState.value.chartState) {
                    is ChartState.Data -> chartState.copy(
                        state = chartState.state.copy(selectionType = SelectionType.Neutral)
                    )
                    is ChartState.NoDataError,
                    is ChartState.UnknownError,
                    is ChartState.Loading,
                    -> chartState
                },
            )
    }

    private fun showMomentSelection(point: Point) {
        val info = InfoState.Moment(
            time = point.timestamp.fromTimestamp(),
            price = point.price.formatMoney(8),
        )
        mutableViewState.value = mutableViewState
            .value
            .copy(
                infoState = info,
                chartState = when (val chartState = mutableViewState.value.chartState) {
                    is ChartState.Data -> chartState.copy(
                        state = chartState.state.copy(selectionType = SelectionType.Neutral)
                    )
                    is ChartState.NoDataError,
                    is ChartState.UnknownError,
                    is ChartState.Loading,
                    -> chartState
                },
            )
    }

    /**
     * chartValue is later minus earlier price, and maxPoint.price minus chartValue is the earlier
     * price. So the percent is 100 × (later / earlier − 1), divided to 10 decimals with HALF_UP.
     * Example: 200 then 250 gives chartValue 50 and 250/200 = 1.25, so 25; 250 then 200 gives −50
     * and 0.8, so −20.
     */
    private fun showPartOfPeriod(minPoint: Point, maxPoint: Point) {
        val chartValue = maxPoint.price.minus(minPoint.price)
        // Percent change of the later price relative to the earlier one
        val changePercentValue = if (chartValue == maxPoint.price) {
            BigDecimal.ZERO
        } else {
            BigDecimal(100).times(
                maxPoint.price.divide(maxPoint.price.minus(chartValue), 10, RoundingMode.HALF_UP).minus(BigDecimal.ONE)
            )
        }
        mutableViewState.value = mutableViewState
            .value
            .copy(
                infoState = InfoState.PartOfPeriod(
                    startTime = minPoint.timestamp.fromTimestamp(),
                    endTime = maxPoint.timestamp.fromTimestamp(),
                    priceChange = chartValue.formatMoney(addPlusSign = true, addMinusSign = true),
                    priceChangePercentState = changePercentValue.toPriceChangePercent(),
                ),
                chartState = when (val chartState = mutableViewState.value.chartState) {
                    is ChartState.Data -> chartState.copy(
                        state = chartState.state.copy(
                            selectionType = when {
                                // These comparisons use compareTo, so a zero difference at any
                                // scale gives Neutral.
                                chartValue < BigDecimal.ZERO -> SelectionType.Negative
                                chartValue > BigDecimal.ZERO -> SelectionType.Positive
                                else -> SelectionType.Neutral
                            }
                        )
                    )
                    is ChartState.NoDataError,
                    is ChartState.UnknownError,
                    is ChartState.Loading,
                    -> chartState
                },
            )
    }

    private fun observeChartState() {
        // Combine emits only after each of the four flows has produced a value. The language value
        // is ignored, but its emissions still trigger a rebuild, so every formatted text is
        // produced again.
        combine(
            coinInfoFeature.state,
            chartInteractor.state,
            alertsFeature.alertsState,
            languagesFeature.state,
        ) { coinInfo, chartState, alerts, _ ->
            withContext(dispatchers.mainDispatcher()) {
                // Building runs on the main dispatcher, and the result replaces the whole state,
                // including any selection info the touch handlers had set.
                buildViewState(
                    coinInfoState = coinInfo,
                    chartState = chartState,
                    showAlertsTooltip = alerts,
                )
            }
        }
            .onEach { viewState ->
                mutableViewState.value = viewState
            }
            .launchIn(viewModelScope)
    }

    /**
     * Same build as the collector, fed from the current .value of each source, so the first frame
     * and later frames agree.
     */
    private fun buildInitialViewState(): CoinChartViewState {
        return buildViewState(
            coinInfoState = coinInfoFeature.state.value,
            chartState = chartInteractor.state.value,
            showAlertsTooltip = alertsFeature.alertsState.value,
        )
    }

    private fun buildViewState(
        coinInfoState: CoinInfoState,
        chartState: CoinChartState,
        showAlertsTooltip: Boolean,
    ): CoinChartViewState {
        // InfoState.None when the coin info state yields no CoinInfo.
        val infoState: InfoState =
            coinInfoState
                .toCoinInfo()
                ?.buildInfoPeriod(
                    period = chartState.period,
                    showAlertsTooltip = showAlertsTooltip,
                )
                ?: InfoState.None
        return CoinChartViewState(
            infoState = infoState,
            chartState = buildChartState(chartState),
            periodChoiceState = buildPeriodChoice(chartState),
        )
    }

    private fun buildChartState(coinChartState: CoinChartState): ChartState {
        // Mapping: no data with or without loading gives Loading. No data with a Known error gives
        // NoDataError. An Unknown error gives UnknownError with its message. The three data states
        // give a chart unless isFlatPoints rejects the points.
        return when (val dataState = coinChartState.dataState) {
            is CoinChartDataState.None,
            is CoinChartDataState.NoneAndLoading,
            -> ChartState.Loading

            is CoinChartDataState.NoneAndError -> when (val cause = dataState.cause) {
                is CoinChartError.Known -> ChartState.NoDataError
                is CoinChartError.Unknown -> ChartState.UnknownError(cause.textMessage)
            }

            is CoinChartDataState.Data,
            is CoinChartDataState.DataAndError,
            is CoinChartDataState.DataAndRefreshing,
            -> {
                // The else branch is never reached because the outer branch admits only the three
                // data states; it keeps this when exhaustive.
                val points = when (dataState) {
                    is CoinChartDataState.Data -> dataState.points
                    is CoinChartDataState.DataAndError -> dataState.points
                    is CoinChartDataState.DataAndRefreshing -> dataState.points
                    else -> emptyList()
                }
                // Points that isFlatPoints accepts are shown as NoDataError, not as a chart.
                if (points.isFlatPoints()) {
                    ChartState.NoDataError
                } else {
                    ChartState.Data(
                        state = ChartViewState(
                            period = coinChartState.period,
                            selectionType = SelectionType.Neutral,
                            points = points.toChartPoints(),
                        )
                    )
                }
            }
        }
    }

    private fun buildPeriodChoice(coinChartState: CoinChartState): PeriodChoiceState {
        return PeriodChoiceState(
            hourButtonState = coinChartState.toPeriodButtonState(Period.Hour),
            dayButtonState = coinChartState.toPeriodButtonState(Period.Day),
            weekButtonState = coinChartState.toPeriodButtonState(Period.Week),
            monthButtonState = coinChartState.toPeriodButtonState(Period.Month),
            yearButtonState = coinChartState.toPeriodButtonState(Period.Year),
        )
    }

    private fun CoinInfo.buildInfoPeriod(period: Period, showAlertsTooltip: Boolean): InfoState.Period {
        // Year has no price-change field, so its change text is absent and, further down, its
        // percent row is null. A missing change for any other period gives a neutral placeholder
        // percent instead.
        val priceChange = when (period) {
            Period.Hour -> priceChange1Hour
            Period.Day -> priceChange1Day
            Period.Week -> priceChange1Week
            Period.Month -> priceChange1Month
            Period.Year -> null
        }
        val changeValue = priceChange
            ?.value
            ?.let { value ->
                value.formatMoney(addPlusSign = true, addMinusSign = true)
            }

        // Reads priceChange.value again only to get the number for the colour. A zero change
        // counts as positive, and only a negative change gets the negative colour.
        val changeValueState = changeValue
            ?.let { value ->
                priceChange
                    ?.value
                    ?.let { priceChangeValue ->
                        val priceChangeColor = if (priceChangeValue < BigDecimal.ZERO) {
                            R.color.price_change_negative
                        } else {
                            R.color.price_change_positive
                        }
                        PriceChangeState(
                            string = value,
                            textColorId = priceChangeColor,
                        )
                    }
            }
        // Price is shown with 8 passed to formatMoney, or the unavailable string when CoinInfo has
        // no price.
        val currentPriceValue = price
            ?.let { value ->
                value.formatMoney(8)
            }
            ?.toTextResource()
            ?: R.string.coin_price_unavailable.toTextResource()

        // The base label pairs the price with "1.00" and the widget name, or the ticker when the
        // name is null, upper-cased with Locale.ROOT so the letters don't depend on the device
        // locale. Without a price, the label is unavailable too.
        val oneUnitValue = if (price != null) {
            val coinTicker = widgetParams.name ?: widgetParams.ticker
            "1.00 ${coinTicker.uppercase(Locale.ROOT)}"
                .toTextResource()
                ?: R.string.value_unavailable.toTextResource()
        } else {
            R.string.value_unavailable.toTextResource()
        }

        // For Year the result is null, so no percent row is shown. For other periods, a missing
        // percent becomes an unavailable placeholder in the neutral text and arrow colours.
        val percentValueState = priceChange
            ?.valuePercent
            ?.toPriceChangePercent()
            ?: if (period == Period.Year) {
                null
            } else {
                PriceChangePercentState(
                    R.string.value_unavailable.toTextResource(),
                    R.color.price_change_neutral,
                    R.color.price_change_neutral_arrow,
                )
            }
        return InfoState.Period(
            price = currentPriceValue,
            priceBase = oneUnitValue,
            priceChangeState = changeValueState,
            priceChangePercentState = percentValueState,
            showAlertsTooltip = showAlertsTooltip,
        )
    }

    /**
     * Copies each domain point's timestamp.time and value into a UI Point and returns an immutable
     * list for the chart state.
     */
    private fun List<CoinChartPoint>.toChartPoints(): ImmutableList<Point> {
        return map { point ->
            Point(
                timestamp = point.timestamp.time,
                price = point.value,
            )
        }.toImmutableList()
    }
}
