package com.jalveno.app.sdk.feature.addresses.data.network.entity

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import g30.b_2

/**
 * Maps CreateAddressResultDto to and from JSON. Every field except extraId is required.
 */
class CreateAddressResultDtoJsonAdapter(
    moshi: t_2
) : h_2<CreateAddressResultDto>() {
    /**
     * Branch numbers in the read loop follow this order, so 0 is id and 6 is type. The JSON key is
     * iconURL while the property is iconUrl.
     */
    private val options: m_2.a_2 = m_2.a_2
        .a("id",
        "address",
        "currency",
        "extraId",
        "iconURL",
        "label",
        "type")
    private val longAdapter: h_2<Long> = moshi.f(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "address")
    private val nullableStringAdapter: h_2<String?> =
        moshi.f(String::class.java, emptySet(), "extraId")

    override fun b(reader: m_2): CreateAddressResultDto {
        var id: Long? = null
        var address: String? = null
        var currency: String? = null
        var extraId: String? = null
        var iconUrL: String? = null
        var label: String? = null
        var type: String? = null
        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                // A required field given as an explicit null throws here, naming both the property
                // and the key. A repeated key overwrites the earlier value.
                0 -> id = longAdapter.b(reader) ?: throw b_2.w("id", "id", reader)
                1 -> address = stringAdapter.b(reader) ?: throw b_2.w("address", "address", reader)
                2 -> currency = stringAdapter.b(reader) ?: throw b_2.w("currency", "currency", reader)
                // extraId has no null check, so a null or absent extraId leaves it null.
                3 -> extraId = nullableStringAdapter.b(reader)
                4 -> iconUrL = stringAdapter.b(reader) ?: throw b_2.w("iconUrL", "iconURL", reader)
                5 -> label = stringAdapter.b(reader) ?: throw b_2.w("label", "label", reader)
                6 -> type = stringAdapter.b(reader) ?: throw b_2.w("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.f0()
                    reader.u0()
                }
            }
        }
        reader.g()
        // Required fields never seen in the object throw here, after the loop has finished.
        return CreateAddressResultDto(
            id = id ?: throw b_2.o("id", "id", reader),
            address = address ?: throw b_2.o("address", "address", reader),
            currency = currency ?: throw b_2.o("currency", "currency", reader),
            extraId = extraId,
            iconUrl = iconUrL ?: throw b_2.o("iconUrL", "iconURL", reader),
            label = label ?: throw b_2.o("label", "label", reader),
            type = type ?: throw b_2.o("type", "type", reader),
        )
    }

    /**
     * A null value is refused. Every key, extraId included, is always written in this fixed order.
     */
    override fun i(writer: q_2, value_: CreateAddressResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("id")
        longAdapter.i(writer, value_.id)
        writer.s("address")
        stringAdapter.i(writer, value_.address)
        writer.s("currency")
        stringAdapter.i(writer, value_.currency)
        writer.s("extraId")
        nullableStringAdapter.i(writer, value_.extraId)
        writer.s("iconURL")
        stringAdapter.i(writer, value_.iconUrl)
        writer.s("label")
        stringAdapter.i(writer, value_.label)
        writer.s("type")
        stringAdapter.i(writer, value_.type)
        writer.k()
    }

    /**
     * Capacity 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the class name and 1
     * for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CreateAddressResultDto").append(')')
    }
}
