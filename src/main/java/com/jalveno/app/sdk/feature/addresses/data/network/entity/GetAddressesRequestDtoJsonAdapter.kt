package com.jalveno.app.sdk.feature.addresses.data.network.entity

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import g30.b_2

class GetAddressesRequestDtoJsonAdapter(
    moshi: t_2
) : h_2<GetAddressesRequestDto>() {
    /**
     * Branch 0 reads currency and branch 1 reads type, matching this order.
     */
    private val options: m_2.a_2 = m_2.a_2 .a("currency", "type")
    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: h_2<String> = moshi.f(String::class.java,emptySet(), "currency")

    override fun b(reader: m_2): GetAddressesRequestDto {
        var currency: String? = null
        var type: String? = null
        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                // A null for either field throws at once. A field left out throws when the object
                // is built.
                0 -> currency = stringAdapter.b(reader) ?: throw b_2.w("currency", "currency", reader)
                1 -> type = stringAdapter.b(reader) ?: throw b_2.w("type", "type", reader)
                -1 -> {
                    reader.f0()
                    reader.u0()
                }
            }
        }
        reader.g()
        return GetAddressesRequestDto(
            currency = currency ?: throw b_2.o("currency", "currency", reader),
            type = type ?: throw b_2.o("type", "type", reader),
        )
    }

    override fun i(writer: q_2, value_: GetAddressesRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("currency")
        stringAdapter.i(writer, value_.currency)
        writer.s("type")
        stringAdapter.i(writer, value_.type)
        writer.k()
    }

    /**
     * Capacity 44 is 21 for the prefix, 22 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetAddressesRequestDto").append(')')
    }
}
