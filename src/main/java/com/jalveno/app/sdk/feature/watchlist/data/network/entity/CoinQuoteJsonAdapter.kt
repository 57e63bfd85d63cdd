/*
 * Converts CoinQuote to and from a JSON object. fromJson walks the object's keys once, matches
 * each one by index against the options table and fills local variables, then builds the quote
 * after the closing brace. toJson writes the seven keys in a fixed order. One shared decimal
 * adapter handles the six numeric fields and a string adapter handles marketCapDominance; both
 * come from the Moshi instance at construction.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

internal class CoinQuoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoinQuote>() {

    /**
     * The index order here must match the when branches in fromJson: position 0 is price, through
     * 6 for marketCapDominance.
     */
    private val options = JsonReader.Options.of(
        "price",
        "percentChange1h",
        "percentChange24h",
        "percentChange7d",
        "percentChange30d",
        "marketCap",
        "marketCapDominance",
    )

    /**
     * This one adapter serves all six BigDecimal fields; the last argument only names a field for
     * Moshi's lookup error messages.
     */
    private val nullableBigDecimalAdapter = moshi.adapter<BigDecimal?>(
        BigDecimal::class.java,
        emptySet(),
        "price",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "marketCapDominance",
    )

    override fun fromJson(reader: JsonReader): CoinQuote {
        reader.beginObject()

        // Each field starts null, so a key missing from the JSON leaves null in the result.
        var price: BigDecimal? = null
        var percentChange1h: BigDecimal? = null
        var percentChange24h: BigDecimal? = null
        var percentChange7d: BigDecimal? = null
        var percentChange30d: BigDecimal? = null
        var marketCap: BigDecimal? = null
        var marketCapDominance: String? = null

        // A repeated key is read again, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = nullableBigDecimalAdapter.fromJson(reader)
                1 -> percentChange1h = nullableBigDecimalAdapter.fromJson(reader)
                2 -> percentChange24h = nullableBigDecimalAdapter.fromJson(reader)
                3 -> percentChange7d = nullableBigDecimalAdapter.fromJson(reader)
                4 -> percentChange30d = nullableBigDecimalAdapter.fromJson(reader)
                5 -> marketCap = nullableBigDecimalAdapter.fromJson(reader)
                6 -> marketCapDominance = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so it is skipped here along
                    // with its value, whatever the value's shape.
                    reader.skipName()
                    reader.skipValue()
                }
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
            marketCapDominance = marketCapDominance,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoinQuote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; whether nulls appear in the output is
        // left to the writer's serializeNulls setting.
        writer.beginObject()

        writer.name("price")
        nullableBigDecimalAdapter.toJson(writer, value_.price)

        writer.name("percentChange1h")
        nullableBigDecimalAdapter.toJson(writer, value_.percentChange1h)

        writer.name("percentChange24h")
        nullableBigDecimalAdapter.toJson(writer, value_.percentChange24h)

        writer.name("percentChange7d")
        nullableBigDecimalAdapter.toJson(writer, value_.percentChange7d)

        writer.name("percentChange30d")
        nullableBigDecimalAdapter.toJson(writer, value_.percentChange30d)

        writer.name("marketCap")
        nullableBigDecimalAdapter.toJson(writer, value_.marketCap)

        writer.name("marketCapDominance")
        nullableStringAdapter.toJson(writer, value_.marketCapDominance)

        writer.endObject()
    }

    /**
     * Capacity 31 equals the label's length: 20 + 1 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("CoinQuote")
        append(')')
    }
}
