/*
 * Reads and writes AlertInfoResponse JSON with Moshi, in a single reader pass over the object's
 * fields. Each field name is matched against a fixed options table, and its position in that table
 * picks the branch. Values are read through per-type delegate adapters. Required fields are
 * checked for an explicit null while reading and for absence after the object ends, and writing
 * emits every property in the same fixed order.
 */
package com.jalveno.app.sdk.feature.alertinfo.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class AlertInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlertInfoResponse>() {
    /**
     * The order here is a contract: selectName returns the position in this list, and the branches
     * 0 to 13 in fromJson assume exactly this sequence, so inserting a name means renumbering
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "ticker", "createdPrice",
            "targetPrice", "currentPrice", "triggeredPrice", "isEnabled", "frequency",
            "targetPercentDrop", "targetPercentRaise", "triggeredAt", "createdAt", "updatedAt")

    /**
     * Shared by every required String property, not only id; a null it returns is turned into an
     * error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "createdPrice")

    /**
     * Shared by the four optional amounts; unlike bigDecimalAdapter, a null it returns is stored
     * as it is.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "targetPrice")

    /**
     * Uses the primitive boolean class; the non-null assertion cannot fail for Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isEnabled")

    /**
     * Used only for triggeredAt, the one string that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "triggeredAt")

    /**
     * Text shown when the adapter is printed; the number passed to buildString is only an initial
     * capacity.
     */
    override public fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AlertInfoResponse").append(')')
    }

    override public fun fromJson(reader: JsonReader): AlertInfoResponse {
        // Every local starts as null so that, after the loop, an absent required field can be told
        // apart from one that was read.
        var id: String? = null
        var type: String? = null
        var ticker: String? = null
        var createdPrice: BigDecimal? = null
        var targetPrice: BigDecimal? = null
        var currentPrice: BigDecimal? = null
        var triggeredPrice: BigDecimal? = null
        var isEnabled: Boolean? = null
        var frequency: String? = null
        var targetPercentDrop: BigDecimal? = null
        var targetPercentRaise: BigDecimal? = null
        var triggeredAt: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown fields are dropped together with their values, so extra server
                    // properties do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws here at once; a repeated key
                // simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticker", "ticker",
                        reader)
                3 -> createdPrice = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdPrice",
                        "createdPrice", reader)
                // Optional fields accept both JSON null and omission, and end up null either way.
                4 -> targetPrice = nullableBigDecimalAdapter.fromJson(reader)
                5 -> currentPrice = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPrice",
                        "currentPrice", reader)
                6 -> triggeredPrice = nullableBigDecimalAdapter.fromJson(reader)
                7 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "isEnabled",
                        reader)
                8 -> frequency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
                        "frequency", reader)
                9 -> targetPercentDrop = nullableBigDecimalAdapter.fromJson(reader)
                10 -> targetPercentRaise = nullableBigDecimalAdapter.fromJson(reader)
                11 -> triggeredAt = nullableStringAdapter.fromJson(reader)
                12 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "createdAt", reader)
                13 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
                        "updatedAt", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Example: a body lacking updatedAt reaches this point with updatedAt still null and
        // throws missingProperty, while a missing targetPrice is passed on as null.
        return AlertInfoResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
            createdPrice = createdPrice ?: throw Util.missingProperty("createdPrice", "createdPrice", reader),
            targetPrice = targetPrice,
            currentPrice = currentPrice ?: throw Util.missingProperty("currentPrice", "currentPrice", reader),
            triggeredPrice = triggeredPrice,
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
            frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
            targetPercentDrop = targetPercentDrop,
            targetPercentRaise = targetPercentRaise,
            triggeredAt = triggeredAt,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    override public fun toJson(writer: JsonWriter, value_: AlertInfoResponse?) {
        // Null is rejected because this adapter handles only non-null values; wrapping it with
        // nullSafe is the way to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names follow the options order; whether a null optional value is actually written
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.name("createdPrice")
        bigDecimalAdapter.toJson(writer, value_.createdPrice)
        writer.name("targetPrice")
        nullableBigDecimalAdapter.toJson(writer, value_.targetPrice)
        writer.name("currentPrice")
        bigDecimalAdapter.toJson(writer, value_.currentPrice)
        writer.name("triggeredPrice")
        nullableBigDecimalAdapter.toJson(writer, value_.triggeredPrice)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("frequency")
        stringAdapter.toJson(writer, value_.frequency)
        writer.name("targetPercentDrop")
        nullableBigDecimalAdapter.toJson(writer, value_.targetPercentDrop)
        writer.name("targetPercentRaise")
        nullableBigDecimalAdapter.toJson(writer, value_.targetPercentRaise)
        writer.name("triggeredAt")
        nullableStringAdapter.toJson(writer, value_.triggeredAt)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
