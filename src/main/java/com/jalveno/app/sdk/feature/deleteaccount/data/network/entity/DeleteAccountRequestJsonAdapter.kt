/*
 * Converts DeleteAccountRequest to and from JSON through a single required "password" string
 * field, and ignores any other keys when reading.
 */
package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeleteAccountRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAccountRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "password")
    override fun toJson(writer: JsonWriter, value: DeleteAccountRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DeleteAccountRequest {
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "password" and -1 for any other key, which is then skipped
            // together with its value.
            when (reader.selectName(options)) {
                // An explicit JSON null for password fails here instead of leaving the field
                // unset.
                0 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password",
                    "password",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, password is still null and missingProperty is thrown, so an
        // input of {} fails.
        return DeleteAccountRequest(
            password = password ?: throw Util.missingProperty(
                "password",
                "password",
                reader
            )
        )
    }

    /**
     * The initial capacity of 42 equals the 21 + 20 + 1 characters that are appended.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DeleteAccountRequest").append(')')
    }
}
