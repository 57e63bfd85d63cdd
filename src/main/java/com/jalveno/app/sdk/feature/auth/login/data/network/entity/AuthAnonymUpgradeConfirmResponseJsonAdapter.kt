/*
 * Parses and writes AuthAnonymUpgradeConfirmResponse, whose only JSON field, success, maps to
 * isSuccess. fromJson requires success to be present and non-null and skips any other key. toJson
 * writes that one field back.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [AuthAnonymUpgradeConfirmResponse].
 */
class AuthAnonymUpgradeConfirmResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AuthAnonymUpgradeConfirmResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isSuccess")

    override fun fromJson(reader: JsonReader): AuthAnonymUpgradeConfirmResponse {
        reader.beginObject()
        var isSuccess: Boolean? = null
        while (reader.hasNext()) {
            // Index 0 is success, and the response's payload later returns exactly this value.
            when (reader.selectName(options)) {
                0 -> isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "success", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-field check runs only after the whole object is consumed, so a success key
        // anywhere in the object counts.
        reader.endObject()
        return AuthAnonymUpgradeConfirmResponse(
                isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthAnonymUpgradeConfirmResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.endObject()
    }

    /**
     * 54 equals 21 + 32 + 1 characters, so the builder never grows.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("AuthAnonymUpgradeConfirmResponse").append(')')
    }
}
