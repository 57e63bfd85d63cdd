package com.jalveno.app.sdk.feature.alertinfo.data.network.entity

import java.math.BigDecimal

/**
 * Reads and writes AlertInfoResponse field by field. The key strings here must stay equal to the
 * names declared on AlertInfoResponse's properties.
 */
public class AlertInfoResponseJsonAdapter(moshi: f30.t_2) : f30.h_2<AlertInfoResponse>() {
    /**
     * Branch numbers in b follow this order: 0 is "id", 13 is "updatedAt". Adding or reordering a
     * name means renumbering the branches to match.
     */
    private val options: f30.m_2.a_2 = f30.m_2.a_2.a("id", "type", "ticker", "createdPrice",
            "targetPrice", "currentPrice", "triggeredPrice", "isEnabled", "frequency",
            "targetPercentDrop", "targetPercentRaise", "triggeredAt", "createdAt", "updatedAt")

    private val stringAdapter: f30.h_2<String> = moshi.f(String::class.java, emptySet(),
            "id")

    private val bigDecimalAdapter: f30.h_2<BigDecimal> = moshi.f(BigDecimal::class.java,
            emptySet(), "createdPrice")

    /**
     * Built from the same arguments as bigDecimalAdapter apart from the field name; the nullable
     * type lets optional fields take null without throwing.
     */
    private val nullableBigDecimalAdapter: f30.h_2<BigDecimal?> =
            moshi.f(BigDecimal::class.java, emptySet(), "targetPrice")

    private val booleanAdapter: f30.h_2<Boolean> = moshi.f(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isEnabled")

    private val nullableStringAdapter: f30.h_2<String?> = moshi.f(String::class.java,
            emptySet(), "triggeredAt")

    override public fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AlertInfoResponse").append(')')
    }

    /**
     * All fields start as null. A required field still null after the loop was never present,
     * because an explicit null for it throws inside the loop.
     */
    override public fun b(reader: f30.m_2): AlertInfoResponse {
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
        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                -1 -> {
                    reader.f0()
                    reader.u0()
                }
                // An explicit null for a required field throws here, separately from the
                // missing-field throw after the loop.
                0 -> id = stringAdapter.b(reader) ?: throw g30.b_2.w("id", "id", reader)
                1 -> type = stringAdapter.b(reader) ?: throw g30.b_2.w("type", "type", reader)
                2 -> ticker = stringAdapter.b(reader) ?: throw g30.b_2.w("ticker", "ticker",
                        reader)
                3 -> createdPrice = bigDecimalAdapter.b(reader) ?: throw g30.b_2.w("createdPrice",
                        "createdPrice", reader)
                // Optional fields accept null. A repeated key overwrites the earlier value, as for
                // every field.
                4 -> targetPrice = nullableBigDecimalAdapter.b(reader)
                5 -> currentPrice = bigDecimalAdapter.b(reader) ?: throw g30.b_2.w("currentPrice",
                        "currentPrice", reader)
                6 -> triggeredPrice = nullableBigDecimalAdapter.b(reader)
                7 -> isEnabled = booleanAdapter.b(reader) ?: throw g30.b_2.w("isEnabled", "isEnabled",
                        reader)
                8 -> frequency = stringAdapter.b(reader) ?: throw g30.b_2.w("frequency",
                        "frequency", reader)
                9 -> targetPercentDrop = nullableBigDecimalAdapter.b(reader)
                10 -> targetPercentRaise = nullableBigDecimalAdapter.b(reader)
                11 -> triggeredAt = nullableStringAdapter.b(reader)
                12 -> createdAt = stringAdapter.b(reader) ?: throw g30.b_2.w("createdAt",
                        "createdAt", reader)
                13 -> updatedAt = stringAdapter.b(reader) ?: throw g30.b_2.w("updatedAt",
                        "updatedAt", reader)
                else -> {
                }
            }
        }
        reader.g()
        // Required fields never seen throw here; absent optional fields stay null.
        return AlertInfoResponse(
            id = id ?: throw g30.b_2.o("id", "id", reader),
            type = type ?: throw g30.b_2.o("type", "type", reader),
            ticker = ticker ?: throw g30.b_2.o("ticker", "ticker", reader),
            createdPrice = createdPrice ?: throw g30.b_2.o("createdPrice", "createdPrice", reader),
            targetPrice = targetPrice,
            currentPrice = currentPrice ?: throw g30.b_2.o("currentPrice", "currentPrice", reader),
            triggeredPrice = triggeredPrice,
            isEnabled = isEnabled ?: throw g30.b_2.o("isEnabled", "isEnabled", reader),
            frequency = frequency ?: throw g30.b_2.o("frequency", "frequency", reader),
            targetPercentDrop = targetPercentDrop,
            targetPercentRaise = targetPercentRaise,
            triggeredAt = triggeredAt,
            createdAt = createdAt ?: throw g30.b_2.o("createdAt", "createdAt", reader),
            updatedAt = updatedAt ?: throw g30.b_2.o("updatedAt", "updatedAt", reader)
        )
    }

    override public fun i(writer: f30.q_2, value_: AlertInfoResponse?) {
        // Null is rejected outright; the message points to .nullSafe() as the way to write
        // nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        // Every key is written, optional ones included even when null, in the same order as
        // options.
        writer.s("id")
        stringAdapter.i(writer, value_.id)
        writer.s("type")
        stringAdapter.i(writer, value_.type)
        writer.s("ticker")
        stringAdapter.i(writer, value_.ticker)
        writer.s("createdPrice")
        bigDecimalAdapter.i(writer, value_.createdPrice)
        writer.s("targetPrice")
        nullableBigDecimalAdapter.i(writer, value_.targetPrice)
        writer.s("currentPrice")
        bigDecimalAdapter.i(writer, value_.currentPrice)
        writer.s("triggeredPrice")
        nullableBigDecimalAdapter.i(writer, value_.triggeredPrice)
        writer.s("isEnabled")
        booleanAdapter.i(writer, value_.isEnabled)
        writer.s("frequency")
        stringAdapter.i(writer, value_.frequency)
        writer.s("targetPercentDrop")
        nullableBigDecimalAdapter.i(writer, value_.targetPercentDrop)
        writer.s("targetPercentRaise")
        nullableBigDecimalAdapter.i(writer, value_.targetPercentRaise)
        writer.s("triggeredAt")
        nullableStringAdapter.i(writer, value_.triggeredAt)
        writer.s("createdAt")
        stringAdapter.i(writer, value_.createdAt)
        writer.s("updatedAt")
        stringAdapter.i(writer, value_.updatedAt)
        writer.k()
    }
}
