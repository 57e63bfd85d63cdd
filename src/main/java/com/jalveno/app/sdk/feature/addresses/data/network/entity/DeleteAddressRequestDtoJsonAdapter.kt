package com.jalveno.app.sdk.feature.addresses.data.network.entity

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import g30.b_2

/**
 * Reads and writes DeleteAddressRequestDto. Its single key, id, is required.
 */
class DeleteAddressRequestDtoJsonAdapter(
    moshi: t_2
) : h_2<DeleteAddressRequestDto>() {
    private val options: m_2.a_2 = m_2.a_2
        .a("id")
    private val longAdapter: h_2<Long> = moshi.f(Long::class.javaPrimitiveType!!, emptySet(), "id")

    override fun b(reader: m_2): DeleteAddressRequestDto {
        var id: Long? = null
        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                // An explicit null id throws here. A missing id throws once the object is built.
                0 -> id = longAdapter.b(reader) ?: throw b_2.w("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.f0()
                    reader.u0()
                }
            }
        }
        reader.g()
        return DeleteAddressRequestDto(
            id = id ?: throw b_2.o("id", "id", reader),
        )
    }

    override fun i(writer: q_2, value_: DeleteAddressRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("id")
        longAdapter.i(writer, value_.id)
        writer.k()
    }

    /**
     * Capacity 45 is 21 for the prefix, 23 for "DeleteAddressRequestDto" and 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeleteAddressRequestDto").append(')')
    }
}
