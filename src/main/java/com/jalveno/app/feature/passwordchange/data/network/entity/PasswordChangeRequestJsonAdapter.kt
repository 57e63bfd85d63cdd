/*
 * Converts PasswordChangeRequest to and from a JSON object with oldPassword and newPassword. Both
 * values go through one shared String adapter, so they are read and written the same way. Reading
 * takes the keys in any order, skips extra keys and requires both values to be non-null. Writing
 * always emits oldPassword before newPassword.
 */
package com.jalveno.app.feature.passwordchange.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PasswordChangeRequestJsonAdapter(
    moshi: Moshi
): JsonAdapter<PasswordChangeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("oldPassword", "newPassword")

    /**
     * This one instance serves both password fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "oldPassword")

    override fun fromJson(reader: JsonReader): PasswordChangeRequest {
        reader.beginObject()
        var oldPassword: String? = null
        var newPassword: String? = null
        while (reader.hasNext()) {
            // 0 is oldPassword, 1 is newPassword and -1 is any other key, following the order in
            // options.
            when (reader.selectName(options)) {
                0 -> oldPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldPassword", "oldPassword", reader)
                1 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword", "newPassword", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key throws missingProperty, and oldPassword is checked first.
        return PasswordChangeRequest(
            oldPassword = oldPassword ?: throw Util.missingProperty("oldPassword", "oldPassword", reader),
            newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PasswordChangeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oldPassword")
        stringAdapter.toJson(writer, value_.oldPassword)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }

    /**
     * 43 characters: 21 for the prefix, 21 for the type name and 1 for the bracket.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PasswordChangeRequest").append(')')
    }
}
