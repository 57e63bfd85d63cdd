/*
 * Maps GetAddressesRequestDto to and from a JSON object with two required string keys, currency
 * and type. fromJson collects both into local slots, skipping unknown keys, and then constructs
 * the DTO after the object closes. toJson always writes currency first, then type.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAddressesRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAddressesRequestDto>() {
    /**
     * Index 0 is currency and index 1 is type; the when branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "type")
    /**
     * One string adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,emptySet(), "currency")

    override fun fromJson(reader: JsonReader): GetAddressesRequestDto {
        var currency: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // For an unknown key, drop the name and its whole value, so
                    // {"currency":"X","page":2,"type":"Y"} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key, such as a body with only currency, throws here after the whole object has
        // been read.
        return GetAddressesRequestDto(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAddressesRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetAddressesRequestDto").append(')')
    }
}
