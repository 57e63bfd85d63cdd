/*
 * Maps TransactionRequest to and from a JSON object with one required string key, transId, using a
 * single String adapter from the supplied Moshi. fromJson ignores any other keys and fails if
 * transId is null or absent. toJson writes just that key and rejects a null request.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class TransactionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "transId"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "transId"
        )

    /**
     * A repeated transId keeps the last value, and an empty object fails with missingProperty
     * after endObject.
     */
    override fun fromJson(reader: JsonReader): TransactionRequest {
        var transId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> transId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transId", "transId", reader)

                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionRequest(
            transId = transId ?: throw Util.missingProperty("transId", "transId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransactionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transId")
        stringAdapter.toJson(writer, value_.transId)
        writer.endObject()
    }

    /**
     * Capacity 40 equals 21 characters of prefix plus 18 for "TransactionRequest" plus 1 for ')'.
     */
    override fun toString(): String =
        buildString(40) {
            append(
                "GeneratedJsonAdapter(",
            )
            append("TransactionRequest")
            append(')')
        }
}
