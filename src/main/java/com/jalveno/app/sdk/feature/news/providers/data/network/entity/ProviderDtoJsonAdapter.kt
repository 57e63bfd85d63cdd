/*
 * Reads and writes ProviderDto as a JSON object. fromJson matches each key to an index in options,
 * decodes the value with a typed adapter, skips unknown keys, and then builds the DTO, throwing
 * when a required field is null or absent. toJson always writes all five keys in one fixed order,
 * including nulls for the optional ones.
 */
package com.jalveno.app.sdk.feature.news.providers.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProviderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderDto>() {
    /**
     * Each name's position here is its case number in fromJson, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("providerId", "name", "lastUpdateDate", "iconUrl", "updatedAt")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Used for lastUpdateDate and iconUrl. A JSON null comes back as null and, unlike the required
     * fields, is kept without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lastUpdateTime")

    override fun fromJson(reader: JsonReader): ProviderDto {
        var id: Long? = null
        var name: String? = null
        var lastUpdateTime: String? = null
        var imageUrl: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key outside options. An explicit null for providerId, name
            // or updatedAt throws at once.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "providerId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> lastUpdateTime = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a nested object or array, leaving the reader at the
                    // next key.
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Absent required keys fail only here, checked in the order id, name, updatedAt. For a
        // repeated key, the last value read wins. For example, {"providerId":5,"name":"A"} throws
        // for updatedAt.
        return ProviderDto(
            id ?: throw Util.missingProperty("id", "providerId", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            lastUpdateTime, imageUrl, updatedAt
                ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProviderDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerId")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("lastUpdateDate")
        nullableStringAdapter.toJson(writer, value_.lastUpdateTime)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        val builder: StringBuilder = StringBuilder(33)
        builder.append("GeneratedJsonAdapter(").append("ProviderDto").append(')')
        return builder.toString()
    }
}
