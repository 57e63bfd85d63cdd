/*
 * Converts ValidateAddressRequestDto to and from a JSON object with Moshi's streaming reader and
 * writer. Reading stores each known key in a local, skips unknown keys, and builds the DTO only
 * after the object closes. It throws when currency or address is absent or null. Writing emits all
 * three keys in a fixed order.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ValidateAddressRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidateAddressRequestDto>() {

    /**
     * The positions 0, 1 and 2 in this list are the indices selectName returns in fromJson, so
     * reordering it changes which branch reads which key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "currency",
            "address",
            "extraId",
        )

    /**
     * This adapter is also used for address, since both fields are non-null strings.
     */
    private val currencyAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "currency",
        )
    private val extraIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "extraId",
        )

    override fun fromJson(reader: JsonReader): ValidateAddressRequestDto {
        var currency: String? = null
        var address: String? = null
        var extraId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so currency A followed by
            // currency B yields B.
            when (reader.selectName(options)) {
                // An explicit JSON null here throws unexpectedNull, which names the Kotlin
                // property first and the JSON key second.
                0 ->
                    currency = currencyAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "currency",
                            "currency",
                            reader,
                        )
                1 ->
                    address = currencyAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "address",
                            "address",
                            reader,
                        )
                // extraId allows null, so an explicit JSON null and a missing key both leave it
                // null.
                2 ->
                    extraId = extraIdAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its whole
                    // value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty instead, which keeps an absent
        // key distinct from an explicit null.
        return ValidateAddressRequestDto(
            currency = currency ?: throw missingProperty(
                "currency",
                "currency",
                reader,
            ),
            address = address ?: throw missingProperty(
                "address",
                "address",
                reader,
            ),
            extraId = extraId,
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidateAddressRequestDto?) {
        if (value == null) {
            // A null DTO is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("address")
        // Address goes through the currency adapter, matching how fromJson reads it.
        currencyAdapter.toJson(writer, value.address)
        writer.name("extraId")
        extraIdAdapter.toJson(writer, value.extraId)
        writer.endObject()
    }

    /**
     * The capacity 47 equals the label length: 21 for the prefix, 25 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(capacity = 47) {
        append("GeneratedJsonAdapter(").append("ValidateAddressRequestDto").append(')')
    }
}
