/*
 * Converts ListResponse to and from JSON with Moshi. The list contents are delegated to the
 * List<NewsDto> adapter that Moshi resolves, and that adapter decodes each element. Reading
 * matches only the "list" key, skips all others, and throws if the list is null or absent. Writing
 * emits the single list field.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Types.newParameterizedType keeps NewsDto as the element type, which a bare List class would
     * erase, so Moshi can pick the right element adapter.
     */
    private val listAdapter: JsonAdapter<List<NewsDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NewsDto::class.java),
        emptySet(), "list"
    )

    override fun fromJson(reader: JsonReader): ListResponse {
        var list: List<NewsDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "list", reader
                    )
                }

                -1 -> {
                    // Any key other than "list" is skipped with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty JSON array is accepted and yields an empty list; only an absent key throws
        // here.
        return ListResponse(list ?: throw Util.missingProperty("list", "list", reader))
    }

    override fun toJson(writer: JsonWriter, value: ListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ListResponse").append(')')
        }
}
