/*
 * Moshi adapter that maps a JSON object with "price" and "timestamp" keys to PriceHistoryItemDto
 * and back. Reading walks the object once, matches each key against a fixed option list and hands
 * the value to an adapter obtained from Moshi. Writing emits both keys in a fixed order.
 */
package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

internal class PriceHistoryItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PriceHistoryItemDto>() {
    /**
     * selectName returns 0 for "price" and 1 for "timestamp", matching the when branches below, so
     * this order must stay in step with them.
     */
    private val options = JsonReader.Options.of("price", "timestamp")

    private val priceAdapter = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "price")
    /**
     * javaObjectType requests the boxed java.lang.Long adapter, which matches the nullable Long?
     * field.
     */
    private val timestampAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): PriceHistoryItemDto {
        // Both fields start null, so a key missing from the JSON leaves its field null. For
        // example, {"price": 1.5} gives timestamp = null.
        var price: BigDecimal? = null
        var timestamp: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    price = priceAdapter.fromJson(reader)
                }
                1 -> {
                    timestamp = timestampAdapter.fromJson(reader)
                }
                -1 -> {
                    // Any unlisted key is skipped together with its value, so extra response
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceHistoryItemDto(
            price = price,
            timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: PriceHistoryItemDto?) {
        // Null input is rejected, so callers must wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, price before timestamp, even when a field is null.
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PriceHistoryItemDto").append(')')
    }
}
