/*
 * Reads and writes CoinDto as JSON field by field, using one shared nullable string adapter for
 * the optional text fields and separate adapters for fullName, quotes and the price-history list.
 * Reading collects each known field into a local variable, skips unknown names with their values,
 * and builds the DTO only after the object closes, so the JSON fields may come in any order.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CoinDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CoinDto>() {
    /**
     * The index of each name here is the value selectName returns, so reordering this list would
     * route fields into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "ticker", "fullName", "protocol", "colorImage", "quotes", "priceHistory")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "fullName")

    private val quotesAdapter: JsonAdapter<CoinQuotes?> = moshi.adapter(
            CoinQuotes::class.java, emptySet(), "quotes")

    /**
     * Built as a parameterized List<PriceHistoryItemDto> type so Moshi resolves the element
     * adapter rather than a raw list.
     */
    private val priceHistoryAdapter: JsonAdapter<List<PriceHistoryItemDto?>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java,
                    PriceHistoryItemDto::class.java), emptySet(), "priceHistory")

    override fun fromJson(reader: JsonReader): CoinDto {
        var name: String? = null
        var ticker: String? = null
        var fullName: String? = null
        var protocol: String? = null
        var colorImage: String? = null
        var quotes: CoinQuotes? = null
        var priceHistory: List<PriceHistoryItemDto?>? = null

        reader.beginObject()
        // If a name appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // Indices follow the order of the names in options
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> ticker = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for fullName fails at once, whereas a field that never
                // appears fails only after the whole object has been read.
                2 -> fullName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fullName", "fullName", reader)
                3 -> protocol = nullableStringAdapter.fromJson(reader)
                4 -> colorImage = nullableStringAdapter.fromJson(reader)
                5 -> quotes = quotesAdapter.fromJson(reader)
                6 -> priceHistory = priceHistoryAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the reader would be
                    // left mid-field for the next selectName.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // fullName is the only required field; all others stay null when absent.
        return CoinDto(
                name = name,
                ticker = ticker,
                fullName = fullName ?: throw Util.missingProperty("fullName",
                        "fullName", reader),
                protocol = protocol,
                colorImage = colorImage,
                quotes = quotes,
                priceHistory = priceHistory
        )
    }

    override fun toJson(writer: JsonWriter, value: CoinDto?) {
        if (value == null) {
            // Only a non-null CoinDto can be written; nullable values need the adapter wrapped
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written even when its value is null, so the output always carries all
        // seven names.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("ticker")
        nullableStringAdapter.toJson(writer, value.ticker)
        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("protocol")
        nullableStringAdapter.toJson(writer, value.protocol)
        writer.name("colorImage")
        nullableStringAdapter.toJson(writer, value.colorImage)
        writer.name("quotes")
        quotesAdapter.toJson(writer, value.quotes)
        writer.name("priceHistory")
        priceHistoryAdapter.toJson(writer, value.priceHistory)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CoinDto" + ')'
}
