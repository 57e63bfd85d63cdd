/*
 * Converts CreateFixedTransactionRequestDto to and from JSON by matching each of its eleven keys
 * by hand. fromJson reads keys in any order into local nullable slots and builds the DTO only
 * after the object closes, so required fields are checked at the very end. toJson rejects a null
 * DTO and hands off to writeDto, which writes all eleven keys in a fixed order. The three delegate
 * adapters are fetched from Moshi once, at construction, and each is shared by every field of its
 * type.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CreateFixedTransactionRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateFixedTransactionRequestDto>() {
    /**
     * The position of each name here is the index that fromJson matches on, from "from" at 0 to
     * "promocode" at 10. Inserting or reordering a name means renumbering the when branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "from", "to", "amountFrom", "amountTo", "address", "extraId", "rateId", "refundAddress",
        "refundExtraId", "wtpExperiment", "promocode"
    )

    /**
     * Shared by the five non-null string fields. When this adapter returns null for a JSON null,
     * the calling branch turns it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "from"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "amountFrom"
    )

    /**
     * Uses the boxed Int type, so an explicit null or an absent key leaves wtpExperiment null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "wtpExperiment"
    )

    /**
     * A null DTO throws here instead of being written as JSON null; callers that need null output
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CreateFixedTransactionRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writeDto(writer, value)
    }

    /**
     * A key that is absent leaves its slot null. A nullable property then stays null, while a
     * required one fails at construction with missingProperty. If a key appears twice, the last
     * value wins, because each branch overwrites its slot.
     */
    override fun fromJson(reader: JsonReader): CreateFixedTransactionRequestDto {
        var from: String? = null
        var to: String? = null
        var amountFrom: String? = null
        var amountTo: String? = null
        var address: String? = null
        var extraId: String? = null
        var rateId: String? = null
        var refundAddress: String? = null
        var refundExtraId: String? = null
        var wtpExperiment: Int? = null
        var promocode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, without
            // consuming that key.
            when (reader.selectName(options)
            ) {
                0 -> {
                    // An explicit null for a required key fails at once with unexpectedNull. This
                    // error is distinct from the missingProperty error raised when the key is
                    // absent entirely.
                    from = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("from", "from", reader)
                }

                1 -> {
                    to = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("to", "to", reader)
                }

                2 -> {
                    amountFrom = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    amountTo = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                }

                5 -> {
                    extraId = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    rateId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rateId", "rateId", reader)
                }

                7 -> {
                    refundAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refundAddress", "refundAddress", reader)
                }

                8 -> {
                    refundExtraId = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    wtpExperiment = nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    promocode = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // skipName has to consume the unmatched name before skipValue discards its
                    // value. For example, an extra "note": {...} is dropped whole, nested content
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are validated only here, after endObject. Arguments are evaluated in
        // order, so an object lacking both "from" and "to" reports "from".
        return CreateFixedTransactionRequestDto(
            from ?: throw Util.missingProperty(
                "from",
                "from",
                reader
            ),
            to ?: throw Util.missingProperty("to", "to", reader),
            amountFrom,
            amountTo,
            address ?: throw Util.missingProperty(
                "address",
                "address",
                reader
            ),
            extraId,
            rateId ?: throw Util.missingProperty(
                "rateId",
                "rateId",
                reader
            ),
            refundAddress ?: throw Util.missingProperty(
                "refundAddress",
                "refundAddress",
                reader
            ),
            refundExtraId,
            wtpExperiment,
            promocode
        )
    }

    /**
     * Every key is written, even when its value is null. Whether a null then appears in the output
     * depends on the writer's null-serialization setting.
     */
    private fun writeDto(writer: JsonWriter, value: CreateFixedTransactionRequestDto?) {
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value?.from)
        writer.name("to")
        stringAdapter.toJson(writer, value?.to)
        writer.name("amountFrom")
        nullableStringAdapter.toJson(writer, value?.amountFrom)
        writer.name("amountTo")
        nullableStringAdapter.toJson(writer, value?.amountTo)
        writer.name("address")
        stringAdapter.toJson(writer, value?.address)
        writer.name("extraId")
        nullableStringAdapter.toJson(writer, value?.extraId)
        writer.name("rateId")
        stringAdapter.toJson(writer, value?.rateId)
        writer.name("refundAddress")
        stringAdapter.toJson(writer, value?.refundAddress)
        writer.name("refundExtraId")
        nullableStringAdapter.toJson(writer, value?.refundExtraId)
        writer.name("wtpExperiment")
        nullableIntAdapter.toJson(writer, value?.wtpExperiment)
        writer.name("promocode")
        nullableStringAdapter.toJson(writer, value?.promocode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 54 is the exact final length: 21 characters for "GeneratedJsonAdapter(",
        // 32 for the class name and 1 for ")".
        val sb = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(").append("CreateFixedTransactionRequestDto")
        sb.append(')')
        return sb.toString()
    }
}
