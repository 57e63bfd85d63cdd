package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.api.explore.coininfo.entity.PriceChange
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Network shape of the coin info. Only quotes and marketStatistics may be absent or null; every
 * other field is required by the adapter.
 */
@JsonClass(generateAdapter = true)
data class CoinInfoResponse(
    @Json(name = "name") val name: String,
    @Json(name = "ticker") val ticker: String,
    @Json(name = "enabledFrom") val canExchange: Boolean,
    @Json(name = "enabledTo") val canBuy: Boolean,
    @Json(name = "fixRateEnabled") val isFixedRateEnabled: Boolean,
    @Json(name = "shortInfo") val description: String,
    @Json(name = "fullInfoUrl") val fullInfoUrl: String,
    @Json(name = "websiteUrl") val websiteUrl: String,
    @Json(name = "whitepaperUrl") val whitepaperUrl: String,
    @Json(name = "quotes") val quotes: CoinQuotes?,
    @Json(name = "marketStatistics") val marketStatistics: MarketStatistics?
) : Dto<CoinInfo> {
    /**
     * This is a getter, so the mapping runs again on each access rather than being cached.
     */
    override val payload: CoinInfo get() {
        // A price of zero counts as no price. With no price, none of the four changes below is
        // built.
        val lastPrice = quotes?.quote?.price.nullIfZero()
        val hourlyPercentChange = quotes?.quote?.pricePercentChange1Hour
        val dailyPercentChange = quotes?.quote?.pricePercentChange1Day
        val weeklyPercentChange = quotes?.quote?.pricePercentChange1Week
        val monthlyPercentChange = quotes?.quote?.pricePercentChange1Month

        // A period's change exists only when both the price and that period's percent are present.
        // Otherwise it is null.
        val hourlyPriceChange = if (lastPrice != null && hourlyPercentChange != null)
            PriceChange(
                absolute = lastPrice.calculateChange(hourlyPercentChange),
                percent = hourlyPercentChange
            ) else null
        val dailyPriceChange = if (lastPrice != null && dailyPercentChange != null)
            PriceChange(
                absolute = lastPrice.calculateChange(dailyPercentChange),
                percent = dailyPercentChange
            ) else null
        val weeklyPriceChange = if (lastPrice != null && weeklyPercentChange != null)
            PriceChange(
                absolute = lastPrice.calculateChange(weeklyPercentChange),
                percent = weeklyPercentChange
            ) else null
        val monthlyPriceChange = if (lastPrice != null && monthlyPercentChange != null)
            PriceChange(
                absolute = lastPrice.calculateChange(monthlyPercentChange),
                percent = monthlyPercentChange
            ) else null

        // Zero statistics are reported as null, the same as absent ones.
        val marketCap = marketStatistics?.marketCap.nullIfZero()
        val allTimeHigh = marketStatistics?.ath.nullIfZero()
        val allTimeLow = marketStatistics?.atl.nullIfZero()
        val dailyVolume = marketStatistics?.volume1Day.nullIfZero()
        val totalSupply = marketStatistics?.totalSupply.nullIfZero()
        val marketDominance = marketStatistics?.marketDominance.nullIfZero()

        return CoinInfo(
            name = name,
            ticker = ticker,
            isFixedRateEnabled = this@CoinInfoResponse.isFixedRateEnabled,
            lastPrice = lastPrice,
            last1HourPriceChange = hourlyPriceChange,
            last1DayPriceChange = dailyPriceChange,
            last1WeekPriceChange = weeklyPriceChange,
            last1MonthPriceChange = monthlyPriceChange,
            marketCap = marketCap,
            allTimeHigh = allTimeHigh,
            allTimeLow = allTimeLow,
            dailyTransactionVolume = dailyVolume,
            totalSupply = totalSupply,
            marketDominance = marketDominance,
            description = description,
            fullInfoUrl = fullInfoUrl,
            websiteUrl = websiteUrl,
            whitepaperUrl = whitepaperUrl,
            canBuy = canBuy,
            canExchange = canExchange
        )
    }
}
