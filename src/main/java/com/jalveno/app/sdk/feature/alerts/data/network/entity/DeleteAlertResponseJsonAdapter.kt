/*
 * Reads and writes DeleteAlertResponse as a one-key JSON object. The key "success" maps to the
 * Kotlin property isSuccess. fromJson ignores unknown keys and requires "success" to be present
 * and non-null.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress(
    "RedundantNullableReturnType",
    "UNUSED_ANONYMOUS_PARAMETER",
    "LocalVariableName",
    "RemoveExplicitTypeArguments",
    "RemoveRedundantQualifierName",
    "unused",
    "DuplicatedCode",
)
class DeleteAlertResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteAlertResponse>() {
    /**
     * The only option is "success" at index 0. Every other key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSuccess")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeleteAlertResponse {
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull. Error messages use the property name
                // first and then the JSON name.
                0 -> isSuccess = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSuccess", "success", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws missingProperty when "success" never appeared, for example in an empty object {}.
        return DeleteAlertResponse(
            isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "success", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DeleteAlertResponse?) {
        // The property is written back under the wire name "success", not isSuccess.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.isSuccess)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"DeleteAlertResponse"})"
}
