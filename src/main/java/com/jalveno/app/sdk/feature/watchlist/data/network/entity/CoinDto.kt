/*
 * Holds one currency entry from the market-data response and turns it into a WatchlistCoin for a
 * chosen period. The payload is a function rather than a value, so one parsed DTO can be mapped
 * for any period; it yields null when the ticker is missing, which lets callers drop such entries
 * with mapNotNull.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.jalveno.app.base.data.network.response.convert.checkNotNull
import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistCoin
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistPriceData
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistPriceHistoryItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class CoinDto(
        @Json(name = "name")
        val name: String?,
        @Json(name = "ticker")
        val ticker: String?,
        @Json(name = "fullName")
        val fullName: String,
        @Json(name = "protocol")
        val protocol: String?,
        @Json(name = "colorImage")
        val colorImage: String?,
        @Json(name = "quotes")
        val quotes: CoinQuotes?,
        @Json(name = "priceHistory")
        val priceHistory: List<PriceHistoryItemDto?>?,
) : Dto<(Period) -> WatchlistCoin?> {

    /**
     * The network is left out when the protocol equals the upper-cased ticker, so ticker "eth"
     * with protocol "ETH" gets a null network; colorImage goes through checkNotNull labelled
     * "CoinDto/colorImage".
     */
    override val payload: (Period) -> WatchlistCoin? get() = { period ->
        ticker?.let { ticker ->
            WatchlistCoin(
                    ticker = ticker,
                    name = fullName,
                    network = protocol?.takeIf { it != ticker.uppercase() },
                    iconUrl = checkNotNull(colorImage, "CoinDto/colorImage"),
                    priceData = WatchlistPriceData(
                            price = quotes?.USD?.price,
                            priceChangePercent = when (period) {
                                // Only the USD quote is read; a missing quote or percentage counts
                                // as zero change for the selected period.
                                Period.Change1H -> quotes?.USD?.percentChange1h ?: BigDecimal(0)
                                Period.Change24H -> quotes?.USD?.percentChange24h ?: BigDecimal(0)
                                Period.Change1W -> quotes?.USD?.percentChange7d ?: BigDecimal(0)
                                Period.Change1M -> quotes?.USD?.percentChange30d ?: BigDecimal(0)
                            },
                            priceHistory = priceHistory
                                    ?.mapNotNull { priceDto ->
                                        val price = priceDto?.price
                                        // History items lacking either a price or a timestamp are
                                        // dropped rather than failing the whole coin, and a null
                                        // history list becomes empty.
                                        val time = priceDto?.timestamp?.toMillis()
                                        if (price != null && time != null) {
                                            WatchlistPriceHistoryItem(price, Date(time))
                                        } else {
                                            null
                                        }
                                    }
                                    ?: emptyList(),
                    ),
            )
        }
    }
}

/**
 * Timestamps come in seconds, so 1_700_000_000 becomes 1_700_000_000_000 ms for Date.
 */
private fun Long.toMillis(): Long = this * 1_000
