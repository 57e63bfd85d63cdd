package com.jalveno.app.base.data.network.response

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import java.lang.reflect.Type

class BaseResponseJsonAdapter<T>(
        moshi: t_2, types: Array<Type>
): h_2<BaseResponse<T>>() {

    /**
     * The order fixes the indexes matched below: ok 0, error 1, data 2, apiErrorMessage 3.
     */
    private val options: m_2.a_2 =
            m_2.a_2.a("ok", "error", "data", "apiErrorMessage")

    private val nullableBooleanAdapter: h_2<Boolean?>

    private val nullableErrorDescriptionAdapter: h_2<ErrorDescription?>

    private val nullableAdapter: h_2<T?>

    private val nullableStringAdapter: h_2<String?>

    init {
        // One type argument, T, is needed, and it alone builds the data adapter.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables " + "[T], but received " + types.size
        }
        // javaObjectType selects java.lang.Boolean, matching the nullable ok field.
        this.nullableBooleanAdapter =
                moshi.f(Boolean::class.javaObjectType, emptySet(), "ok")
        this.nullableErrorDescriptionAdapter =
                moshi.f(ErrorDescription::class.java, emptySet(), "error")
        this.nullableAdapter =
                moshi.f(types[0], emptySet(), "data")
        this.nullableStringAdapter =
                moshi.f(String::class.java, emptySet(), "apiErrorMessage")
    }

    override fun toString(): String = "GeneratedJsonAdapter(BaseResponse)"

    override fun b(reader: m_2): BaseResponse<T> {
        reader.d()

        // Each _set flag records that its key appeared, even if its value was null.
        var ok: Boolean? = null
        var ok_set = false
        var error: ErrorDescription? = null
        var error_set = false
        var data: T? = null
        var data_set = false
        var apiErrorMessage: String? = null
        var apiErrorMessage_set = false
        while (reader.l()) {
            when (reader.Y(options)) {
                0 -> {
                    ok = nullableBooleanAdapter.b(reader)
                    ok_set = true
                }
                1 -> {
                    error = nullableErrorDescriptionAdapter.b(reader)
                    error_set = true
                }
                2 -> {
                    data = nullableAdapter.b(reader)
                    data_set = true
                }
                3 -> {
                    apiErrorMessage = nullableStringAdapter.b(reader)
                    apiErrorMessage_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.f0()
                    reader.u0()
                }
            }
        }
        reader.g()

        // Only keys that appeared are assigned; the rest keep their null initializers.
        return BaseResponse<T>()
                .also { message ->
                    if (ok_set) {
                        message.ok = ok
                    }
                    if (error_set) {
                        message.error = error
                    }
                    if (data_set) {
                        message.data = data
                    }
                    if (apiErrorMessage_set) {
                        message.apiErrorMessage = apiErrorMessage
                    }
                }
    }

    override fun i(writer: q_2, value: BaseResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        // All four keys are written in a fixed order, whichever of them were read.
        writer.s("ok")
        nullableBooleanAdapter.i(writer, value.ok)
        writer.s("error")
        nullableErrorDescriptionAdapter.i(writer, value.error)
        writer.s("data")
        nullableAdapter.i(writer, value.data)
        writer.s("apiErrorMessage")
        nullableStringAdapter.i(writer, value.apiErrorMessage)
        writer.k()
    }
}
