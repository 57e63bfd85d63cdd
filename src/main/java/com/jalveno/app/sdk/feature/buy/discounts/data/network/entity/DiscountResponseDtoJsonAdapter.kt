/*
 * Reads and writes DiscountResponseDto as a JSON object with the keys id, startDate, endDate and
 * amount. fromJson walks the object once, matching each key to an index in options and holding
 * values in local variables, then builds the DTO. id is required, and the other three may be
 * absent or null. toJson writes the four keys back in a fixed order.
 */
package com.jalveno.app.sdk.feature.buy.discounts.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DiscountResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountResponseDto>() {
    /**
     * The order of keys here fixes the indexes 0 to 3 that selectName returns in fromJson, so
     * reordering it would shift every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "startDate", "endDate",
            "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "startDate")

    public override fun fromJson(reader: JsonReader): DiscountResponseDto {
        var id: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var amount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1. A repeated key overwrites
            // the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // An explicit null id fails here, and a missing id fails later when the DTO is
                // built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> startDate = nullableStringAdapter.fromJson(reader)
                2 -> endDate = nullableStringAdapter.fromJson(reader)
                3 -> amount = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscountResponseDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            startDate = startDate,
            endDate = endDate,
            amount = amount,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: DiscountResponseDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, `value`.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, `value`.endDate)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, `value`.amount)
        writer.endObject()
    }

    /**
     * The capacity of 41 matches the label length: 21 for the prefix, 19 for the class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String =
            buildString(41) {
                append("GeneratedJsonAdapter(").append("DiscountResponseDto").append(')')
            }
}
