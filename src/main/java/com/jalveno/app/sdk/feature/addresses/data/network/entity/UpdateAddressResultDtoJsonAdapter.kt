/*
 * Converts UpdateAddressResultDto to and from a JSON object with keys id, currency, address,
 * iconURL and label, all of them required. fromJson reads the keys in any order into nullable
 * locals, skips unknown ones, and builds the DTO after endObject. toJson writes the five keys in
 * options order. There is no extraId here, so no nullable adapter is needed.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateAddressResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateAddressResultDto>() {
    /**
     * This order sets selectName's indices 0 to 4, and the JSON key iconURL maps to the iconUrl
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id",
        "currency",
        "address",
        "iconURL",
        "label")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * One string adapter covers currency, address, iconURL and label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,emptySet(), "currency")

    override fun fromJson(reader: JsonReader): UpdateAddressResultDto {
        var id: Long? = null
        var currency: String? = null
        var address: String? = null
        var iconUrl: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> currency =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                // A null iconURL is rejected here; an absent one is caught after the loop.
                3 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "iconURL", reader)
                4 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unmatched keys, including extraId or type if they are present, are discarded
                    // along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null, which makes the matching missingProperty call
        // throw.
        return UpdateAddressResultDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconURL", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateAddressResultDto?) {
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
        writer.name("iconURL")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    /**
     * 44 = 21 characters for the prefix + 22 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UpdateAddressResultDto").append(')')
    }
}
