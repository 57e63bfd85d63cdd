/*
 * Serialises the analytics sub-object of the offers request and reads it back, matching only the
 * gaClientId key through JsonReader.Options. FiatOffersRequestJsonAdapter asks Moshi for an
 * AnalyticsPayload adapter for its analyticsPayload field. Every other key is skipped, and an
 * object without gaClientId parses to a payload whose id is null.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName", "DEPRECATION")
internal class AnalyticsPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsPayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of("gaClientId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "gaClientId"
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AnalyticsPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): AnalyticsPayload {
        var gaClientId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gaClientId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnalyticsPayload(
            gaClientId = gaClientId
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnalyticsPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gaClientId")
        // A null id is passed on as a JSON null, and Moshi's JsonWriter drops it together with its
        // name unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value_.gaClientId)
        writer.endObject()
    }
}
