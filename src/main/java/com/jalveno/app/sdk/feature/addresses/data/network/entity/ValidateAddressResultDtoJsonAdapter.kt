/*
 * Reads and writes ValidateAddressResultDto as a JSON object with keys result and message, mapping
 * result to the Kotlin property isValid. fromJson gathers values while scanning keys and skips
 * unknown ones. It then requires result and leaves message null when it is absent. toJson writes
 * both keys every time.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ValidateAddressResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidateAddressResultDto>() {

    /**
     * Index 0 is result and index 1 is message, matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "result",
            "message",
        )

    /**
     * This adapter is for the primitive boolean, and its name argument is the Kotlin property
     * isValid, not the JSON key.
     */
    private val isValidAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isValid",
        )
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    override fun fromJson(reader: JsonReader): ValidateAddressResultDto {
        // A nullable local tells "never seen" apart from a real false, so an absent result can be
        // reported.
        var isValid: Boolean? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for result throws unexpectedNull, naming the property isValid and
                // the key result.
                0 ->
                    isValid = isValidAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "isValid",
                            "result",
                            reader,
                        )
                1 ->
                    message = messageAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still pending after selectName, so both it and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only message reaches this point with isValid null and
        // throws missingProperty.
        return ValidateAddressResultDto(
            isValid = isValid ?: throw missingProperty(
                "isValid",
                "result",
                reader,
            ),
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidateAddressResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        isValidAdapter.toJson(writer, value.isValid)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * The capacity 46 equals the label length: 21 for the prefix, 24 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(capacity = 46) {
        append("GeneratedJsonAdapter(").append("ValidateAddressResultDto").append(')')
    }
}
