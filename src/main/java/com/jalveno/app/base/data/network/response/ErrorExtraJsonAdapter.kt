package com.jalveno.app.base.data.network.response

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ErrorExtraJsonAdapter(
    moshi: t_2
): h_2<ErrorExtra>() {
    /**
     * The constructor is looked up once and reused; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorExtra>? = null

    /**
     * Name order sets the indexes code 0, message 1, limits 2, which match mask bits 1, 2 and 4.
     */
    private val options: m_2.a_2 = m_2.a_2.a("code", "message", "limits")

    private val nullableIntAdapter: h_2<Int?> = moshi.f(Int::class.javaObjectType, emptySet(), "code")
    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, emptySet(), "message")
    private val nullableErrorLimitsAdapter: h_2<ErrorLimits?> = moshi.f(ErrorLimits::class.java, emptySet(), "limits")


    override fun toString(): String {
        return "GeneratedJsonAdapter(ErrorExtra)"
    }

    override fun b(reader: m_2): ErrorExtra {
        // -1 marks every parameter as not yet read.
        var mask0 = -1
        var code: Int? = null
        var message: String? = null
        var limits: ErrorLimits? = null

        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                0 -> {
                    code = nullableIntAdapter.b(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    message = nullableStringAdapter.b(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    limits = nullableErrorLimitsAdapter.b(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.f0()
                    reader.u0()
                    Unit
                }
            }
        }
        reader.g()
        // -8 means the three keys cleared bits 1, 2 and 4.
        if (mask0 == -8) {
            // All parameters with defaults are seen, invoke the constructor directly.
            @Suppress("UNCHECKED_CAST")
            return ErrorExtra(
                code = code,
                message = message,
                limits = limits
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ErrorExtra> = run {
                constructorRef ?: ErrorExtra::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    ErrorLimits::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                    .also { constructorRef = it }
            }
            // Set mask bits make the synthetic constructor use defaults. For example, reading only
            // "limits" leaves mask0 at -5, so code and message take their defaults. The null fills
            // the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                code,
                message,
                limits,
                mask0,
                null
            )
        }
    }

    override fun i(writer: q_2, value: ErrorExtra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("code")
        nullableIntAdapter.i(writer, value.code)
        writer.s("message")
        nullableStringAdapter.i(writer, value.message)
        writer.s("limits")
        nullableErrorLimitsAdapter.i(writer, value.limits)
        writer.k()
    }
}
