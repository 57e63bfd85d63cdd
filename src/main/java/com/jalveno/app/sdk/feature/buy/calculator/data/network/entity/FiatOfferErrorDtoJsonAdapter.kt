/*
 * Parses and writes FiatOfferErrorDto, where type must be a non-null string and details is a
 * free-form map. fromJson collects both keys and skips unknown ones, then builds the DTO only
 * after endObject. There are two failure paths: an explicit JSON null for type throws as soon as
 * it is read, and an absent type throws only after the whole object has been consumed.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "DEPRECATION")
internal class FiatOfferErrorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiatOfferErrorDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "details")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    /**
     * Because the value type is Map<String, Any>, Moshi's built-in object handling decodes detail
     * values as strings, doubles, booleans, lists or maps.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ), emptySet(), "details"
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FiatOfferErrorDto").append(')')
    }

    override fun fromJson(reader: JsonReader): FiatOfferErrorDto {
        var type: String? = null
        var details: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A type that is present but null fails here with unexpectedNull. For example,
                // {"type":null} throws on this line instead of reaching the missing-property
                // check.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> details = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only once the object is closed. For example, {"details":{}} with no type throws
        // missingProperty here.
        return FiatOfferErrorDto(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            details = details,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FiatOfferErrorDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("details")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.details)
        writer.endObject()
    }
}
