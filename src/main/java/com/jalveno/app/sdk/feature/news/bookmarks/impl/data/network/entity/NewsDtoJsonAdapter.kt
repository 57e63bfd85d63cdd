/*
 * Converts NewsDto to and from JSON with Moshi. Reading first collects every field into nullable
 * locals while looping over the object, then builds the DTO once the object closes. The id, url,
 * publishDate and provider fields must be present and non-null. The posterUrl, title and
 * description fields may be absent or null. Writing emits the seven JSON names in a fixed order,
 * with the nested provider going through its own adapter.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NewsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsDto>() {
    /**
     * Each name's position here (0 to 6) is the index selectName returns and matches a branch of
     * the when below; reordering the names without updating the branches would route values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "url", "publishDate", "posterUrl",
        "title", "description", "provider"
    )

    /**
     * The last argument is the field name Moshi uses in its diagnostics, not a JSON key.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "id"
    )

    /**
     * Serves both url and publishDate; its results are null-checked at each use, which makes both
     * fields required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "linkUrl"
    )

    /**
     * Performs the same String lookup as stringAdapter, but its results are stored without a null
     * check, which is what lets the three optional fields hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "posterUrl"
    )

    private val providerAdapter: JsonAdapter<Provider> = moshi.adapter(
        Provider::class.java, emptySet(),
        "provider"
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
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values so new server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Errors report both the Kotlin property and the JSON key, e.g. linkUrl and
                    // url, since the two differ for renamed fields.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }

                1 -> {
                    linkUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "linkUrl", "url", reader
                    )
                }

                2 -> {
                    publishedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publishedAt", "publishDate", reader
                    )
                }

                3 -> {
                    // An explicit null and an absent key both leave posterUrl null; title and
                    // description below behave the same way.
                    posterUrl = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    // A provider that is explicitly null throws here; a missing provider key
                    // throws after the loop instead.
                    provider = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "provider", "provider", reader
                    )
                }
            }
        }
        reader.endObject()
        // NewsDto declares no default values, so absent optional fields simply stay null and the
        // plain constructor suffices without any mask.
        return NewsDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            linkUrl = linkUrl ?: throw Util.missingProperty("linkUrl", "url", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishDate", reader),
            posterUrl = posterUrl,
            title = title,
            description = description,
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsDto?) {
        if (value == null) {
            // Null values are rejected; wrap the adapter with nullSafe() to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.linkUrl)
        writer.name("publishDate")
        stringAdapter.toJson(writer, value.publishedAt)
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

    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("NewsDto").append(')')
        }
}
