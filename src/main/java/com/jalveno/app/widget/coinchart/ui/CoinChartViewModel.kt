/*
 * Declares the chart view model's contract: a view state flow, a shared flow of one-off events,
 * and handlers for period buttons, alerts, retry and two separate point selections. It also holds
 * pure mappers that turn coin info, chart and price-change data into UI states.
 */
package com.jalveno.app.widget.coinchart.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.base.presentation.formatting.formatPercentage
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartDataState
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartPoint
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.widget.coinchart.R
import com.jalveno.app.widget.coinchart.ui.compose.chart.Point
import com.jalveno.app.widget.coinchart.ui.compose.info.PriceChangePercentState
import com.jalveno.app.widget.coinchart.ui.compose.period.PeriodButtonState
import java.math.BigDecimal
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The coin chart's view model: abstract so previews can pass a fixed-value stub instead of the
 * injected implementation.
 */
internal abstract class CoinChartViewModel : ViewModel() {
    /**
     * The screen's current state is a StateFlow, while one-off actions such as opening the alert
     * sheet travel on a separate SharedFlow and stay out of the state.
     */
    abstract val viewStateFlow: StateFlow<CoinChartViewState>
    abstract val eventsFlow: SharedFlow<CoinChartViewEvent>

    abstract fun on1Hour()
    abstract fun on1Day()
    abstract fun on1Week()
    abstract fun on1Month()
    abstract fun on1Year()

    abstract fun onAlertsTooltipShown()
    abstract fun onCreateAlertClick()
    abstract fun onRetry()

    /**
     * Two selection slots are tracked independently. Each receives the point's position and the
     * Point itself, and each has its own unselect call.
     */
    abstract fun onFirstPointSelected(position: Int, dot: Point)
    abstract fun onFirstPointUnselected()
    abstract fun onSecondPointSelected(position: Int, dot: Point)
    abstract fun onSecondPointUnselected()
}

/**
 * Returns the coin info whenever it is loaded, including during errors and refreshes, and null for
 * the three states without data.
 */
internal fun CoinInfoState.toCoinInfo(): CoinInfo? {
    return when (this) {
        is CoinInfoState.None -> null
        is CoinInfoState.NoneAndError -> null
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> coinInfo
        is CoinInfoState.DataAndError -> coinInfo
        is CoinInfoState.DataAndRefreshing -> coinInfo
    }
}

/**
 * A button shows loading only while a refresh is requested for its own period. For example, with
 * Day shown and Week refreshing, Day is Chosen and Week is Loading. Every other data state ignores
 * any request and shows Chosen or Idle.
 */
internal fun CoinChartState.toPeriodButtonState(targetPeriod: Period): PeriodButtonState {
    val isChosen = targetPeriod == period
    return when (val state = dataState) {
        is CoinChartDataState.DataAndRefreshing -> {
            when (state.requestedPeriod) {
                targetPeriod -> {
                    if (isChosen) PeriodButtonState.ChosenLoading
                    else PeriodButtonState.Loading
                }
                else -> {
                    if (isChosen) PeriodButtonState.Chosen
                    else PeriodButtonState.Idle
                }
            }
        }
        else -> {
            if (isChosen) PeriodButtonState.Chosen
            else PeriodButtonState.Idle
        }
    }
}

/**
 * Fewer than two points count as flat, which also covers an empty list where minBy would throw.
 * Otherwise a zero spread between the smallest and largest value means flat.
 */
internal fun List<CoinChartPoint>.isFlatPoints(): Boolean {
    if (size < 2) return true
    val min = minBy { it.value }.value
    val max = maxBy { it.value }.value
    return (max - min).toDouble() == 0.0
}

/**
 * Chooses colors by sign, with neutral for exactly zero. BigDecimal comparison ignores scale, so
 * 0.00 is neutral. Both signs are requested from formatPercentage in every case.
 */
internal fun BigDecimal.toPriceChangePercent(): PriceChangePercentState {
    val changeString = this.formatPercentage(addPlusSign = true, addMinusSign = true)
    return when {
        this < BigDecimal.ZERO -> PriceChangePercentState(
            text = changeString.toTextResource(),
            textColorId = R.color.price_change_negative,
            backgroundColorId = R.color.price_change_negative_background,
        )
        this > BigDecimal.ZERO -> PriceChangePercentState(
            text = changeString.toTextResource(),
            textColorId = R.color.price_change_positive,
            backgroundColorId = R.color.price_change_positive_background,
        )
        else -> PriceChangePercentState(
            text = changeString.toTextResource(),
            textColorId = R.color.price_change_neutral,
            backgroundColorId = R.color.price_change_neutral_background,
        )
    }
}
