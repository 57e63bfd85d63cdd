/*
 * Converts between JSON quote objects and CoinQuote through Moshi's streaming API. Reading matches
 * each key against a fixed list of seven names and passes the value to one of two delegate
 * adapters resolved once at construction. Writing emits those seven keys in the same order.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class CoinQuoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinQuote>() {

    /**
     * selectName returns a position in this list and fromJson branches on it, so reordering names
     * requires reordering the when branches: 0 is price and 6 is marketCapDominance.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "price",
        "percentChange1h",
        "percentChange24h",
        "percentChange7d",
        "percentChange30d",
        "marketCap",
        "marketCapDominance"
    )

    /**
     * One BigDecimal adapter serves all six numeric keys, price through marketCap, for both
     * reading and writing.
     */
    private val priceAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "price"
    )
    private val marketCapDominanceAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "marketCapDominance"
    )

    override fun fromJson(reader: JsonReader): CoinQuote {
        // Each field starts null, so a key missing from the JSON stays null; a repeated key keeps
        // its last value.
        var price: BigDecimal? = null
        var percentChange1h: BigDecimal? = null
        var percentChange24h: BigDecimal? = null
        var percentChange7d: BigDecimal? = null
        var percentChange30d: BigDecimal? = null
        var marketCap: BigDecimal? = null
        var marketCapDominance: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unlisted name gives -1. The name and its whole value, nested objects
                    // included, are skipped so the loop moves to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> price = priceAdapter.fromJson(reader)
                1 -> percentChange1h = priceAdapter.fromJson(reader)
                2 -> percentChange24h = priceAdapter.fromJson(reader)
                3 -> percentChange7d = priceAdapter.fromJson(reader)
                4 -> percentChange30d = priceAdapter.fromJson(reader)
                5 -> marketCap = priceAdapter.fromJson(reader)
                6 -> marketCapDominance = marketCapDominanceAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CoinQuote(
            price = price,
            percentChange1h = percentChange1h,
            percentChange24h = percentChange24h,
            percentChange7d = percentChange7d,
            percentChange30d = percentChange30d,
            marketCap = marketCap,
            marketCapDominance = marketCapDominance
        )
    }

    override fun toJson(writer: JsonWriter, value: CoinQuote?) {
        // Null input throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("percentChange1h")
        priceAdapter.toJson(writer, value.percentChange1h)
        writer.name("percentChange24h")
        priceAdapter.toJson(writer, value.percentChange24h)
        writer.name("percentChange7d")
        priceAdapter.toJson(writer, value.percentChange7d)
        writer.name("percentChange30d")
        priceAdapter.toJson(writer, value.percentChange30d)
        writer.name("marketCap")
        priceAdapter.toJson(writer, value.marketCap)
        writer.name("marketCapDominance")
        marketCapDominanceAdapter.toJson(writer, value.marketCapDominance)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact result length: 21 for the prefix, 9 for CoinQuote and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("CoinQuote")
        append(')')
    }
}
