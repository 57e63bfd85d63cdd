package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import g30.b_2

internal class DeleteAccountRequestJsonAdapter(
    moshi: t_2
) : h_2<DeleteAccountRequest>() {
    /**
     * Option index 0 is "password", the only name listed.
     */
    private val options: m_2.a_2 = m_2.a_2.a("password")
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "password")
    override fun i(writer: q_2, value: DeleteAccountRequest?) {
        // A null request throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("password")
        stringAdapter.i(writer, value.password)
        writer.k()
    }

    override fun b(reader: m_2): DeleteAccountRequest {
        var password: String? = null
        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                // An explicit JSON null for password throws rather than leaving it unset.
                0 -> password = stringAdapter.b(reader) ?: throw b_2.w(
                    "password",
                    "password",
                    reader
                )
                -1 -> {
                    reader.f0()
                    reader.u0()
                }
            }
        }
        reader.g()
        // A body with no password key throws once the object has been read.
        return DeleteAccountRequest(
            password = password ?: throw b_2.o(
                "password",
                "password",
                reader
            )
        )
    }

    /**
     * Capacity 42 = 21 for "GeneratedJsonAdapter(" + 20 for the class name + 1 for ')'.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DeleteAccountRequest").append(')')
    }
}
