/*
 * Converts JSON objects to and from RecipientDto using Moshi. fromJson matches each key against
 * options by index and keeps each recognised value in a nullable local. It builds the DTO only
 * after the object closes. toJson writes all four properties in a fixed order, using String and
 * Int adapters taken from the supplied Moshi.
 */
package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecipientDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipientDto>() {
    /**
     * The order of these keys fixes the indexes 0 to 3 that selectName returns and that the when
     * branches in fromJson match. Reordering one without the other would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "finishedTransactionCount",
        "requiredTransactionCount",
        "participationStartedAt",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * A single adapter serves both Int counts, so the field name passed here does not limit it to
     * one field.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(kotlin.Int::class.javaPrimitiveType!!, emptySet(), "finishedTransactionCount")

    override fun fromJson(reader: JsonReader): RecipientDto {
        reader.beginObject()
        // Each local stays null until its key is read, and this is how a missing key is detected
        // after the loop. A repeated key overwrites the earlier value.
        var status: String? = null
        var finishedTransactionCount: Int? = null
        var requiredTransactionCount: Int? = null
        var participationStartedAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here through unexpectedNull, so it is never
                // treated as a missing key.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader)
                1 -> finishedTransactionCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "finishedTransactionCount", "finishedTransactionCount", reader)
                2 -> requiredTransactionCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "requiredTransactionCount", "requiredTransactionCount", reader)
                3 -> participationStartedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "participationStartedAt", "participationStartedAt", reader)
                -1 -> {
                    // For an unknown key, selectName returns -1. Both the name and its whole
                    // value, including any nested object or array, must be consumed so the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is required, so a partial object throws missingProperty instead of
        // producing a RecipientDto.
        return RecipientDto(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            finishedTransactionCount = finishedTransactionCount ?: throw Util.missingProperty(
                "finishedTransactionCount", "finishedTransactionCount", reader),
            requiredTransactionCount = requiredTransactionCount ?: throw Util.missingProperty(
                "requiredTransactionCount", "requiredTransactionCount", reader),
            participationStartedAt = participationStartedAt ?: throw Util.missingProperty(
                "participationStartedAt", "participationStartedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipientDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("finishedTransactionCount")
        intAdapter.toJson(writer, value_.finishedTransactionCount)
        writer.name("requiredTransactionCount")
        intAdapter.toJson(writer, value_.requiredTransactionCount)
        writer.name("participationStartedAt")
        stringAdapter.toJson(writer, value_.participationStartedAt)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact result length: 21 for the prefix, 12 for RecipientDto and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RecipientDto").append(')')
    }
}
