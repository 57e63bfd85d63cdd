package com.jalveno.app.base.data.network.response

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ErrorDescriptionJsonAdapter(
    moshi: t_2
): h_2<ErrorDescription>() {
    /**
     * This caches the defaults constructor; threads that race may each look it up, and they get
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorDescription>? = null

    private val options: m_2.a_2 = m_2.a_2.a("code", "description", "extra")

    private val nullableIntAdapter: h_2<Int?> = moshi.f(Int::class.javaObjectType, emptySet(), "code")
    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, emptySet(), "description")
    private val nullableErrorExtraAdapter: h_2<ErrorExtra?> = moshi.f(ErrorExtra::class.java, emptySet(), "extra")


    override fun toString(): String {
        return "GeneratedJsonAdapter(ErrorDescription)"
    }

    override fun b(reader: m_2): ErrorDescription {
        // Bits 0-2 start set, one per parameter, and reading a key clears its bit.
        var mask0 = -1
        var code: Int? = null
        var description: String? = null
        var extra: ErrorExtra? = null

        reader.d()
        while (reader.l()) {
            when (reader.Y(options)) {
                0 -> {
                    code = nullableIntAdapter.b(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    description = nullableStringAdapter.b(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    extra = nullableErrorExtraAdapter.b(reader)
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
        // -8 is -1 with bits 0-2 cleared, so all three keys were seen and no defaults apply.
        if (mask0 == -8) {
            // All parameters with defaults are seen, invoke the constructor directly.
            @Suppress("UNCHECKED_CAST")
            return ErrorDescription(
                code = code,
                description = description,
                extra = extra
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ErrorDescription> = run {
                constructorRef ?: ErrorDescription::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    ErrorExtra::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                    .also { constructorRef = it }
            }
            // Set bits tell the Kotlin defaults constructor which parameters take their defaults.
            // For example, reading only "code" leaves mask0 at -2, so description and extra use
            // their defaults. The trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                code,
                description,
                extra,
                mask0,
                null
            )
        }
    }

    override fun i(writer: q_2, value: ErrorDescription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.s("code")
        nullableIntAdapter.i(writer, value.code)
        writer.s("description")
        nullableStringAdapter.i(writer, value.description)
        writer.s("extra")
        nullableErrorExtraAdapter.i(writer, value.extra)
        writer.k()
    }
}
