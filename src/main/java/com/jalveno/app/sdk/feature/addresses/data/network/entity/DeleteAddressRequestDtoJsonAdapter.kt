/*
 * Reads and writes DeleteAddressRequestDto as a JSON object with the single key id. fromJson skips
 * any other key, keeps the last id seen, and fails if id is null or absent. toJson refuses a null
 * value and otherwise writes exactly one key.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAddressRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAddressRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DeleteAddressRequestDto {
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate id key replaces the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent id, as in an empty object {}, throws a missing-property error here.
        return DeleteAddressRequestDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAddressRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * 45 = 21 for the prefix + 23 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeleteAddressRequestDto").append(')')
    }
}
