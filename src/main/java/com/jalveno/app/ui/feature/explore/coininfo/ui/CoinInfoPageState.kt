package com.jalveno.app.ui.feature.explore.coininfo.ui

import com.jalveno.app.widget.alertslist.AlertsListWidgetParams
import com.jalveno.app.widget.coinoverview.CoinOverviewWidgetParams
import com.jalveno.app.widget.cointransactions.CoinTransactionsWidgetParams
import com.jalveno.app.widget.news.coin.NewsCoinWidgetParams

/**
 * One page of the coin info pager: each kind is drawn by one widget with these params.
 */
sealed interface CoinInfoPageState {
    data class Overview(val params: CoinOverviewWidgetParams) : CoinInfoPageState
    data class News(val params: NewsCoinWidgetParams) : CoinInfoPageState
    data class Transactions(val params: CoinTransactionsWidgetParams) : CoinInfoPageState
    data class Alerts(val params: AlertsListWidgetParams) : CoinInfoPageState
}
