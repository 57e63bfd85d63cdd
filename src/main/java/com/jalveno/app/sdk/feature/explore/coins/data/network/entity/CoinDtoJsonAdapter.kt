/*
 * Reads and writes CoinDto field by field, with one String adapter shared by the five text fields
 * and separate adapters for the nested quotes and the price-history list. Unlike the category
 * adapter, it accepts any field being null or absent: each local simply stays null and is passed
 * to the constructor. Unknown keys are skipped, and toJson writes the seven keys in the same order
 * as options.
 */
package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CoinDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoinDto>() {

    /**
     * Index order must match the when branches in fromJson, from 0 for name through 6 for
     * priceHistory.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "ticker",
        "fullName",
        "protocol",
        "colorImage",
        "quotes",
        "priceHistory",
        )

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")
    private val quotesAdapter = moshi.adapter<CoinQuotes?>(CoinQuotes::class.java, emptySet(), "quotes")
    /**
     * Built from a parameterized List<PriceHistoryItemDto> type so the list elements use their own
     * adapter. The lookup happens once, when this adapter is constructed.
     */
    private val priceHistoryAdapter = moshi.adapter<List<PriceHistoryItemDto?>>(
        Types.newParameterizedType(
            List::class.java,
            PriceHistoryItemDto::class.java
        ),
        emptySet(),
        "priceHistory"
    )

    override fun toJson(writer: JsonWriter, value: CoinDto?) {
        // A null CoinDto cannot be written, so wrap this adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("ticker")
        stringAdapter.toJson(writer, value.ticker)
        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("protocol")
        stringAdapter.toJson(writer, value.protocol)
        writer.name("colorImage")
        stringAdapter.toJson(writer, value.colorImage)
        writer.name("quotes")
        quotesAdapter.toJson(writer, value.quotes)
        writer.name("priceHistory")
        priceHistoryAdapter.toJson(writer, value.priceHistory)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CoinDto? {
        var name: String? = null
        var ticker: String? = null
        var fullName: String? = null
        var protocol: String? = null
        var colorImage: String? = null
        var quotes: CoinQuotes? = null
        var priceHistory: List<PriceHistoryItemDto?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // When a key is repeated in the object, the last value wins because each branch just
            // reassigns its local.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                }
                1 -> {
                    ticker = stringAdapter.fromJson(reader)
                }
                2 -> {
                    fullName = stringAdapter.fromJson(reader)
                }
                3 -> {
                    protocol = stringAdapter.fromJson(reader)
                }
                4 -> {
                    colorImage = stringAdapter.fromJson(reader)
                }
                5 -> {
                    quotes = quotesAdapter.fromJson(reader)
                }
                6 -> {
                    priceHistory = priceHistoryAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the unknown name and its whole value, nested or not, are consumed to
                    // keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Nothing is checked here, so a coin without a ticker is still built and is only dropped
        // later when buildCoin returns null.
        return CoinDto(
            name = name,
            ticker = ticker,
            fullName = fullName,
            protocol = protocol,
            colorImage = colorImage,
            quotes = quotes,
            priceHistory = priceHistory
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CoinDto"})"
    }

}
