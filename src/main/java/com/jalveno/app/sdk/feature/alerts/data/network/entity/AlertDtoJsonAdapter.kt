/*
 * Reads and writes AlertDto as a JSON object by hand with Moshi's streaming reader and writer.
 * Five delegate adapters are fetched once from the Moshi instance at construction. fromJson
 * collects each field into a nullable local while scanning names in any order. It then builds the
 * DTO, throwing if a required field is absent. toJson writes every field under its wire name in a
 * fixed order.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.math.BigDecimal

@Suppress(
    "RedundantNullableReturnType",
    "UNUSED_ANONYMOUS_PARAMETER",
    "LocalVariableName",
    "RemoveExplicitTypeArguments",
    "RemoveRedundantQualifierName",
    "unused",
    "DuplicatedCode",
)
class AlertDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertDto>() {
    /**
     * Option indexes 0 to 13 follow this list's order, and the when branches in fromJson depend on
     * that. Reordering or inserting a name here shifts every index after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "ticker", "createdPrice", "targetPrice", "currentPrice", "triggeredPrice",
        "isEnabled", "frequency", "targetPercentDrop", "targetPercentRaise", "triggeredAt", "createdAt",
        "updatedAt"
    )

    /**
     * The trailing string is only the field name Moshi attaches to adapter lookup errors. This
     * adapter is reused for every required string field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "createdPrice")

    /**
     * Looked up for the same BigDecimal type as bigDecimalAdapter. Here results are stored without
     * a null check, so a JSON null leaves the optional field null.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "targetPrice")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isEnabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "triggeredAt")

    /**
     * If a key appears twice, the later value overwrites the earlier one, because each branch
     * simply reassigns its local.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AlertDto {
        // Every local starts null so that, after the loop, an absent required field can be told
        // apart from a present one.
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
            // selectName returns the matching index in options, or -1 for a name it does not know.
            when (reader.selectName(options)) {
                // A required field given an explicit JSON null fails here at once with
                // unexpectedNull. It does not wait until construction.
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)

                2 -> ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticker",
                    "ticker", reader)

                3 -> createdPrice = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdPrice",
                    "createdPrice", reader)
                // Optional fields accept a JSON null as is. An absent key leaves them null too.
                4 -> targetPrice = nullableBigDecimalAdapter.fromJson(reader)

                5 -> currentPrice = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPrice",
                    "currentPrice", reader)
                6 -> triggeredPrice = nullableBigDecimalAdapter.fromJson(reader)

                7 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                    "isEnabled", reader)
                8 -> frequency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
                    "frequency", reader)
                9 -> targetPercentDrop = nullableBigDecimalAdapter.fromJson(reader)

                10 -> targetPercentRaise = nullableBigDecimalAdapter.fromJson(reader)

                11 -> triggeredAt = nullableStringAdapter.fromJson(reader)

                12 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                    "createdAt", reader)
                13 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
                    "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run before skipValue: the name has not been consumed when
                    // selectName returns -1.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the DTO is built, so the reader has already passed the closing
        // brace when a missing property is reported.
        reader.endObject()
        // Required locals still null here mean the key never appeared, and this throws
        // missingProperty. Absent optional fields become null.
        return AlertDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
            createdPrice = createdPrice ?: throw Util.missingProperty("createdPrice", "createdPrice", reader),
            targetPrice = targetPrice,
            currentPrice = currentPrice ?: throw Util.missingProperty("currentPrice", "currentPrice", reader),
            triggeredPrice = triggeredPrice,
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
            frequency = frequency ?: throw Util.missingProperty("frequency","frequency", reader),
            targetPercentDrop = targetPercentDrop,
            targetPercentRaise = targetPercentRaise,
            triggeredAt = triggeredAt,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    /**
     * Writes all fourteen names in a fixed order. Whether null optional values appear in the
     * output depends on the writer's serializeNulls setting.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AlertDto?) {
        // A null DTO is rejected rather than written as JSON null. Writing nulls needs the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    /**
     * Names the adapter and the type it handles, which shows up in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"AlertDto"})"
}
