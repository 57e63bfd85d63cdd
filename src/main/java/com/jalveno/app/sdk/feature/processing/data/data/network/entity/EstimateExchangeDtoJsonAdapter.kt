/*
 * Converts EstimateExchangeDto to and from a JSON object of five required, non-null decimal
 * fields. fromJson matches each key against options, decodes it with the shared BigDecimal adapter
 * into a nullable local, and builds the DTO only after endObject. toJson writes the five keys in a
 * fixed order.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EstimateExchangeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EstimateExchangeDto>() {
    /**
     * The index order here must match the when branches in fromJson: estimatedAmount is 0 and
     * totalFee is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("estimatedAmount", "rate", "networkFee", "fee", "totalFee")

    /**
     * One adapter serves all five fields, since each of them is a BigDecimal.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "estimatedAmount")

    override fun fromJson(reader: JsonReader): EstimateExchangeDto {
        // A null here means the key has not been seen yet, and a repeated key overwrites the
        // earlier value.
        var estimatedAmount: BigDecimal? = null
        var rate: BigDecimal? = null
        var networkFee: BigDecimal? = null
        var fee: BigDecimal? = null
        var totalFee: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails at once, while a missing key is only caught after
                // the loop.
                0 -> estimatedAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "estimatedAmount", "estimatedAmount", reader
                )

                1 -> rate = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rate", "rate", reader)

                2 -> networkFee = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("networkFee", "networkFee", reader)

                3 -> fee = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fee", "fee", reader)

                4 -> totalFee = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "totalFee", "totalFee", reader
                    )
            }
        }
        reader.endObject()
        // Any of the five keys still absent here throws; for example, an object lacking totalFee
        // fails even if the other four parsed.
        return EstimateExchangeDto(
            estimatedAmount = estimatedAmount ?: throw Util.missingProperty(
                "estimatedAmount", "estimatedAmount", reader
            ),
            rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
            networkFee = networkFee ?: throw Util.missingProperty(
                "networkFee", "networkFee", reader
            ),
            fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
            totalFee = totalFee ?: throw Util.missingProperty(
                "totalFee", "totalFee", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: EstimateExchangeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("estimatedAmount")
        bigDecimalAdapter.toJson(writer, value.estimatedAmount)
        writer.name("rate")
        bigDecimalAdapter.toJson(writer, value.rate)
        writer.name("networkFee")
        bigDecimalAdapter.toJson(writer, value.networkFee)
        writer.name("fee")
        bigDecimalAdapter.toJson(writer, value.fee)
        writer.name("totalFee")
        bigDecimalAdapter.toJson(writer, value.totalFee)
        writer.endObject()
    }

    /**
     * A capacity of 41 is the exact length: 21 characters for the prefix, 19 for the class name
     * and 1 for the bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EstimateExchangeDto").append(')')
    }
}
