/*
 * Hand-written Moshi adapter for ColorNetwork. Reading walks the object once, matching each name
 * against a fixed options table and skipping unknown keys. Writing emits both names in a fixed
 * order through one shared string adapter.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ColorNetworkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ColorNetwork>() {

    /**
     * selectName returns the index in this list, so 0 is primary and 1 is secondary; reordering it
     * means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primary", "secondary")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "primary",
    )

    /**
     * A key that is missing or holds null leaves its field null; if a key repeats, the last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): ColorNetwork {
        var primary: String? = null
        var secondary: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> primary = nullableStringAdapter.fromJson(reader)
                1 -> secondary = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both skips are needed, since skipping only the name would leave its value
                    // unread in the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ColorNetwork(
            primary = primary,
            secondary = secondary,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ColorNetwork?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primary")
        nullableStringAdapter.toJson(writer, value_.primary)
        writer.name("secondary")
        nullableStringAdapter.toJson(writer, value_.secondary)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the closing
     * bracket.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ColorNetwork").append(')')
    }
}
