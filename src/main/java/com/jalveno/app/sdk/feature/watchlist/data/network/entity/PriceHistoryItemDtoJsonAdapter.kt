/*
 * Maps PriceHistoryItemDto to and from a two-key JSON object. fromJson matches keys by index into
 * locals and ignores any others; toJson always writes price and then timestamp.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class PriceHistoryItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceHistoryItemDto>() {

    private val options = JsonReader.Options.of(
        "price",
        "timestamp",
    )

    private val nullableBigDecimalAdapter = moshi.adapter<BigDecimal?>(
        BigDecimal::class.java,
        emptySet(),
        "price",
    )

    /**
     * The boxed Long class is used so the adapter can yield null; a primitive long adapter would
     * reject a JSON null timestamp.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "timestamp",
    )

    override fun fromJson(reader: JsonReader): PriceHistoryItemDto {
        reader.beginObject()

        // Both fields start null, so a missing key yields null rather than an error.
        var price: BigDecimal? = null
        var timestamp: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = nullableBigDecimalAdapter.fromJson(reader)
                // The timestamp must be a whole number that fits in a Long; a fractional or
                // too-large value makes the reader fail.
                1 -> timestamp = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PriceHistoryItemDto(
            price = price,
            timestamp = timestamp,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PriceHistoryItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("price")
        nullableBigDecimalAdapter.toJson(writer, value_.price)

        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value_.timestamp)

        writer.endObject()
    }

    /**
     * 41 is the label's exact length: 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PriceHistoryItemDto")
        append(')')
    }
}
