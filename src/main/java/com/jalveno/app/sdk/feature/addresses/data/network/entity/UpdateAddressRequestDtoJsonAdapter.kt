package com.jalveno.app.sdk.feature.addresses.data.network.entity

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import g30.b_2

class UpdateAddressRequestDtoJsonAdapter(

    moshi: t_2
) : h_2<UpdateAddressRequestDto>() {
    /**
     * Branches 0 to 4 follow this order, so inserting a name means renumbering the when branches.
     */
    private val options: m_2.a_2 = m_2.a_2
        .a("id",
        "currency",
        "address",
        "extraId",
        "label")
    private val longAdapter: h_2<Long> = moshi.f(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "currency")
    /**
     * Branch 3 uses this adapter and has no null check, so extraId alone may be null or absent.
     */
    private val nullableStringAdapter: h_2<String?> =
        moshi.f(String::class.java, emptySet(), "extraId")

    override fun b(reader: m_2): UpdateAddressRequestDto {
        var id: Long? = null
        var currency: String? = null
        var address: String? = null
        var extraId: String? = null
        var label: String? = null
        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                // Explicit nulls for id, currency, address or label throw here. A repeated key
                // keeps the last value.
                0 -> id = longAdapter.b(reader) ?: throw b_2.w("id", "id", reader)
                1 -> currency = stringAdapter.b(reader) ?: throw b_2.w("currency", "currency", reader)
                2 -> address = stringAdapter.b(reader) ?: throw b_2.w("address", "address", reader)
                3 -> extraId = nullableStringAdapter.b(reader)
                4 -> label = stringAdapter.b(reader) ?: throw b_2.w("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.f0()
                    reader.u0()
                }
            }
        }
        reader.g()
        // Fields never seen throw here, except extraId, which stays null.
        return UpdateAddressRequestDto(
            id = id ?: throw b_2.o("id", "id", reader),
            currency = currency ?: throw b_2.o("currency", "currency", reader),
            address = address ?: throw b_2.o("address", "address", reader),
            extraId = extraId,
            label = label ?: throw b_2.o("label", "label", reader),
        )
    }

    /**
     * Refuses a null value and always writes all five keys in a fixed order.
     */
    override fun i(writer: q_2, value_: UpdateAddressRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("id")
        longAdapter.i(writer, value_.id)
        writer.s("currency")
        stringAdapter.i(writer, value_.currency)
        writer.s("address")
        stringAdapter.i(writer, value_.address)
        writer.s("extraId")
        nullableStringAdapter.i(writer, value_.extraId)
        writer.s("label")
        stringAdapter.i(writer, value_.label)
        writer.k()
    }

    /**
     * Capacity 45 is 21 for the prefix, 23 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UpdateAddressRequestDto").append(')')
    }
}
