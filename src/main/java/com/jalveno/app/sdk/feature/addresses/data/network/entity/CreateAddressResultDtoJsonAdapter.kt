/*
 * Converts CreateAddressResultDto to and from a JSON object with seven keys. fromJson reads the
 * keys in any order into nullable locals through the options table, skips unknown ones, and builds
 * the DTO only after endObject, throwing if a required key never appeared. toJson writes all seven
 * keys in the options order. Long and string delegates from the Moshi instance are shared across
 * fields, and only extraId uses the nullable delegate.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateAddressResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateAddressResultDto>() {
    /**
     * Each name's position is the index selectName returns, so the when branches below depend on
     * this order; the key here is iconURL, not iconUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id",
        "address",
        "currency",
        "extraId",
        "iconURL",
        "label",
        "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")
    /**
     * Only extraId uses this adapter, so it alone may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "extraId")

    override fun fromJson(reader: JsonReader): CreateAddressResultDto {
        var id: Long? = null
        var address: String? = null
        var currency: String? = null
        var extraId: String? = null
        var iconUrL: String? = null
        var label: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a null for a required field
                // fails here rather than at the missing-property check.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                // An explicit null and an absent key both leave extraId null.
                3 -> extraId = nullableStringAdapter.fromJson(reader)
                4 -> iconUrL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrL", "iconURL", reader)
                5 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null means its key never appeared; for example, a body
        // without label throws a missing-property error.
        return CreateAddressResultDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            extraId = extraId,
            iconUrl = iconUrL ?: throw Util.missingProperty("iconUrL", "iconURL", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateAddressResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("extraId")
        nullableStringAdapter.toJson(writer, value_.extraId)
        writer.name("iconURL")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 44 = 21 characters for the prefix + 22 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CreateAddressResultDto").append(')')
    }
}
