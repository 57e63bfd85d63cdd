/*
 * Converts SignUpResponseDto to and from JSON with the same one-key shape as the resend response:
 * "success" maps to isSuccess, unknown keys are skipped, and a null or missing value stops
 * decoding.
 */
package com.jalveno.app.sdk.feature.auth.signup.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SignUpResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isSuccess")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SignUpResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpResponseDto {
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each turn of the loop reads one name; -1 from selectName means the key is not
            // "success".
            when (reader.selectName(options)) {
                0 -> {
                    // Example: {"success": true, "extra": 1} yields isSuccess true, while
                    // {"success": null} throws here before any later keys are read.
                    success = booleanAdapter.fromJson(reader) ?:
                                throw unexpectedNull("isSuccess", "success", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so an absent key is reported with the reader's
        // path at the end of the object.
        return SignUpResponseDto(
            isSuccess = success ?: throw missingProperty("isSuccess", "success", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SignUpResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes exactly one key, producing {"success":true} or {"success":false}.
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.endObject()
    }

}
