/*
 * Converts CreateFixTransactionRequestDto to and from JSON with Moshi. fromJson reads names in any
 * order into local nullable slots, matching each against options by index, then builds the DTO,
 * throwing if a required field was null or absent. toJson writes all ten fields in a fixed order.
 * The four adapters are fetched once at construction and shared by both directions.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateFixTransactionRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateFixTransactionRequestDto>() {

    /**
     * Name order defines the indices selectName returns, so it must match the when branches in
     * fromJson (0 = from through 9 = wtpExperiment).
     */
    private val options = JsonReader.Options.of("from", "to", "amountFrom", "amountTo", "address",
        "extraId", "rateId", "refundAddress", "refundExtraId", "wtpExperiment")

    /**
     * Shared by from, to, address, rateId and refundAddress; a null it returns is rejected in
     * fromJson.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "from")
    /**
     * Uses the boxed Double class so a JSON null becomes a Kotlin null for amountFrom and
     * amountTo.
     */
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "amountFrom")
    private val stringNullableAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "extraId")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "wtpExperiment")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): CreateFixTransactionRequestDto {
        // Each slot starts null, so a null after the loop means the name never appeared.
        var from: String? = null
        var to: String? = null
        var amountFrom: Double? = null
        var amountTo: Double? = null
        var address: String? = null
        var extraId: String? = null
        var rateId: String? = null
        var refundAddress: String? = null
        var refundExtraId: String? = null
        var wtpExperiment: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Gives -1 for an unknown name; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once, e.g. {"from": null}
                // fails here.
                0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                2 -> amountFrom = doubleAdapter.fromJson(reader)
                3 -> amountTo = doubleAdapter.fromJson(reader)
                4 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                5 -> extraId = stringNullableAdapter.fromJson(reader)
                6 -> rateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rateId", "rateId", reader)
                7 -> refundAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refundAddress", "refundAddress", reader)
                8 -> refundExtraId = stringNullableAdapter.fromJson(reader)
                9 -> wtpExperiment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wtpExperiment", "wtpExperiment", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run only after endObject, so an object lacking rateId is fully consumed
        // before missingProperty throws.
        return CreateFixTransactionRequestDto(
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader),
            amountFrom = amountFrom,
            amountTo = amountTo,
            address = address ?: throw Util.missingProperty("address", "address", reader),
            extraId = extraId,
            rateId = rateId ?: throw Util.missingProperty("rateId", "rateId", reader),
            refundAddress = refundAddress ?: throw Util.missingProperty("refundAddress", "refundAddress", reader),
            refundExtraId = refundExtraId,
            wtpExperiment = wtpExperiment ?: throw Util.missingProperty("wtpExperiment",
                "wtpExperiment", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateFixTransactionRequestDto?) {
        // A null DTO is rejected rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.name("amountFrom")
        // Null amounts are passed through; whether they are emitted depends on the writer's null
        // setting.
        doubleAdapter.toJson(writer, value.amountFrom)
        writer.name("amountTo")
        doubleAdapter.toJson(writer, value.amountTo)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("extraId")
        stringNullableAdapter.toJson(writer, value.extraId)
        writer.name("rateId")
        stringAdapter.toJson(writer, value.rateId)
        writer.name("refundAddress")
        stringAdapter.toJson(writer, value.refundAddress)
        writer.name("refundExtraId")
        stringNullableAdapter.toJson(writer, value.refundExtraId)
        writer.name("wtpExperiment")
        intAdapter.toJson(writer, value.wtpExperiment)
        writer.endObject()
    }

    /**
     * Readable name for when the adapter instance is printed or logged.
     */
    override fun toString(): String = (
        "GeneratedJsonAdapter(" +
        "CreateFixTransactionRequestDto" +
        ")"
    )
}
