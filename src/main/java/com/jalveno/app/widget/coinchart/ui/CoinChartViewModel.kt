package com.jalveno.app.widget.coinchart.ui

import com.jalveno.app.base.presentation.formatting.formatPercentage
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartDataState
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartPoint
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartState
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.widget.coinchart.R
import com.jalveno.app.widget.coinchart.ui.compose.info.PriceChangePercentState
import com.jalveno.app.widget.coinchart.ui.compose.period.PeriodButtonState
import java.math.BigDecimal

/**
 * Coin data stays available while an error is shown or a refresh is running.
 */
private fun CoinInfoState.coinInfoOrNull(): CoinInfo? {
    return when (this) {
        is CoinInfoState.None -> null
        is CoinInfoState.NoneAndError -> null
        is CoinInfoState.NoneAndLoading -> null
        is CoinInfoState.Data -> data
        is CoinInfoState.DataAndError -> data
        is CoinInfoState.DataAndRefreshing -> data
    }
}

private fun CoinChartState.periodButtonState(targetPeriod: Period): PeriodButtonState {
    val isChosen = targetPeriod == period
    // Only the button of the period being loaded shows loading; the current button stays chosen
    // while another period loads.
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

private fun List<CoinChartPoint>.isFlat(): Boolean {
    // Fewer than two points count as flat, which also keeps minBy and maxBy off an empty list.
    if (size < 2) return true
    val min = minBy { it.value }.value
    val max = maxBy { it.value }.value
    return (max - min).toDouble() == 0.0
}

private fun BigDecimal.priceChangePercentState(): PriceChangePercentState {
    val changeString = this.formatPercentage(signed = true, withPercent = true)
    return when {
        // compareTo ignores scale, so zero at any scale, such as 0.00, gets the neutral colors.
        this < BigDecimal.ZERO -> PriceChangePercentState(
            text = changeString.toTextResource(),
            textColorResId = R.color.price_change_negative,
            backgroundColorResId = R.color.price_change_negative_background,
        )
        this > BigDecimal.ZERO -> PriceChangePercentState(
            text = changeString.toTextResource(),
            textColorResId = R.color.price_change_positive,
            backgroundColorResId = R.color.price_change_positive_background,
        )
        else -> PriceChangePercentState(
            text = changeString.toTextResource(),
            textColorResId = R.color.price_change_neutral,
            backgroundColorResId = R.color.price_change_neutral_background,
        )
    }
}
