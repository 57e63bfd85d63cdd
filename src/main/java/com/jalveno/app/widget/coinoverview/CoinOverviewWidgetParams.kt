/*
 * Input for CoinOverviewWidget: names, optional image and network colours, and the Period; fields
 * without defaults, even nullable ones, must be passed.
 */
package com.jalveno.app.widget.coinoverview

import com.jalveno.app.sdk.api.explore.entity.Period

data class CoinOverviewWidgetParams(
    val fullName: String,
    val ticker: String,
    val extraIdName: String?,
    val imageUrl: String? = null,
    val network: String?,
    val period: Period,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String? = null
)
