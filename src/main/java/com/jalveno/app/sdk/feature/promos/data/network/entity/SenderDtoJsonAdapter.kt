/*
 * Reads and writes SenderDto as a JSON object with three required integer counts, using Moshi.
 * fromJson matches keys by index against options, collects the values in nullable locals and
 * constructs the DTO after endObject. toJson emits the same three keys in declaration order. One
 * Int adapter from the supplied Moshi handles every field.
 */
package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SenderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SenderDto>() {
    /**
     * Indexes 0 to 2 from this list drive the when branches in fromJson, so the entries and the
     * branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "registeredRecipientCount",
        "finishedRecipientCount",
        "requiredRecipientCount",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(kotlin.Int::class.javaPrimitiveType!!, emptySet(), "registeredRecipientCount")

    override fun fromJson(reader: JsonReader): SenderDto {
        reader.beginObject()
        // Each local is null until its key is seen. A null left after the loop means the key was
        // absent, and a duplicate key keeps its last value.
        var registeredRecipientCount: Int? = null
        var finishedRecipientCount: Int? = null
        var requiredRecipientCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any count is rejected here rather than treated as missing.
                0 -> registeredRecipientCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "registeredRecipientCount", "registeredRecipientCount", reader)
                1 -> finishedRecipientCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "finishedRecipientCount", "finishedRecipientCount", reader)
                2 -> requiredRecipientCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "requiredRecipientCount", "requiredRecipientCount", reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned past an
                    // unrecognised key, whatever shape its value has.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three counts are required. For example, an object that lacks requiredRecipientCount
        // throws missingProperty for that key.
        return SenderDto(
            registeredRecipientCount = registeredRecipientCount ?: throw Util.missingProperty(
                "registeredRecipientCount", "registeredRecipientCount", reader),
            finishedRecipientCount = finishedRecipientCount ?: throw Util.missingProperty(
                "finishedRecipientCount", "finishedRecipientCount", reader),
            requiredRecipientCount = requiredRecipientCount ?: throw Util.missingProperty(
                "requiredRecipientCount", "requiredRecipientCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SenderDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registeredRecipientCount")
        intAdapter.toJson(writer, value_.registeredRecipientCount)
        writer.name("finishedRecipientCount")
        intAdapter.toJson(writer, value_.finishedRecipientCount)
        writer.name("requiredRecipientCount")
        intAdapter.toJson(writer, value_.requiredRecipientCount)
        writer.endObject()
    }

    /**
     * The capacity of 31 is 21 for the prefix, 9 for SenderDto and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SenderDto").append(')')
    }
}
