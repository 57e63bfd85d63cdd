/*
 * Maps DiscountsRequest to and from an empty JSON object. Reading accepts any object and discards
 * every key, and writing always emits {}.
 */
package com.jalveno.app.sdk.feature.buy.discounts.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DiscountsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountsRequest>() {
    /**
     * With no names in options, selectName can only return -1, so every key falls to the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    public override fun fromJson(reader: JsonReader): DiscountsRequest {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscountsRequest()
    }

    public override fun toJson(writer: JsonWriter, `value`: DiscountsRequest?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    public override fun toString(): String =
            buildString(38) {
                append("GeneratedJsonAdapter(").append("DiscountsRequest").append(')')
            }
}
