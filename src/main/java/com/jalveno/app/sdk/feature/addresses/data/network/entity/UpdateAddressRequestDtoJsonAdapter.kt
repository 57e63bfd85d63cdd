/*
 * Serializes UpdateAddressRequestDto to and from a JSON object with keys id, currency, address,
 * extraId and label. fromJson fills one nullable local per key as selectName matches it, skips
 * unknown keys, and after endObject builds the DTO, throwing when a required key is absent. toJson
 * emits the five keys in the same order as the options table. The long adapter handles id, one
 * shared string adapter handles the three required strings, and a separate nullable string adapter
 * handles extraId.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateAddressRequestDtoJsonAdapter(

    moshi: Moshi
) : JsonAdapter<UpdateAddressRequestDto>() {
    /**
     * Indices 0 to 4 match the when branches in fromJson; reordering names here without reordering
     * the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id",
        "currency",
        "address",
        "extraId",
        "label")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    /**
     * Kept apart from stringAdapter so that extraId alone can be read or written as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "extraId")

    override fun fromJson(reader: JsonReader): UpdateAddressRequestDto {
        var id: Long? = null
        var currency: String? = null
        var address: String? = null
        var extraId: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                // A null or absent value both yield a null extraId; this field has no error path.
                3 -> extraId = nullableStringAdapter.fromJson(reader)
                4 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, so the keys may arrive in any order.
        return UpdateAddressRequestDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            extraId = extraId,
            label = label ?: throw Util.missingProperty("label", "label", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateAddressRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("extraId")
        // A null extraId is written as a JSON null, which the writer keeps or drops according to
        // its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.extraId)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UpdateAddressRequestDto").append(')')
    }
}
