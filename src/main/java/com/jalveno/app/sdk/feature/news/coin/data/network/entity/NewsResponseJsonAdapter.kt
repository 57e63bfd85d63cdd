/*
 * Reads and writes NewsResponse, whose only key, "list", holds the news items. fromJson hands that
 * array to a Moshi adapter for List<NewsDto>, skips unknown keys, and fails if "list" is null or
 * absent. toJson writes the same single key.
 */
package com.jalveno.app.sdk.feature.news.coin.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class NewsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val newsListAdapter: JsonAdapter<List<NewsDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NewsDto::class.java), emptySet(), "newsList"
    )

    override fun fromJson(reader: JsonReader): NewsResponse {
        var newsList: List<NewsDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for list throws here instead of producing an empty list.
                0 -> newsList = newsListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newsList", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A response with no list key fails with a missing-property error, so an empty result has
        // to arrive as an empty array.
        return NewsResponse(
            newsList = newsList ?: throw Util.missingProperty("newsList", "list", reader)
        )
    }

    /**
     * 34 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("NewsResponse").append(')')
    }

    override fun toJson(writer: JsonWriter,
        value_: NewsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        newsListAdapter.toJson(writer, value_.newsList)
        writer.endObject()
    }
}
