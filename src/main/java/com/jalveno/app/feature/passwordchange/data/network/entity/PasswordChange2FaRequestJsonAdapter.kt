/*
 * Maps PasswordChange2FaRequest to and from a JSON object whose key totp carries the code2Factor
 * property. Reading accepts extra keys but fails when totp is absent or null. Writing throws for a
 * null request.
 */
package com.jalveno.app.feature.passwordchange.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PasswordChange2FaRequestJsonAdapter(
    moshi: Moshi
): JsonAdapter<PasswordChange2FaRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totp")

    private val code2FactorAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code2Factor")

    override fun fromJson(reader: JsonReader): PasswordChange2FaRequest {
        reader.beginObject()
        var code2Factor: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for totp and -1 for any other key, and both the name and the
            // value of that other key are then skipped.
            when (reader.selectName(options)) {
                // Error messages name the Kotlin property first and the JSON key second, and a
                // repeated totp key keeps the last value.
                0 -> code2Factor = code2FactorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code2Factor", "totp", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PasswordChange2FaRequest(
            code2Factor = code2Factor ?: throw Util.missingProperty("code2Factor", "totp", reader)
        )
    }

    /**
     * A null request throws here, and wrapping the adapter with nullSafe() lets it write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: PasswordChange2FaRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totp")
        code2FactorAdapter.toJson(writer, value_.code2Factor)
        writer.endObject()
    }

    /**
     * 46 characters: 21 for the prefix, 24 for the type name and 1 for the bracket.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PasswordChange2FaRequest").append(')')
    }
}
