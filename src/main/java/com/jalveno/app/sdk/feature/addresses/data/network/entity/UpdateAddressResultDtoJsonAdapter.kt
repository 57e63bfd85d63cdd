package com.jalveno.app.sdk.feature.addresses.data.network.entity

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import g30.b_2

/**
 * Reads and writes UpdateAddressResultDto. All five fields are required, and there is no extraId
 * or type key.
 */
class UpdateAddressResultDtoJsonAdapter(
    moshi: t_2
) : h_2<UpdateAddressResultDto>() {
    /**
     * Indices 0 to 4 in the read loop follow this order. The key iconURL fills the property
     * iconUrl.
     */
    private val options: m_2.a_2 = m_2.a_2
        .a("id",
        "currency",
        "address",
        "iconURL",
        "label")
    private val longAdapter: h_2<Long> = moshi.f(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: h_2<String> = moshi.f(String::class.java,emptySet(), "currency")

    override fun b(reader: m_2): UpdateAddressResultDto {
        var id: Long? = null
        var currency: String? = null
        var address: String? = null
        var iconUrl: String? = null
        var label: String? = null
        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                // An explicit null throws at once with the property and JSON names. A duplicate
                // key overwrites the earlier value.
                0 -> id = longAdapter.b(reader) ?: throw b_2.w("id", "id", reader)
                1 -> currency =
                    stringAdapter.b(reader) ?: throw b_2.w("currency", "currency", reader)
                2 -> address = stringAdapter.b(reader) ?: throw b_2.w("address", "address", reader)
                3 -> iconUrl = stringAdapter.b(reader) ?: throw b_2.w("iconUrl", "iconURL", reader)
                4 -> label = stringAdapter.b(reader) ?: throw b_2.w("label", "label", reader)
                -1 -> {
                    reader.f0()
                    reader.u0()
                }
            }
        }
        reader.g()
        // Any required key absent from the object throws here.
        return UpdateAddressResultDto(
            id = id ?: throw b_2.o("id", "id", reader),
            currency = currency ?: throw b_2.o("currency", "currency", reader),
            address = address ?: throw b_2.o("address", "address", reader),
            iconUrl = iconUrl ?: throw b_2.o("iconUrl", "iconURL", reader),
            label = label ?: throw b_2.o("label", "label", reader),
        )
    }

    /**
     * A null value is refused, and all five keys are always written.
     */
    override fun i(writer: q_2, value_: UpdateAddressResultDto?) {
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
        writer.s("iconURL")
        stringAdapter.i(writer, value_.iconUrl)
        writer.s("label")
        stringAdapter.i(writer, value_.label)
        writer.k()
    }

    /**
     * Capacity 44 is 21 for the prefix, 22 for "UpdateAddressResultDto" and 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UpdateAddressResultDto").append(')')
    }
}
