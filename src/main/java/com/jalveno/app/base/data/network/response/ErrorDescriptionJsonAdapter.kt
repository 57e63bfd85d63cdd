/*
 * Moshi adapter that reads and writes ErrorDescription as a JSON object with code, description and
 * extra keys. fromJson tracks which keys were seen in a bit mask. It then builds the object
 * through the plain constructor, or, when a key was missing, through Kotlin's synthetic
 * default-argument constructor, found by reflection and cached. toJson writes all three keys.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ErrorDescriptionJsonAdapter(
    moshi: Moshi
): JsonAdapter<ErrorDescription>() {
    @Volatile
    private var constructorRef: Constructor<ErrorDescription>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "extra")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val nullableErrorExtraAdapter: JsonAdapter<ErrorExtra?> = moshi.adapter(ErrorExtra::class.java, emptySet(), "extra")


    override fun toString(): String {
        return "GeneratedJsonAdapter(ErrorDescription)"
    }

    override fun fromJson(reader: JsonReader): ErrorDescription {
        // Starts with every bit set; bits 0, 1 and 2 are cleared when code, description and extra
        // are read, and a bit still set tells the defaults constructor to use that parameter's
        // default.
        var mask0 = -1
        var code: Int? = null
        var description: String? = null
        var extra: ErrorExtra? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    extra = nullableErrorExtraAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    Unit
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all three keys were present; for
        // example, reading only code leaves -2, so description and extra take their defaults.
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
                // Looks up the constructor that takes the three parameters plus the int mask and a
                // DefaultConstructorMarker; the lookup runs only while constructorRef is still
                // null.
                constructorRef ?: ErrorDescription::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    ErrorExtra::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                    .also { constructorRef = it }
            }
            // The trailing null fills the DefaultConstructorMarker slot, which carries no value.
            return localConstructor.newInstance(
                code,
                description,
                extra,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ErrorDescription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("extra")
        nullableErrorExtraAdapter.toJson(writer, value.extra)
        writer.endObject()
    }
}
