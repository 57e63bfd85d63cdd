package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import g30.b_2

internal class DeleteAccountResponseDtoJsonAdapter(
    moshi: t_2
) : h_2<DeleteAccountResponseDto>() {
    private val options: m_2.a_2 = m_2.a_2.a("success")
    /**
     * Primitive boolean; error messages name both the property isSuccess and the JSON key success.
     */
    private val booleanAdapter: h_2<Boolean> = moshi.f(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isSuccess"
    )

    override fun i(writer: q_2, value: DeleteAccountResponseDto?) {
        // A null DTO throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("success")
        booleanAdapter.i(writer, value.isSuccess)
        writer.k()
    }

    override fun b(reader: m_2): DeleteAccountResponseDto {
        var isSuccess: Boolean? = null
        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                // A JSON null for success throws instead of counting as false.
                0 -> isSuccess = booleanAdapter.b(reader) ?: throw b_2.w(
                    "isSuccess",
                    "success",
                    reader
                )
                -1 -> {
                    reader.f0()
                    reader.u0()
                }
            }
        }
        reader.g()
        // A missing success key throws; it is never defaulted to false.
        return DeleteAccountResponseDto(
            isSuccess = isSuccess ?: throw b_2.o(
                "isSuccess",
                "success",
                reader
            )
        )
    }

    /**
     * Capacity 46 = 21 + 24 for the class name + 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DeleteAccountResponseDto").append(')')
    }
}
