/*
 * Converts MutationRequest, the id-list body used to add and remove favourites, to and from JSON
 * with Moshi. Both directions go through one List<Long> adapter. Reading requires the ids key,
 * skips any other keys, and rejects a null list. Writing emits only ids.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MutationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MutationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * The boxed Long type is used because list elements are objects; a primitive long cannot be a
     * generic type argument.
     */
    private val listAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(), "ids"
    )

    override fun fromJson(reader: JsonReader): MutationRequest {
        var ids: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ids = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ids", "ids", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    // Extra keys in the body are ignored rather than treated as errors.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty ids array passes and yields an empty list; only a missing key throws.
        return MutationRequest(ids ?: throw Util.missingProperty("ids", "ids", reader))
    }

    override fun toJson(writer: JsonWriter, value: MutationRequest?) {
        if (value == null) {
            // Null values are rejected; wrap the adapter with nullSafe() to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("MutationRequest").append(')')
        }
}
