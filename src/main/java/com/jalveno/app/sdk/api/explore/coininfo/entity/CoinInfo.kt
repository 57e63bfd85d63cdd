/*
 * Carries one coin's display data: identity, price and market figures, descriptive text and links,
 * and buy/exchange flags.
 */
package com.jalveno.app.sdk.api.explore.coininfo.entity

import java.math.BigDecimal

data class CoinInfo(
    val name: String,
    val ticker: String,
    val isFixedRateEnabled: Boolean,
    val price: BigDecimal?,
    val priceChange1Hour: PriceChange?,
    val priceChange1Day: PriceChange?,
    val priceChange1Week: PriceChange?,
    val priceChange1Month: PriceChange?,
    val marketCap: BigDecimal?,
    val ath: BigDecimal?,
    val atl: BigDecimal?,
    val volume1Day: BigDecimal?,
    val totalSupply: BigDecimal?,
    val marketDominance: BigDecimal?,
    val description: String,
    val fullInfoUrl: String,
    val websiteUrl: String,
    val whitepaperUrl: String,
    val canBuy: Boolean,
    val canExchange: Boolean,
)
