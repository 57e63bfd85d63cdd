/*
 * Converts ListRequest to and from JSON with Moshi, using one Int adapter for both fields. Reading
 * starts both fields as null and fills each one as its name is matched, skipping unknown keys.
 * After the object closes, it throws if either field is still absent. Because the class declares
 * no defaults, no constructor mask is tracked. Writing emits limit, then offset.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ListRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("limit", "offset")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "limit"
    )

    override fun fromJson(reader: JsonReader): ListRequest {
        // Null here means the key has not been seen yet, which the missing-property checks after
        // the loop rely on.
        var limit: Int? = null
        var offset: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds null fails at once with unexpectedNull, a
                    // different error from the missing-property one raised for an absent key.
                    limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "limit", "limit", reader
                    )
                }

                1 -> {
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset", "offset", reader
                    )
                }

                -1 -> {
                    // Unrecognised keys and their values are discarded so that extra server fields
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, because each match overwrites the local
        // variable.
        return ListRequest(
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
            offset = offset ?: throw Util.missingProperty("offset", "offset", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ListRequest?) {
        // Null values are rejected; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("ListRequest").append(')')
        }
}
