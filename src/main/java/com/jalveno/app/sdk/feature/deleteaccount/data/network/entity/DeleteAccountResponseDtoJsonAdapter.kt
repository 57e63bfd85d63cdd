/*
 * Converts DeleteAccountResponseDto to and from JSON using one required "success" boolean, which
 * maps to the Kotlin property isSuccess; unknown keys are skipped when reading.
 */
package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeleteAccountResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAccountResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isSuccess"
    )

    override fun toJson(writer: JsonWriter, value: DeleteAccountResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DeleteAccountResponseDto {
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for success throws unexpectedNull, which names both isSuccess and
                // the JSON key success.
                0 -> isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isSuccess",
                    "success",
                    reader
                )
                -1 -> {
                    // Other keys are dropped together with their values, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without success, such as {}, leaves isSuccess null and throws missingProperty
        // instead of defaulting to false.
        return DeleteAccountResponseDto(
            isSuccess = isSuccess ?: throw Util.missingProperty(
                "isSuccess",
                "success",
                reader
            )
        )
    }

    /**
     * The capacity of 46 matches the 21 + 24 + 1 characters that are appended.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DeleteAccountResponseDto").append(')')
    }
}
