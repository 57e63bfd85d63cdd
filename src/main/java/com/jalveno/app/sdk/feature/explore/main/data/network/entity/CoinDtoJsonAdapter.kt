/*
 * Reads and writes CoinDto JSON by hand. fromJson walks the object's keys against a fixed name
 * table and skips unknown ones. Unlike the category adapter it never fails on a missing or null
 * field; each absent key just stays null. toJson writes all seven keys in a fixed order. It
 * delegates to one String adapter, a CoinQuotes adapter and a List adapter, all taken from the
 * given Moshi.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CoinDtoJsonAdapter(moshi: Moshi): JsonAdapter<CoinDto>() {

    /**
     * selectName returns indices 0 to 6 in this order, and the when in fromJson depends on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "ticker", "fullName", "protocol", "colorImage", "quotes", "priceHistory"
    )
    /**
     * This one adapter serves all five string keys, even though it is created under the name key.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val quotesAdapter: JsonAdapter<CoinQuotes?> =
        moshi.adapter(CoinQuotes::class.java, emptySet(), "quotes")
    /**
     * Built from a parameterized List<PriceHistoryItemDto> type, because List::class alone loses
     * the element type to erasure.
     */
    private val priceHistoryAdapter: JsonAdapter<List<PriceHistoryItemDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PriceHistoryItemDto::class.java), emptySet(), "priceHistory")

    override fun fromJson(reader: JsonReader): CoinDto {
        reader.beginObject()
        var name: String? = null
        var ticker: String? = null
        var fullName: String? = null
        var protocol: String? = null
        var colorImage: String? = null
        var quotes: CoinQuotes? = null
        var priceHistory: List<PriceHistoryItemDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null just stores null, and a repeated key overwrites the earlier value.
                0 -> name = stringAdapter.fromJson(reader)
                1 -> ticker = stringAdapter.fromJson(reader)
                2 -> fullName = stringAdapter.fromJson(reader)
                3 -> protocol = stringAdapter.fromJson(reader)
                4 -> colorImage = stringAdapter.fromJson(reader)
                5 -> quotes = quotesAdapter.fromJson(reader)
                6 -> priceHistory = priceHistoryAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No fields are checked, so {} gives a CoinDto with every field null. Its payload then
        // returns a null Coin because ticker is missing.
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

    override fun toJson(writer: JsonWriter, value_: CoinDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.name("fullName")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("protocol")
        stringAdapter.toJson(writer, value_.protocol)
        writer.name("colorImage")
        stringAdapter.toJson(writer, value_.colorImage)
        writer.name("quotes")
        quotesAdapter.toJson(writer, value_.quotes)
        writer.name("priceHistory")
        priceHistoryAdapter.toJson(writer, value_.priceHistory)
        writer.endObject()
    }

    /**
     * 29 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("CoinDto").append(')')
    }
}
