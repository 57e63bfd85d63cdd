/*
 * Reads and writes AddressResultDto with a Moshi JsonReader and JsonWriter. fromJson matches each
 * key through a fixed options table, collects values into nullable locals, then builds the DTO
 * once the object is closed. toJson writes the eight keys in a fixed order. Both directions reuse
 * four type adapters created once from the Moshi instance passed in.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddressResultDto>() {

    /**
     * selectName returns the position in this list, so the order must match the when branches in
     * fromJson: index 0 is "id" and index 7 is "type". "iconURL" is the JSON spelling of the
     * iconUrl property.
     */
    private val options = JsonReader.Options.of(
        "id",
        "user_id",
        "address",
        "currency",
        "extraId",
        "iconURL",
        "label",
        "type",
    )

    /**
     * The primitive long type is used for the required id. The trailing name only labels the
     * lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "id",
    )

    /**
     * The boxed Long type lets a JSON null for user_id come back as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "userId",
    )

    /**
     * Despite the "address" label, this single adapter serves every non-null String field:
     * address, currency, iconUrl and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "address",
    )

    /**
     * Shared by the two optional strings, extraId and label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "extraId",
    )

    /**
     * Keys may arrive in any order. If a key repeats, the last value wins because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): AddressResultDto {
        reader.beginObject()

        var id: Long? = null
        var userId: Long? = null
        var address: String? = null
        var currency: String? = null
        var extraId: String? = null
        var iconUrl: String? = null
        var label: String? = null
        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field throws unexpectedNull at once, naming both
                    // the property and its JSON key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }

                1 -> {
                    // For optional fields, an explicit null and an absent key both end up as null.
                    userId = nullableLongAdapter.fromJson(reader)
                }

                2 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address",
                        "address",
                        reader,
                    )
                }

                3 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency",
                        "currency",
                        reader,
                    )
                }

                4 -> {
                    extraId = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iconUrl",
                        "iconURL",
                        reader
                    )
                }

                6 -> {
                    label = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }

                -1 -> {
                    // Unknown keys match -1, and their name and value are both skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any required-field check, so the missing-property
        // errors below describe a fully read object.
        reader.endObject()

        // Any required key that never appeared is still null here and throws missingProperty. For
        // example, an object without "type" fails even if every other key is present.
        val result = AddressResultDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userId = userId,
            address = address ?: throw Util.missingProperty("address", "address", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            extraId = extraId,
            iconUrl = iconUrl
                ?: throw Util.missingProperty("iconUrl", "iconURL", reader),
            label = label,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )

        return result
    }

    /**
     * Writes all eight keys in declaration order. With the writer's default settings, a null
     * userId, extraId or label drops its key instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value_: AddressResultDto?) {
        if (value_ == null) {
            // A null value is rejected outright. The message points callers to nullSafe() for
            // nullable values.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("user_id")
        nullableLongAdapter.toJson(writer, value_.userId)

        writer.name("address")
        stringAdapter.toJson(writer, value_.address)

        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)

        writer.name("extraId")
        nullableStringAdapter.toJson(writer, value_.extraId)

        writer.name("iconURL")
        stringAdapter.toJson(writer, value_.iconUrl)

        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    /**
     * The capacity of 38 equals the text built: 21 characters for "GeneratedJsonAdapter(", 16 for
     * "AddressResultDto" and 1 for ")".
     */
    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("AddressResultDto")
            append(')')
        }
    }
}
