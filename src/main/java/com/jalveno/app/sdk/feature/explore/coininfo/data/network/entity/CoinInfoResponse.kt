/*
 * Turns the market-data JSON for one currency into the domain CoinInfo. Moshi fills the
 * constructor from the response body. Reading payload then derives the prices: the USD quote
 * supplies the last price and the percent changes, calculateChange turns each percent into an
 * absolute PriceChange, and nullIfZero turns zero amounts into null. Because payload is a computed
 * getter, each read builds a new CoinInfo from the stored fields.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.api.explore.coininfo.entity.PriceChange
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Some JSON keys differ from the property names: enabledFrom fills canExchange, enabledTo fills
 * canBuy and shortInfo fills description. Only quotes and marketStatistics may be absent or null.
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
    override val payload: CoinInfo get() {
        // Only the USD entry of quotes is read. A price of zero becomes null, which makes every
        // PriceChange below null as well.
        val lastPrice = quotes?.USD?.price.nullIfZero()
        val hourlyPercentChange = quotes?.USD?.pricePercentChange1Hour
        val dailyPercentChange = quotes?.USD?.pricePercentChange1Day
        val weeklyPercentChange = quotes?.USD?.pricePercentChange1Week
        val monthlyPercentChange = quotes?.USD?.pricePercentChange1Month

        // A PriceChange exists only when both the price and that period's percent are present. For
        // example, a price of 110 with a percent of 10 gives value 10 and valuePercent 10.
        val hourlyPriceChange = if (lastPrice != null && hourlyPercentChange != null)
            PriceChange(
                value = lastPrice.calculateChange(hourlyPercentChange),
                valuePercent = hourlyPercentChange
            ) else null
        val dailyPriceChange = if (lastPrice != null && dailyPercentChange != null)
            PriceChange(
                value = lastPrice.calculateChange(dailyPercentChange),
                valuePercent = dailyPercentChange
            ) else null
        val weeklyPriceChange = if (lastPrice != null && weeklyPercentChange != null)
            PriceChange(
                value = lastPrice.calculateChange(weeklyPercentChange),
                valuePercent = weeklyPercentChange
            ) else null
        val monthlyPriceChange = if (lastPrice != null && monthlyPercentChange != null)
            PriceChange(
                value = lastPrice.calculateChange(monthlyPercentChange),
                valuePercent = monthlyPercentChange
            ) else null

        // Zero statistics are reported as null, the same as missing ones, so a caller sees no
        // difference between 0 and absent.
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
            price = lastPrice,
            priceChange1Hour = hourlyPriceChange,
            priceChange1Day = dailyPriceChange,
            priceChange1Week = weeklyPriceChange,
            priceChange1Month = monthlyPriceChange,
            marketCap = marketCap,
            ath = allTimeHigh,
            atl = allTimeLow,
            volume1Day = dailyVolume,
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

/**
 * Works back to the absolute change from the current price and the percent change over the period.
 * The old price is current / (1 + p/100), and the change is current minus that. With 110 and 10:
 * 10/100 = 0.10000000, the divisor is 1.10000000, 110 / 1.1 = 100.00000000, and the result is
 * 10.00000000. A negative percent gives a negative change. At -100 the divisor is zero and
 * BigDecimal.divide throws ArithmeticException. Both divisions round HALF_UP to 8 decimal places.
 */
internal fun BigDecimal.calculateChange(percentChange: BigDecimal): BigDecimal {
    val initialValue = this
    // Формула: S = S0 - [S0 / (1 + PA/100)]
    return initialValue - initialValue.divide(
        BigDecimal.ONE + percentChange.divide(BigDecimal(100), 8, RoundingMode.HALF_UP),
        8,
        RoundingMode.HALF_UP
    )
}

/**
 * Returns null for any zero whatever its scale, because signum ignores scale (0.00 gives null). A
 * null input stays null, and nonzero values pass through unchanged.
 */
internal fun BigDecimal?.nullIfZero(): BigDecimal? {
    return if (this?.signum() == 0) { null } else { this }
}
