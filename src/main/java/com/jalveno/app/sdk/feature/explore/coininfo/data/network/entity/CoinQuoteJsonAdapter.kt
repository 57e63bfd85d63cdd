/*
 * Reads and writes CoinQuote for Moshi, using one shared BigDecimal adapter for all five numbers.
 * The options indexes match the when branches in fromJson. Unlike the response adapter, it has no
 * required fields, so missing values simply stay null.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class CoinQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<CoinQuote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price", "percentChange1h",
        "percentChange24h", "percentChange7d", "percentChange30d")

    /**
     * Shared by all five numeric keys.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "price")

    /**
     * Writes all five keys in a fixed order under their JSON names, including fields whose value
     * is null.
     */
    override fun toJson(writer: JsonWriter, value: CoinQuote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value.price)
        writer.name("percentChange1h")
        bigDecimalAdapter.toJson(writer, value.pricePercentChange1Hour)
        writer.name("percentChange24h")
        bigDecimalAdapter.toJson(writer, value.pricePercentChange1Day)
        writer.name("percentChange7d")
        bigDecimalAdapter.toJson(writer, value.pricePercentChange1Week)
        writer.name("percentChange30d")
        bigDecimalAdapter.toJson(writer, value.pricePercentChange1Month)
        writer.endObject()
    }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CoinQuote {
        reader.beginObject()
        var price: BigDecimal? = null
        var hourChange: BigDecimal? = null
        var dayChange: BigDecimal? = null
        var weekChange: BigDecimal? = null
        var monthChange: BigDecimal? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> price = bigDecimalAdapter.fromJson(reader)
                1 -> hourChange = bigDecimalAdapter.fromJson(reader)
                2 -> dayChange = bigDecimalAdapter.fromJson(reader)
                3 -> weekChange = bigDecimalAdapter.fromJson(reader)
                4 -> monthChange = bigDecimalAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There are no presence checks, so any key not seen leaves its argument null. An empty
        // object gives a CoinQuote with all five fields null.
        return CoinQuote(price, hourChange, dayChange, weekChange, monthChange)
    }

    /**
     * The builder is presized to the 31 characters of the finished label.
     */
    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("CoinQuote")
            .append(')').toString()
    }
}
