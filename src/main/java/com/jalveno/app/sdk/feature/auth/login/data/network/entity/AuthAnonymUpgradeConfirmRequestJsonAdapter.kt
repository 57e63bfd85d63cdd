/*
 * Reads and writes AuthAnonymUpgradeConfirmRequest as a JSON object with one token string. Parsing
 * ignores unknown keys. The request is built only after the object closes, so a token must have
 * appeared with a non-null value.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [AuthAnonymUpgradeConfirmRequest].
 */
class AuthAnonymUpgradeConfirmRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AuthAnonymUpgradeConfirmRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): AuthAnonymUpgradeConfirmRequest {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "token": null fails here with unexpectedNull instead of reaching the
                // non-null constructor parameter.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If token is still null at this point, the key never appeared, and missingProperty
        // reports that.
        return AuthAnonymUpgradeConfirmRequest(
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthAnonymUpgradeConfirmRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * 53 is 21 + 31 + 1, the length of the final string.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("AuthAnonymUpgradeConfirmRequest").append(')')
    }
}
