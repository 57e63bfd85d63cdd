/*
 * Reads and writes NewsDto as a JSON object by hand, using Moshi's streaming JsonReader and
 * JsonWriter. Field names are matched through one Options table, and values go through delegate
 * adapters obtained from the Moshi instance. Parsed values collect in local nullable variables
 * until the object ends; then the required ones are checked and the NewsDto is built. Writing
 * emits the same seven names in a fixed order.
 */
package com.jalveno.app.sdk.feature.news.main.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsDto>() {
    /**
     * Order matters: selectName returns the index into this list, so the when branches 0 to 6 must
     * follow it, with id at 0 and provider at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "url",
        "publishDate",
        "posterUrl",
        "title",
        "description",
        "provider",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    /**
     * Shared by linkUrl and publishedAt, both of which are required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "linkUrl",
    )

    /**
     * Shared by posterUrl, title and description; a JSON null yields null here instead of an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "posterUrl",
    )

    private val providerAdapter: JsonAdapter<Provider> = moshi.adapter(
        Provider::class.java,
        emptySet(),
        "provider",
    )

    override fun fromJson(reader: JsonReader): NewsDto {
        var id: Long? = null
        var linkUrl: String? = null
        var publishedAt: String? = null
        var posterUrl: String? = null
        var title: String? = null
        var description: String? = null
        var provider: Provider? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // -1 means the name is not in options, so the name and its whole value, even a
                    // nested object, are skipped and unknown server fields pass through.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field fails at once with
                    // unexpectedNull, naming both the property and the JSON key; a repeated key
                    // simply overwrites the earlier value.
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    linkUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "linkUrl",
                        "url",
                        reader
                    )
                }

                2 -> {
                    publishedAt =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "publishedAt",
                            "publishDate",
                            reader
                        )
                }

                3 -> {
                    posterUrl = this.nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    provider =
                        this.providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "provider",
                            "provider",
                            reader
                        )
                }
            }
        }
        reader.endObject()

        // A required key that is absent from the object fails here with missingProperty instead;
        // absent nullable keys stay null.
        return NewsDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            linkUrl = linkUrl
                ?: throw Util.missingProperty("linkUrl", "url", reader),
            publishedAt = publishedAt
                ?: throw Util.missingProperty("publishedAt", "publishDate", reader),
            posterUrl = posterUrl,
            title = title,
            description = description,
            provider = provider
                ?: throw Util.missingProperty("provider", "provider", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NewsDto?,
    ) {
        // Null input is rejected rather than written as JSON null.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.linkUrl)
        writer.name("publishDate")
        this.stringAdapter.toJson(writer, value_.publishedAt)
        writer.name("posterUrl")
        this.nullableStringAdapter.toJson(writer, value_.posterUrl)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("provider")
        this.providerAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of "GeneratedJsonAdapter(NewsDto)": 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("NewsDto")
        append(')')
    }
}
