/*
 * Maps CreateFloatTransactionRequestDto to and from a JSON object with seven keys. fromJson
 * collects each key into a nullable local, skips unknown keys, and checks the required ones only
 * after endObject. writeDto emits all seven keys in constructor order. Unlike the fixed request,
 * wtpExperiment here is a non-null Int, so it must be present in the input.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CreateFloatTransactionRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateFloatTransactionRequestDto>() {
    /**
     * Indexes 0 to 6 in this list are the branch numbers in fromJson, so both must change together
     * when a key is added.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "from",
        "to",
        "address",
        "amount",
        "extraId",
        "wtpExperiment",
        "promocode"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "from"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "extraId"
    )

    /**
     * Backed by the primitive int type. Because the property is non-null, an absent wtpExperiment
     * fails at construction instead of defaulting to null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "wtpExperiment"
    )

    override fun toJson(writer: JsonWriter, value: CreateFloatTransactionRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writeDto(writer, value)
    }

    /**
     * For example, {"from":"a","to":"b","address":"c","amount":"1","wtpExperiment":0} parses with
     * extraId and promocode left null. Dropping "amount" from it makes the build step throw
     * missingProperty for "amount".
     */
    override fun fromJson(reader: JsonReader): CreateFloatTransactionRequestDto {
        var from: String? = null
        var to: String? = null
        var address: String? = null
        var amount: String? = null
        var extraId: String? = null
        var wtpExperiment: Int? = null
        var promocode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)
            ) {
                0 -> {
                    from = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("from", "from", reader)
                }

                1 -> {
                    to = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("to", "to", reader)
                }

                2 -> {
                    address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                }

                3 -> {
                    amount = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                }

                4 -> {
                    extraId = nullableStringAdapter.fromJson(reader)
                }

                // wtpExperiment is required here, so unlike the extraId and promocode branches, a
                // null result throws.
                5 -> {
                    wtpExperiment = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "wtpExperiment",
                            "wtpExperiment",
                            reader
                        )
                }

                6 -> {
                    promocode = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // The unmatched name is consumed first and then its value is skipped, so
                    // unknown keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so the error reports the first missing required key
        // in constructor order.
        return CreateFloatTransactionRequestDto(
            from ?: throw Util.missingProperty(
                "from",
                "from",
                reader
            ),
            to ?: throw Util.missingProperty("to", "to", reader),
            address ?: throw Util.missingProperty(
                "address",
                "address",
                reader
            ),
            amount ?: throw Util.missingProperty(
                "amount",
                "amount",
                reader
            ),
            extraId,
            wtpExperiment ?: throw Util.missingProperty("wtpExperiment", "wtpExperiment", reader),
            promocode
        )
    }

    /**
     * Keys are written in constructor order. wtpExperiment always carries a number, because the
     * property is non-null.
     */
    private fun writeDto(writer: JsonWriter, value: CreateFloatTransactionRequestDto?) {
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value?.from)
        writer.name("to")
        stringAdapter.toJson(writer, value?.to)
        writer.name("address")
        stringAdapter.toJson(writer, value?.address)
        writer.name("amount")
        stringAdapter.toJson(writer, value?.amount)
        writer.name("extraId")
        nullableStringAdapter.toJson(writer, value?.extraId)
        writer.name("wtpExperiment")
        intAdapter.toJson(writer, value?.wtpExperiment)
        writer.name("promocode")
        nullableStringAdapter.toJson(writer, value?.promocode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 54 equals 21 for the prefix, 32 for the class name and 1 for ")", which
        // is the exact string length.
        val sb = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(").append("CreateFloatTransactionRequestDto")
        sb.append(')')
        return sb.toString()
    }
}
