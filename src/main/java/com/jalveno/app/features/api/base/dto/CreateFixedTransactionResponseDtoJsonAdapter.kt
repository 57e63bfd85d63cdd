/*
 * Reads and writes CreateFixedTransactionResponseDto, whose only key is "id". fromJson ignores
 * every other key and builds the DTO once the object closes. toJson rejects a null DTO and
 * otherwise writes a one-key object through writeDto.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CreateFixedTransactionResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateFixedTransactionResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    override fun toJson(writer: JsonWriter, value: CreateFixedTransactionResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writeDto(writer, value)
    }

    /**
     * Objects with extra keys still parse, because only index 0 is kept. An "id" set to null
     * raises unexpectedNull, while an absent "id" raises missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): CreateFixedTransactionResponseDto {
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
                    // The unknown name has to be consumed before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateFixedTransactionResponseDto(
            id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    private fun writeDto(writer: JsonWriter, value: CreateFixedTransactionResponseDto?) {
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value?.id)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 55 is the exact length: 21 for the prefix, 33 for the class name and 1
        // for ")".
        val sb = StringBuilder(55)
        sb.append("GeneratedJsonAdapter(").append("CreateFixedTransactionResponseDto")
        sb.append(')')
        return sb.toString()
    }
}
