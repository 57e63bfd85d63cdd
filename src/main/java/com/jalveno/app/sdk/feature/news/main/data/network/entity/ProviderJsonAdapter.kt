/*
 * Reads and writes provider entries, where "name" is required and non-null while "iconUrl" maps to
 * the nullable imageUrl. Unknown keys are skipped.
 */
package com.jalveno.app.sdk.feature.news.main.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<Provider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "iconUrl")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): Provider {
        reader.beginObject()
        var name: String? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // There is no null check here, so an explicit null and an absent "iconUrl" both
                // leave imageUrl null.
                1 -> imageUrl = imageUrlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only name is checked at this point: a missing name throws missingProperty, and a null
        // name has already thrown unexpectedNull above.
        return Provider(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: Provider?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)

        writer.name("iconUrl")
        // A null image URL is passed to the adapter rather than skipped, so the writer's
        // null-serialization setting decides what is written.
        imageUrlAdapter.toJson(writer, value_.imageUrl)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Provider)"
    }
}
