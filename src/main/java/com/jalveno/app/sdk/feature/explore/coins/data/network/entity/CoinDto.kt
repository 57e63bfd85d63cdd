/*
 * Models one coin entry from the response with every field nullable, and turns it into a domain
 * Coin for a chosen period. The payload is a function, so the caller supplies the Period later and
 * buildCoin runs on each call. buildCoin returns null when there is no ticker and picks the
 * percent change that matches the period. It also filters the price history and converts its
 * timestamps from seconds to milliseconds with secondsToMillis.
 */
package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.entity.PriceHistoryItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CoinDto(
    @Json(name = "name")
    val name: String?,
    @Json(name = "ticker")
    val ticker: String?,
    @Json(name = "fullName")
    val fullName: String?,
    @Json(name = "protocol")
    val protocol: String?,
    @Json(name = "colorImage")
    val colorImage: String?,
    @Json(name = "quotes")
    val quotes: CoinQuotes?,
    @Json(name = "priceHistory")
    val priceHistory: List<PriceHistoryItemDto?>?
) : Dto<(period: Period) -> Coin?> {

    /**
     * Each get yields a fresh lambda and nothing is cached, so calling it twice rebuilds the Coin.
     */
    override val payload: (period: Period) -> Coin?
        get() = { period ->
            buildCoin(this, period)
        }

    private companion object {

        fun buildCoin(
            dto: CoinDto,
            period: Period,
        ): Coin? {
            // A missing ticker drops the whole coin, which is why the result is nullable.
            val ticker = dto.ticker ?: return null
            val tickerUpper = ticker.uppercase()

            // Protocol is only shown when it differs from the ticker itself
            val protocol = dto.protocol?.takeIf { !it.contentEquals(ticker.uppercase()) }
            val totalPrice = dto.quotes?.USD?.price
            // Week and month map to the 7d and 30d quotes. A missing quote or USD entry gives a
            // change of zero rather than null, while the price itself stays null.
            val priceChange = when (period) {
                Period.Change1H -> dto.quotes?.USD?.percentChange1h
                Period.Change24H -> dto.quotes?.USD?.percentChange24h
                Period.Change1W -> dto.quotes?.USD?.percentChange7d
                Period.Change1M -> dto.quotes?.USD?.percentChange30d
            } ?: 0.toBigDecimal()

            // Entries without a price or timestamp are skipped
            val priceHistory = dto.priceHistory?.mapNotNull { dto ->
                dto?.price?.let { price ->
                    dto.timestamp?.secondsToMillis()?.let { timestamp ->
                        PriceHistoryItem(
                            price = price,
                            timestamp = Date(timestamp)
                        )
                    }
                }
            } ?: emptyList()

            // chartId and isInWatchlist are never taken from the response. They are fixed at an
            // empty id and false (the store marks watchlisted coins).
            return Coin(
                ticker = ticker,
                tickerUpper = tickerUpper,
                fullName = dto.fullName,
                network = protocol,
                iconUrl = dto.colorImage,
                isInWatchlist = false,
                chartId = "",
                price = totalPrice,
                priceChangePercent = priceChange,
                priceHistory = priceHistory,
            )
        }

    }

}

/**
 * Converts epoch seconds to milliseconds for Date, so 1700000000 becomes 1700000000000. Values
 * above about 9.2e15 seconds overflow Long and wrap silently.
 */
fun Long.secondsToMillis(): Long =
    this.scaleToMillis()

private fun Long.scaleToMillis(): Long {
    return this.times(1000L)
}
