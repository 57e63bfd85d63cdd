/*
 * Converts CreateAddressRequestDto to and from JSON with Moshi. fromJson gathers the five keys
 * into nullable locals, skips unknown keys, and enforces non-null values only after the object
 * closes. toJson writes the keys in declaration order through two shared adapters.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateAddressRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateAddressRequestDto>() {

    /**
     * The order here defines the index that selectName returns: 0 for "currency" through 4 for
     * "extraId". It must match the when branches.
     */
    private val options = JsonReader.Options.of("currency", "type", "address", "label", "extraId")

    /**
     * One adapter handles all four required strings, whatever its "currency" label suggests.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "currency",
    )

    /**
     * Used only for extraId, the single optional field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "extraId",
    )

    /**
     * Repeated keys overwrite earlier ones. A null for any of the four required keys fails at once
     * with unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): CreateAddressRequestDto {
        reader.beginObject()

        var currency: String? = null
        var type: String? = null
        var address: String? = null
        var label: String? = null
        var extraId: String? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency",
                        "currency",
                        reader,
                    )
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }

                2 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address",
                        "address",
                        reader,
                    )
                }

                // Label is required here, so a JSON null fails at once. In AddressResultDto, by
                // contrast, label may be null.
                3 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label",
                        "label",
                        reader,
                    )
                }

                // Both an explicit null and an absent extraId leave this as null.
                4 -> {
                    extraId = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unmatched keys are skipped along with their values so that reading continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys that never appeared are still null at this point and throw
        // missingProperty.
        val result = CreateAddressRequestDto(
            currency = currency
                ?: throw Util.missingProperty("currency", "currency", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            extraId = extraId
        )

        return result
    }

    /**
     * With the writer's default settings, a null extraId omits the key entirely. All other keys
     * are always written.
     */
    override fun toJson(writer: JsonWriter, value_: CreateAddressRequestDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("address")
        stringAdapter.toJson(writer, value_.address)

        writer.name("label")
        stringAdapter.toJson(writer, value_.label)

        writer.name("extraId")
        nullableStringAdapter.toJson(writer, value_.extraId)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 45 is 21 characters for "GeneratedJsonAdapter(", 23 for
        // "CreateAddressRequestDto" and 1 for ")".
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("CreateAddressRequestDto")
            append(')')
        }
    }
}
