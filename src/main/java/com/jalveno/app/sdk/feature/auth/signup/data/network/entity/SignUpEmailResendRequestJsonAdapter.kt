/*
 * Converts SignUpEmailResendRequest to and from a JSON object holding the single "email" key.
 * Decoding ignores unknown keys and rejects both a null email and a missing one, and encoding
 * refuses a null value.
 */
package com.jalveno.app.sdk.feature.auth.signup.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SignUpEmailResendRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpEmailResendRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "email")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SignUpEmailResendRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpEmailResendRequest {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "email" and -1 for any other name, whose name and value are
            // then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null email throws straight away through unexpectedNull, before
                    // the rest of the object is read.
                    email = stringAdapter.fromJson(reader) ?:
                                throw unexpectedNull("email", "email", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key only becomes known after endObject, so a body without email fails here
        // through missingProperty; in Moshi both failures are JsonDataException.
        return SignUpEmailResendRequest(
            email = email ?: throw missingProperty("email", "email", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SignUpEmailResendRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

}
