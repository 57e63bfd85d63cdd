/*
 * Converts TransactionResponse to and from a JSON object whose "data" array holds TransactionDto
 * items, handing each item to the adapter Moshi supplies for the list type. Reading skips unknown
 * keys and fails unless "data" is present and non-null. Writing emits only "data".
 */
package com.jalveno.app.sdk.feature.history.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TransactionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionResponse?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    /**
     * The list type is built at runtime because a generic type argument cannot be passed as a
     * plain class.
     */
    private val transactionsListAdapter: JsonAdapter<List<TransactionDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                TransactionDto::class.java
            ), emptySet(), "transactionsList"
        )

    override fun fromJson(reader: JsonReader): TransactionResponse {
        var transactionsList: List<TransactionDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here and a missing key fails after the loop, so each
                    // error names both the property and the JSON key.
                    transactionsList = transactionsListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transactionsList", "data", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionResponse(transactionsList ?: throw Util.missingProperty(
            "transactionsList",
            "data",
            reader
        ))
    }

    override fun toJson(writer: JsonWriter, value_: TransactionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        transactionsListAdapter.toJson(writer, value_.transactionsList)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TransactionResponse").append(')')
    }
}
