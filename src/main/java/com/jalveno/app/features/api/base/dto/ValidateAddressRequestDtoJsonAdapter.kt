/*
 * Converts ValidateAddressRequestDto to and from a JSON object with the keys currency, address and
 * extraId. fromJson collects known keys into locals, skips any others, and then builds the DTO,
 * failing when currency or address is null or absent. writeValidateAddressRequest, reached through
 * toJson, writes the three keys in that order.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ValidateAddressRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateAddressRequestDto>() {
    /**
     * The indices 0 to 2 returned by selectName follow this order and must match the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "address", "extraId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraId")

    override fun toJson(writer: JsonWriter, value: ValidateAddressRequestDto?) {
        writeValidateAddressRequest(writer, value)
    }

    /**
     * Example: {"address":"a","currency":"c","x":1} reads address at index 1 and currency at 0,
     * skips x, and yields extraId = null. Dropping address instead fails after endObject with a
     * missing-property error.
     */
    override fun fromJson(reader: JsonReader): ValidateAddressRequestDto {
        var currency: String? = null
        var address: String? = null
        var extraId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for currency fails here at once, whereas an absent currency fails
                // only at construction.
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                2 -> extraId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ValidateAddressRequestDto(
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                extraId = extraId
        )
    }

    fun writeValidateAddressRequest(writer: JsonWriter, value: ValidateAddressRequestDto?) {
        // Null input cannot be written as an object; wrap the adapter with nullSafe() to emit JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("extraId")
        nullableStringAdapter.toJson(writer, value.extraId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 47 matches the label length: 21 + 25 + 1 characters.
        return buildString(47) { append("GeneratedJsonAdapter(").append("ValidateAddressRequestDto").append(')') }
    }
}
