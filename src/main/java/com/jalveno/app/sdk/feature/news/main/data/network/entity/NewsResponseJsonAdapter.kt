/*
 * Reads and writes the news response wrapper, whose only JSON key "list" holds the array of news
 * items. A list adapter taken from the shared Moshi instance parses that array. Other keys are
 * skipped, and a missing or null "list" throws instead of giving an empty list.
 */
package com.jalveno.app.sdk.feature.news.main.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val newsListAdapter: JsonAdapter<List<NewsDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NewsDto::class.java),
        emptySet(),
        "newsList"
    )

    override fun fromJson(reader: JsonReader): NewsResponse {
        reader.beginObject()
        var newsList: List<NewsDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Parsing of each element is handed to whatever adapter Moshi resolves for
                // NewsDto.
                0 -> newsList = newsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsList", "list", reader)
            }
        }
        reader.endObject()
        return NewsResponse(
            newsList = newsList ?: throw Util.missingProperty("newsList", "list", reader)
        )
    }

    /**
     * Writes only the "list" key, and a null response throws, so callers with nullable values must
     * wrap the adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NewsResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        newsListAdapter.toJson(writer, value_.newsList)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsResponse)"
    }
}
