/*
 * Converts AuthAnonymRequest to and from JSON with its single abHint field, passing the value
 * itself to Moshi's Boolean adapter. fromJson matches names against options and skips unknown
 * keys. It builds the request only once abHint has been seen with a non-null value.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [AuthAnonymRequest].
 */
class AuthAnonymRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AuthAnonymRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("abHint")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isRatesAbTestEnabled")

    override fun fromJson(reader: JsonReader): AuthAnonymRequest {
        reader.beginObject()
        var isRatesAbTestEnabled: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the index into options, here 0 for abHint, or -1 for any other
            // key.
            when (reader.selectName(options)) {
                0 -> isRatesAbTestEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRatesAbTestEnabled", "abHint", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing abHint throws missingProperty, while an explicit null was already rejected by
        // unexpectedNull. Both raise a JsonDataException.
        return AuthAnonymRequest(
                isRatesAbTestEnabled = isRatesAbTestEnabled ?: throw Util.missingProperty("isRatesAbTestEnabled", "abHint", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthAnonymRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abHint")
        booleanAdapter.toJson(writer, value.isRatesAbTestEnabled)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 for GeneratedJsonAdapter(, 17 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AuthAnonymRequest").append(')')
    }
}
