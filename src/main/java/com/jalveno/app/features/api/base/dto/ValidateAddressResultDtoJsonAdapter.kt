/*
 * Converts ValidateAddressResultDto to and from a JSON object with the keys result and message.
 * Reading skips unknown keys, requires result to be present and non-null, and leaves message null
 * when it is absent or null. Writing emits result first, then message.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ValidateAddressResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateAddressResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "message")
    /**
     * Boolean::class.java is primitive boolean, unlike the boxed type used for nullable flags,
     * because result is never null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "result")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toJson(writer: JsonWriter, value: ValidateAddressResultDto?) {
        writeValidateAddressResult(writer, value)
    }

    override fun fromJson(reader: JsonReader): ValidateAddressResultDto {
        var result: Boolean? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for result fails here, and an absent result fails after endObject,
                // so result never falls back to false.
                0 -> result = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ValidateAddressResultDto(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                message = message
        )
    }

    fun writeValidateAddressResult(writer: JsonWriter, value: ValidateAddressResultDto?) {
        // Wrap the adapter with nullSafe() to write JSON null instead of reaching this throw.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value.result)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 46 matches the label length: 21 + 24 + 1 characters.
        return buildString(46) { append("GeneratedJsonAdapter(").append("ValidateAddressResultDto").append(')') }
    }
}
