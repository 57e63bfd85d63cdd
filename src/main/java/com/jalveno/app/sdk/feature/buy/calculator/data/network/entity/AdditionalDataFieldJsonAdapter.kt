/*
 * Converts AdditionalDataField to and from a JSON object whose only recognised key is label, using
 * Moshi's String adapter for the value. Unknown keys are skipped by both name and value, so extra
 * server fields do not break parsing, and a missing label stays null. Writing always names label,
 * and a null label is left to the writer's null handling.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName", "DEPRECATION")
internal class AdditionalDataFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalDataField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "label"
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AdditionalDataField").append(')')
    }

    override fun fromJson(reader: JsonReader): AdditionalDataField {
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options for a known key and -1 for any other key,
            // so 0 here means label.
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdditionalDataField(
            label = label
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalDataField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
