/*
 * Reads and writes TransactionResponse, whose only property, transactions, sits under the JSON key
 * "data". The list adapter comes from Moshi for List<TransactionDto>, so each element is decoded
 * by whatever adapter Moshi resolves for TransactionDto. Other keys are skipped, and data must be
 * present and not null.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class TransactionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data"
        )

    /**
     * Built with Types.newParameterizedType because a Kotlin List class alone carries no element
     * type at runtime. An empty array yields an empty list, which passes the null check.
     */
    private val listOfTransactionDtoAdapter: JsonAdapter<List<TransactionDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TransactionDto::class.java
            ),
            emptySet(),
            "transactions"
        )

    override fun fromJson(reader: JsonReader): TransactionResponse {
        var transactions: List<TransactionDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors report the property name transactions and the JSON name data. A failure
                // inside any element propagates from the list adapter and aborts the whole
                // response.
                0 -> transactions =
                    listOfTransactionDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "transactions",
                            "data",
                            reader,
                        )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionResponse(
            transactions =
                transactions ?: throw Util.missingProperty(
                    "transactions",
                    "data",
                    reader,
                ),
        )
    }

    /**
     * Writes the list under "data", mirroring fromJson; a null response is refused unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TransactionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTransactionDtoAdapter.toJson(writer, value_.transactions)
        writer.endObject()
    }

    /**
     * Capacity 41 is 21 characters for the prefix, 19 for "TransactionResponse" and 1 for ')'.
     */
    override fun toString(): String =
        buildString(41) {
            append(
                "GeneratedJsonAdapter(",
            )
            append("TransactionResponse")
            append(')')
        }
}
