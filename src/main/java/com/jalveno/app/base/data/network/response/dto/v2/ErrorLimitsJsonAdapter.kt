/*
 * Converts ErrorLimits to and from JSON by streaming over a Moshi JsonReader and JsonWriter,
 * handing every string value to one shared String adapter. fromJson records in a bitmask which of
 * the four keys appeared. When all of them appeared it calls the primary constructor; otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection, passing the mask so that
 * missing properties take their declared defaults. That constructor is looked up on first need and
 * kept in constructorCache. toJson writes all four keys in a fixed order.
 */
package com.jalveno.app.base.data.network.response.dto.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorLimitsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorLimits>() {

    /**
     * selectName returns the position of the matched key in this list (0 to 3), or -1 for a key
     * not listed, so the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minFrom",
        "maxFrom",
        "minTo",
        "maxTo"
    )

    /**
     * One adapter serves all four properties because they share the type String?, and a null
     * result is stored as is.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "minFrom"
    )

    @Volatile
    private var constructorCache: Constructor<ErrorLimits>? = null

    override fun fromJson(reader: JsonReader): ErrorLimits? {
        var minFrom: String? = null
        var maxFrom: String? = null
        var minTo: String? = null
        var maxTo: String? = null
        // Starts with all bits set, and reading key n clears bit n, so a set bit marks a property
        // the JSON never supplied; for example, with only minFrom and minTo present the mask
        // becomes -1 and ~1 and ~4, which is -6.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    minFrom = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null, because the key
                    // still counts as present.
                    mask = (mask and 0x1.inv())
                }
                1 -> {
                    maxFrom = stringAdapter.fromJson(reader)
                    mask = (mask and 0x2.inv())
                }
                2 -> {
                    minTo = stringAdapter.fromJson(reader)
                    mask = (mask and 0x4.inv())
                }
                3 -> {
                    maxTo = stringAdapter.fromJson(reader)
                    mask = (mask and 0x8.inv())
                }
            }
        }
        reader.endObject()

        // Every defaulted property was read, so no defaults are needed
        if (mask == -16) {
            // -16 is -1 with bits 0 to 3 cleared, which means all four keys were present and the
            // direct constructor needs no defaults.
            return ErrorLimits(
                minFrom = minFrom,
                maxFrom = maxFrom,
                minTo = minTo,
                maxTo = maxTo
            )
        }

        // Kotlin's defaults constructor takes the four properties, then the int mask, then a
        // DefaultConstructorMarker, and this lookup must match that signature exactly.
        val constructor = constructorCache ?: ErrorLimits::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { constructorCache = it }

        // Set bits in the mask tell this constructor which arguments to replace with their
        // defaults, and the trailing null fills the marker parameter; in the -6 example, maxFrom
        // and maxTo take defaults.
        return constructor.newInstance(
            minFrom,
            maxFrom,
            minTo,
            maxTo,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorLimits?) {
        // A null ErrorLimits has no object to write, so it is refused instead of being written as
        // nothing.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every key name is written in declaration order, and null values are passed to the string
        // adapter as well.
        writer.name("minFrom")
        stringAdapter.toJson(writer, value.minFrom)

        writer.name("maxFrom")
        stringAdapter.toJson(writer, value.maxFrom)

        writer.name("minTo")
        stringAdapter.toJson(writer, value.minTo)

        writer.name("maxTo")
        stringAdapter.toJson(writer, value.maxTo)

        writer.endObject()
    }

    /**
     * 33 is the exact length of the resulting text and serves as the builder's initial capacity.
     */
    override fun toString(): String =
        StringBuilder(33).append("GeneratedJsonAdapter(").append("ErrorLimits").append(')').toString()
}
