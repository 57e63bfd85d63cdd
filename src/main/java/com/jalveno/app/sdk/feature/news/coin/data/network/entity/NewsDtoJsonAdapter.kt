/*
 * Reads and writes NewsDto as JSON with Moshi by matching keys against a fixed options list and
 * handing each value to a per-type adapter taken from the Moshi instance. fromJson collects values
 * into nullable locals while walking the object, then builds the DTO and throws for required
 * fields that are missing or explicitly null. toJson writes all seven keys in the same order as
 * the options list.
 */
package com.jalveno.app.sdk.feature.news.coin.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class NewsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsDto>() {
    /**
     * The order is significant: selectName returns the matched key's index in this list, and the
     * branches in fromJson depend on indexes 0 to 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "url",
            "publishDate",
            "posterUrl",
            "title",
            "description",
            "provider"
        )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "id"
        )
    /**
     * Shared by url and publishDate; the explicit null checks in fromJson, not this adapter, are
     * what reject a JSON null for them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "linkUrl")
    /**
     * Used for posterUrl, title and description, where a JSON null is simply stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "posterUrl")
    private val providerAdapter: JsonAdapter<Provider> =
        moshi.adapter(Provider::class.java, emptySet(), "provider")

    /**
     * Each local stays null until its key is read; if a key appears twice, the later value
     * overwrites the earlier one.
     */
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
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in a
                    // response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A required value that is present but null fails here with unexpectedNull, while
                // one that is absent fails after the loop with missingProperty; for example
                // {"id":null} throws here, while {} throws below.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> linkUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("linkUrl", "url", reader)

                2 -> publishedAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishedAt", "publishDate", reader)

                // Optional fields are null both when absent and when sent as null.
                3 -> posterUrl = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> provider = providerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("provider", "provider", reader)
            }
        }
        reader.endObject()
        // The error names both the Kotlin property and the JSON key, such as linkUrl and url, to
        // help locate the bad field.
        return NewsDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            linkUrl = linkUrl ?: throw Util.missingProperty("linkUrl", "url", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty(
                "publishedAt",
                "publishDate",
                reader
            ),
            posterUrl = posterUrl,
            title = title,
            description = description,
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NewsDto?,
    ) {
        // This adapter cannot write null itself; as the message says, nullable values need a
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("url")
        stringAdapter.toJson(writer, value.linkUrl)

        writer.name("publishDate")
        stringAdapter.toJson(writer, value.publishedAt)

        // Null optional values are still handed to the writer, which decides from its null
        // settings whether the key appears.
        writer.name("posterUrl")
        nullableStringAdapter.toJson(writer, value.posterUrl)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("provider")
        providerAdapter.toJson(writer, value.provider)

        writer.endObject()
    }

    /**
     * The capacity matches the result's length, 21 + 7 + 1 = 29 characters, so the builder does
     * not need to grow.
     */
    override fun toString(): String =
        buildString(capacity = 29) {
            append("GeneratedJsonAdapter(")
            append("NewsDto")
            append(')')
        }
}
