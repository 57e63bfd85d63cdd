/*
 * Reads and writes AdditionalDataDto as a JSON object with one known key, fields, and hands the
 * list itself to a Moshi adapter for List<AdditionalDataField>. fromJson walks the object's keys,
 * stores fields when it matches, and skips every other key, so an absent or null fields gives a
 * null list. toJson names fields every time and passes a null list through as null, so the
 * writer's serializeNulls setting decides whether the key appears.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ClassName", "DEPRECATION")
internal class AdditionalDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    /**
     * Built once with the adapter. The parameterized List type makes Moshi return a collection
     * adapter that uses the AdditionalDataField adapter for each element.
     */
    private val nullableListOfNullableAdditionalDataFieldAdapter:
            JsonAdapter<List<AdditionalDataField>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, AdditionalDataField::class.java
            ), emptySet(), "fields"
        )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdditionalDataDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AdditionalDataDto {
        var fields: List<AdditionalDataField>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fields = nullableListOfNullableAdditionalDataFieldAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdditionalDataDto(
            fields = fields,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        nullableListOfNullableAdditionalDataFieldAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }
}
