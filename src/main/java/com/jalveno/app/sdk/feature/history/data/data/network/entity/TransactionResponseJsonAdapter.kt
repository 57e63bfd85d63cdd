/*
 * Converts TransactionResponse to and from a JSON object whose single known key, data, holds the
 * list of TransactionDto entries. The list adapter comes from the Moshi instance as a
 * parameterized List type.
 */
package com.jalveno.app.sdk.feature.history.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TransactionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionResponse>() {
  /**
   * Only data is matched; the property is named transactionsList, which is why the error helpers
   * receive both names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val transactionsListAdapter: JsonAdapter<List<TransactionDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TransactionDto::class.java), emptySet(), "transactionsList")

  override fun toJson(writer: JsonWriter, value_: TransactionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    transactionsListAdapter.toJson(writer, value_.transactionsList)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TransactionResponse {
    var transactionsList: List<TransactionDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for data is rejected rather than turned into an empty list.
          transactionsList = transactionsListAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("transactionsList", "data", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A response object without a data key fails here, so callers of this adapter never get a null
    // list.
    return TransactionResponse(
        transactionsList = transactionsList ?: throw
            Util.missingProperty("transactionsList", "data", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(TransactionResponse)"
}
