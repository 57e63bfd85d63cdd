/*
 * Reads and writes CoinQuote with a reader loop that matches names against a fixed options table.
 * The six numeric fields go through one shared BigDecimal adapter, and marketCapDominance goes
 * through a String adapter. Every field is optional: missing keys leave nulls, unknown keys are
 * skipped, and the quote is built only after the object ends. toJson writes all seven keys in
 * options order.
 */
package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class CoinQuoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoinQuote>() {

    /**
     * Each index is the value selectName returns and must line up with the when branches below, so
     * inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "price",
        "percentChange1h",
        "percentChange24h",
        "percentChange7d",
        "percentChange30d",
        "marketCap",
        "marketCapDominance",
        )

    /**
     * Looked up once at construction, so the supplied Moshi must be able to provide a BigDecimal
     * adapter. The same instance serves all six numeric fields.
     */
    private val bigDecimalAdapter = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "price")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "marketCapDominance")

    override fun toJson(writer: JsonWriter, value: CoinQuote?) {
        // Writing a null quote is refused, so wrap this adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value.price)
        writer.name("percentChange1h")
        bigDecimalAdapter.toJson(writer, value.percentChange1h)
        writer.name("percentChange24h")
        bigDecimalAdapter.toJson(writer, value.percentChange24h)
        writer.name("percentChange7d")
        bigDecimalAdapter.toJson(writer, value.percentChange7d)
        writer.name("percentChange30d")
        bigDecimalAdapter.toJson(writer, value.percentChange30d)
        writer.name("marketCap")
        bigDecimalAdapter.toJson(writer, value.marketCap)
        writer.name("marketCapDominance")
        stringAdapter.toJson(writer, value.marketCapDominance)
        writer.endObject()
    }

    /**
     * Returns a CoinQuote even when the object is empty, with all seven fields null.
     */
    override fun fromJson(reader: JsonReader): CoinQuote {
        var price: BigDecimal? = null
        var percentChange1h: BigDecimal? = null
        var percentChange24h: BigDecimal? = null
        var percentChange7d: BigDecimal? = null
        var percentChange30d: BigDecimal? = null
        var marketCap: BigDecimal? = null
        var marketCapDominance: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, since each branch just reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    price = bigDecimalAdapter.fromJson(reader)
                }
                1 -> {
                    percentChange1h = bigDecimalAdapter.fromJson(reader)
                }
                2 -> {
                    percentChange24h = bigDecimalAdapter.fromJson(reader)
                }
                3 -> {
                    percentChange7d = bigDecimalAdapter.fromJson(reader)
                }
                4 -> {
                    percentChange30d = bigDecimalAdapter.fromJson(reader)
                }
                5 -> {
                    marketCap = bigDecimalAdapter.fromJson(reader)
                }
                6 -> {
                    marketCapDominance = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // skipValue consumes the entire value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The quote is built only after endObject, so the reader is already past this object when
        // it is returned.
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CoinQuote"})"
    }

}
