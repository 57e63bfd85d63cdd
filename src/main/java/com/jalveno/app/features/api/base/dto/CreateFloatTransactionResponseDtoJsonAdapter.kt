/*
 * Reads and writes CreateFloatTransactionResponseDto as an object whose only key is "id". fromJson
 * discards other keys and builds the DTO after endObject. toJson refuses a null DTO and writes the
 * one key through writeDto.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CreateFloatTransactionResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateFloatTransactionResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    override fun toJson(writer: JsonWriter, value: CreateFloatTransactionResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writeDto(writer, value)
    }

    /**
     * If "id" appears more than once, the last value wins. A null "id" throws unexpectedNull at
     * once, while a missing one throws missingProperty after the object is read.
     */
    override fun fromJson(reader: JsonReader): CreateFloatTransactionResponseDto {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)
            ) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                -1 -> {
                    // The unknown name is consumed before its value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateFloatTransactionResponseDto(
            id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    private fun writeDto(writer: JsonWriter, value: CreateFloatTransactionResponseDto?) {
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value?.id)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 55 is 21 for the prefix, 33 for the class name and 1 for ")".
        val sb = StringBuilder(55)
        sb.append("GeneratedJsonAdapter(").append("CreateFloatTransactionResponseDto")
        sb.append(')')
        return sb.toString()
    }
}
