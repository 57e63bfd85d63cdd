package com.jalveno.app.base.data.network.response

import com.jalveno.app.base.data.network.response.dto.Dto
import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import java.lang.reflect.Type

class ApiResponseJsonAdapter<NetworkT: Dto<out AppT>, AppT>(
        moshi: t_2, types: Array<Type>
): h_2<ApiResponse<NetworkT, AppT>>() {

    private val options: m_2.a_2 =
            m_2.a_2.a("data")

    private val nullableDtoAdapter: h_2<Dto<*>?>

    init {
        // Exactly two type arguments are needed, NetworkT then AppT; any other count throws
        // IllegalArgumentException with this message.
        require(types.size == 2) {
            "TypeVariable mismatch: Expecting 2 types for generic type variables " + "[NetworkT, AppT], but received " + types.size
        }
        // Only the first type argument, NetworkT, builds the data adapter.
        this.nullableDtoAdapter =
                moshi.f(types[0], emptySet(), "data")
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiResponse)"

    override fun b(reader: m_2): ApiResponse<NetworkT, AppT> {
        reader.d()

        var data: Dto<*>? = null
        var data_set = false
        while (reader.l()) {
            when (reader.Y(options)) {
                // Index 0 is "data", the sole name in options.
                0 -> {
                    data = nullableDtoAdapter.b(reader)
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

        // data is assigned only when the key appeared; otherwise it keeps its null initializer.
        return ApiResponse<NetworkT, AppT>()
                .also { apiResponse ->
                    if (data_set) {
                        apiResponse.data = data
                    }
                }
    }

    override fun i(writer: q_2, value: ApiResponse<NetworkT, AppT>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("data")
        nullableDtoAdapter.i(writer, value.data)
        writer.k()
    }
}
