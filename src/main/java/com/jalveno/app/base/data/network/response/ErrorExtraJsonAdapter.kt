/*
 * Moshi adapter that converts ErrorExtra to and from a JSON object with code, message and limits
 * keys, using a nested ErrorLimits adapter for limits. Reading records seen keys in a bit mask. It
 * then calls the ordinary constructor when all keys were present, or the cached synthetic
 * default-argument constructor otherwise. Writing emits all three keys in order.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ErrorExtraJsonAdapter(
    moshi: Moshi
): JsonAdapter<ErrorExtra>() {
    @Volatile
    private var constructorRef: Constructor<ErrorExtra>? = null

    /**
     * Positions here give the indices 0, 1 and 2 matched in fromJson, and the bits 1, 2 and 4
     * cleared in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "limits")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableErrorLimitsAdapter: JsonAdapter<ErrorLimits?> = moshi.adapter(ErrorLimits::class.java, emptySet(), "limits")


    override fun toString(): String {
        return "GeneratedJsonAdapter(ErrorExtra)"
    }

    override fun fromJson(reader: JsonReader): ErrorExtra {
        // mask0 begins as -1, so every parameter counts as missing until its key is read.
        var mask0 = -1
        var code: Int? = null
        var message: String? = null
        var limits: ErrorLimits? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    limits = nullableErrorLimitsAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, so extra server fields do not fail parsing
                    // and leave the mask unchanged.
                    reader.skipValue()
                    Unit
                }
            }
        }
        reader.endObject()
        // Reading only message clears bit 1 and leaves -3, which fails this check and routes
        // through the defaults constructor with code and limits defaulted.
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
                // Parameter types must match ErrorExtra's synthetic constructor exactly: boxed
                // Int, String, ErrorLimits, the primitive int mask and the marker.
                constructorRef ?: ErrorExtra::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    ErrorLimits::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                    .also { constructorRef = it }
            }
            return localConstructor.newInstance(
                code,
                message,
                limits,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null, as the message says; wrapping with
     * nullSafe() lets the adapter accept null.
     */
    override fun toJson(writer: JsonWriter, value: ErrorExtra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("limits")
        nullableErrorLimitsAdapter.toJson(writer, value.limits)
        writer.endObject()
    }
}
