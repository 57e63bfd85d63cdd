/*
 * Converts ErrorResponse to and from JSON with Moshi's streaming reader and writer, giving each
 * value to a type-specific adapter obtained from the Moshi instance. fromJson fails at once on an
 * explicit null for any of the three required properties. After the object ends, it also fails on
 * any required property that never appeared. The two optional properties are tracked in a bitmask,
 * which decides between the primary constructor and Kotlin's defaults constructor called through
 * reflection and cached in constructorCache. toJson writes all five keys, and writes the nested
 * limits through the ErrorLimits adapter that Moshi supplies.
 */
package com.jalveno.app.base.data.network.response.dto.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorResponse>() {

    /**
     * selectName returns indexes 0 to 4, which map to the when branches below in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "status",
        "code",
        "fields",
        "limits"
    )

    /**
     * Reused for both message and the code key, because both are non-null Strings.
     */
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * Uses the primitive int type, yet its result is still checked for null before use.
     */
    private val httpStatusAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "httpStatusCode"
    )

    /**
     * Builds the generic type Map<String, List<String>> so that Moshi can supply an adapter for
     * the nested lists of field errors.
     */
    private val fieldsAdapter = moshi.adapter<Map<String, List<String>>?>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            )
        ),
        emptySet(),
        "fieldsErrorMessages"
    )

    /**
     * Delegates nested limits objects to whatever adapter Moshi resolves for ErrorLimits.
     */
    private val limitsAdapter = moshi.adapter<ErrorLimits?>(
        ErrorLimits::class.java,
        emptySet(),
        "limits"
    )

    @Volatile
    private var constructorCache: Constructor<ErrorResponse>? = null

    override fun fromJson(reader: JsonReader): ErrorResponse? {
        var message: String? = null
        // Kept as nullable locals so that a key that never appeared can be told apart from one
        // that was read.
        var httpStatusCode: Int? = null
        var errorCode: String? = null
        var fieldsErrorMessages: Map<String, List<String>>? = null
        var limits: ErrorLimits? = null
        // Only bits 3 and 4, for fields and limits, are ever cleared; bits 0 to 2 stay set because
        // the required properties have no defaults.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = messageAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails immediately, and the
                    // error names both the Kotlin property and the JSON key.
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                1 -> {
                    httpStatusCode = httpStatusAdapter.fromJson(reader)
                    if (httpStatusCode == null) {
                        throw Util.unexpectedNull(
                            "httpStatusCode",
                            "status",
                            reader
                        )
                    }
                }
                2 -> {
                    errorCode = messageAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw Util.unexpectedNull("errorCode", "code", reader)
                    }
                }
                3 -> {
                    fieldsErrorMessages = fieldsAdapter.fromJson(reader)
                    // Cleared even when the value read is null, so a null that is present is
                    // passed through instead of the default.
                    mask = (mask and 0x8.inv())
                }
                4 -> {
                    limits = limitsAdapter.fromJson(reader)
                    mask = (mask and 0x10.inv())
                }
            }
        }
        reader.endObject()

        // Every defaulted property was read, so no defaults are needed
        if (mask == -25) {
            // -25 is -1 with bits 3 (8) and 4 (16) cleared, so both optional keys were present; a
            // required value that is still null here fails with a missing-property error.
            return ErrorResponse(
                message = message ?: throw Util.missingProperty("message", "message", reader),
                httpStatusCode = httpStatusCode
                    ?: throw Util.missingProperty("httpStatusCode", "status", reader),
                errorCode = errorCode
                    ?: throw Util.missingProperty("errorCode", "code", reader),
                fieldsErrorMessages = fieldsErrorMessages,
                limits = limits
            )
        }

        // Matches the signature of Kotlin's defaults constructor: the five properties, then the
        // int mask, then the marker type.
        val constructor = constructorCache ?: ErrorResponse::class.java
            .getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Map::class.java,
                ErrorLimits::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { constructorCache = it }

        // Reached when fields or limits was absent; for example, JSON with only message, status
        // and code leaves the mask at -1, and set bits 3 and 4 make the constructor use the
        // declared null defaults, while bits 0 to 2 have no effect because those parameters have
        // no defaults.
        return constructor.newInstance(
            message ?: throw Util.missingProperty("message", "message", reader),
            httpStatusCode
                ?: throw Util.missingProperty("httpStatusCode", "status", reader),
            errorCode ?: throw Util.missingProperty("errorCode", "code", reader),
            fieldsErrorMessages,
            limits,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        // Refuses a null ErrorResponse because there is no object to write.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Keys are written in a fixed order and reuse the same adapters that fromJson uses.
        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.name("status")
        httpStatusAdapter.toJson(writer, value.httpStatusCode)

        writer.name("code")
        messageAdapter.toJson(writer, value.errorCode)

        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fieldsErrorMessages)

        writer.name("limits")
        limitsAdapter.toJson(writer, value.limits)

        writer.endObject()
    }

    /**
     * 35 is the exact length of the resulting text.
     */
    override fun toString(): String =
        StringBuilder(35).append("GeneratedJsonAdapter(").append("ErrorResponse").append(')').toString()
}
