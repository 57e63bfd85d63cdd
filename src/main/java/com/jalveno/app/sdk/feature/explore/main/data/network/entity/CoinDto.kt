/*
 * Holds one coin from the market-data JSON with every field nullable. It maps to a domain Coin
 * only once a Period is given, because the change percentage depends on it. Calling the payload
 * returns null when ticker is missing. Otherwise the Coin gets an uppercased ticker, no protocol
 * when the protocol equals that ticker, the change for the period and only the complete
 * price-history points.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.entity.PriceHistoryItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
internal data class CoinDto(
    @Json(name = "name") val name: String?,
    @Json(name = "ticker") val ticker: String?,
    @Json(name = "fullName") val fullName: String?,
    @Json(name = "protocol") val protocol: String?,
    @Json(name = "colorImage") val colorImage: String?,
    @Json(name = "quotes") val quotes: CoinQuotes?,
    @Json(name = "priceHistory") val priceHistory: List<PriceHistoryItemDto>?,
) : Dto<(Period) -> Coin?> {

    /**
     * Each read builds a new lambda over the DTO's fields, so one DTO can be mapped for several
     * periods.
     */
    override val payload: (Period) -> Coin?
        get() = { period ->
            ticker?.let { tk ->
                val normTicker = tk.uppercase(Locale.ROOT)
                // A protocol that only repeats the ticker is dropped
                val networkProtocol = protocol
                    ?.let { proto -> proto.takeUnless { it == normTicker } }

                // id keeps the ticker's original case, while tickerRaw is uppercased: ticker "btc"
                // gives id "btc" and tickerRaw "BTC".
                Coin(
                    id = tk,
                    tickerRaw = normTicker,
                    fullName = fullName,
                    networkProtocol = networkProtocol,
                    colorImage = colorImage,
                    jalveno = false,
                    sellAbbr = "",
                    priceUsd = quotes?.usd?.price,
                    changePct = when (period) {
                        // A missing quote, usd entry or percentage for the chosen period becomes
                        // zero, not null.
                        Period.Change1H -> quotes?.usd?.percentChange1h
                        Period.Change24H -> quotes?.usd?.percentChange24h
                        Period.Change1W -> quotes?.usd?.percentChange7d
                        Period.Change1M -> quotes?.usd?.percentChange30d
                    } ?: BigDecimal(0),
                    priceHistory = priceHistory?.mapNotNull {
                        // Entries lacking a price or timestamp are dropped. Timestamps are
                        // seconds, so 1700000000 becomes 1700000000000 ms before the Date is
                        // built.
                        val price = it?.price
                        val timestampMs = it?.timestamp?.secondsToMillis()
                        if (price == null || timestampMs == null) {
                            return@mapNotNull null
                        } else {
                            PriceHistoryItem(
                                price = price,
                                createdAt = Date(timestampMs),
                            )
                        }
                    } ?: listOf()
                )
            }
        }
}
