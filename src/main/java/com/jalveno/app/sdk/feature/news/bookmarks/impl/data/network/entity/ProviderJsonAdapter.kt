/*
 * Reads and writes Provider as a JSON object with the keys "name" and "iconUrl", using Moshi's
 * streaming reader and writer. fromJson matches each key to an index through the options table and
 * hands each value to a String adapter. It skips unknown keys and requires a non-null name. toJson
 * always writes both keys in a fixed order.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProviderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Provider>() {
    /**
     * The key order matters: selectName returns 0 for "name" and 1 for "iconUrl", and the when
     * branches in fromJson depend on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "iconUrl",
    )

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "imageUrl"
    )

    override fun fromJson(reader: JsonReader): Provider {
        reader.beginObject()

        var name: String? = null
        var imageUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for name fails here straight away. A name that is absent
                // altogether is only caught after endObject, when Provider is built.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                // An iconUrl that is absent or null leaves imageUrl null.
                1 -> imageUrl = imageUrlAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return Provider(
            name ?: throw Util.missingProperty("name", "name", reader),
            imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: Provider?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("name")
        nameAdapter.toJson(writer, value.name)

        // The key written here is the same one fromJson reads, so output from this adapter reads
        // back into the same Provider.
        writer.name("iconUrl")
        imageUrlAdapter.toJson(writer, value.imageUrl)

        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Provider").append(')')
    }
}
