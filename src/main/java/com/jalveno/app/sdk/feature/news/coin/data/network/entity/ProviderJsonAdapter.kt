/*
 * Reads and writes Provider, mapping the JSON key "iconUrl" to imageUrl. name goes through a
 * String adapter and must be present and non-null, while imageUrl may be absent or null and then
 * stays null. Unknown keys are skipped, and toJson passes both fields to their adapters in a fixed
 * key order.
 */
package com.jalveno.app.sdk.feature.news.coin.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class ProviderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Provider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "iconUrl")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")
    /**
     * This has the same String type as nameAdapter, but its result is stored without a null check,
     * so a JSON null becomes a null imageUrl.
     */
    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): Provider {
        var name: String? = null
        var imageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> imageUrl = imageUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing name throws; a missing iconUrl just leaves imageUrl null.
        return Provider(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imageUrl = imageUrl
        )
    }

    /**
     * 30 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Provider").append(')')
    }

    override fun toJson(writer: JsonWriter,
        value_: Provider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("iconUrl")
        imageUrlAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
