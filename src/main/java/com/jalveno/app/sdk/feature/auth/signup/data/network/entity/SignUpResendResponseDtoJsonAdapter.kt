/*
 * Converts SignUpResendResponseDto to and from JSON, mapping the key "success" onto the property
 * isSuccess. Decoding needs a non-null boolean, skips every other key, and fails once the object
 * closes if success never appeared.
 */
package com.jalveno.app.sdk.feature.auth.signup.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SignUpResendResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpResendResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    /**
     * The third argument names the property for error messages; it does not choose the JSON key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isSuccess")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SignUpResendResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpResendResponseDto {
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Error messages carry both the property name isSuccess and the JSON key
                    // success, so a body like {"success": null} fails here.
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
        // A response such as {} reaches this point with success still null and throws from
        // missingProperty.
        return SignUpResendResponseDto(
            isSuccess = success ?: throw missingProperty("isSuccess", "success", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SignUpResendResponseDto?) {
        // A null value produces no output; the adapter throws instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.endObject()
    }

}
