package com.jalveno.app.base.data.network.response

import com.jalveno.app.base.data.network.response.dto.Dto
import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import f30.x_2
import java.lang.reflect.Type

class ApiResponseListJsonAdapter<NetworkT : Dto<out AppT>, AppT>(
    moshi: t_2,
    types: Array<Type>
) : h_2<ApiResponseList<NetworkT, AppT>>() {

    private val options: m_2.a_2 =
        m_2.a_2.a("data")

    private val nullableListOfNullableDtoAdapter: h_2<List<Dto<*>>?>

    init {
        // Exactly two type arguments are needed; any other count throws IllegalArgumentException
        // reporting the count received.
        require(types.size == 2) {
            "TypeVariable mismatch: Expecting 2 types for generic type variables " +
                    "[NetworkT, AppT], but received " + types.size
        }
        // The list adapter is built from List and the first type argument alone.
        this.nullableListOfNullableDtoAdapter = (
                moshi.f(
                    x_2.j(List::class.java, types[0]),
                    emptySet(),
                    "data"
                ))
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApiResponseList" + ")"
    }

    override fun b(reader: m_2): ApiResponseList<NetworkT, AppT> {
        reader.d()

        var data: List<Dto<*>>? = null
        var data_set = false
        while (reader.l()) {
            // Index 0 is "data", the sole name in options; -1 marks a name not in options.
            when (reader.Y(options)) {
                0 -> {
                    data = nullableListOfNullableDtoAdapter.b(reader)
                    data_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.f0()
                    reader.u0()
                }
            }
        }
        reader.g()

        // The field is set only when "data" appeared, so an absent key leaves it null.
        return ApiResponseList<NetworkT, AppT>()
            .also {
                if (data_set) {
                    it.data = data
                }
            }
    }

    override fun i(writer: q_2, value: ApiResponseList<NetworkT, AppT>?) {
        // A null value throws rather than producing output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("data")
        nullableListOfNullableDtoAdapter.i(writer, value.data)
        writer.k()
    }
}
