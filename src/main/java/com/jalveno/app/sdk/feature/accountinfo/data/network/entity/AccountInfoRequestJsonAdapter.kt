/*
 * Moshi adapter for the property-less AccountInfoRequest. Reading accepts any JSON object,
 * discards its contents and returns a new AccountInfoRequest. Writing emits {} and throws on null.
 */
package com.jalveno.app.sdk.feature.accountinfo.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AccountInfoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountInfoRequest>() {
    /**
     * No names are registered, so selectName returns -1 for every key, and the skip branch is the
     * only one ever taken.
     */
    private val options: Options = Options.of()

    override fun fromJson(reader: JsonReader): AccountInfoRequest {
        // The input must be a JSON object: for {"a":1,"b":[2]} both pairs are skipped, while []
        // fails here with an exception.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountInfoRequest()
    }

    override fun toJson(writer: JsonWriter, value: AccountInfoRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AccountInfoRequest").append(')')
    }
}
