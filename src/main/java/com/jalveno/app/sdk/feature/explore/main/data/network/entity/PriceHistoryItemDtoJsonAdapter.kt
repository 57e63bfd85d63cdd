/*
 * Maps a JSON object with price and timestamp keys to PriceHistoryItemDto and back. Reading
 * matches keys by their position in the options list and fills two nullable locals, which start
 * null, before building the item. Writing emits both keys in the same order.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class PriceHistoryItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceHistoryItemDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("price", "timestamp")

    private val priceAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "price"
    )
    /**
     * The boxed Long class, not the primitive, is requested so the value can be null in Kotlin.
     */
    private val timestampAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "timestamp"
    )

    override fun fromJson(reader: JsonReader): PriceHistoryItemDto {
        var price: BigDecimal? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is price and 1 is timestamp, following the options list; unknown keys return
            // -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> price = priceAdapter.fromJson(reader)
                1 -> timestamp = timestampAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PriceHistoryItemDto(price = price, timestamp = timestamp)
    }

    override fun toJson(writer: JsonWriter, value: PriceHistoryItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * 41 is 21 for the prefix, plus 19 for PriceHistoryItemDto, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PriceHistoryItemDto")
        append(')')
    }
}
