/*
 * Converts BuyOperationResponse to and from a JSON object with optional url and faTransactionId
 * keys, reading and writing both through one nullable String adapter. No key is required, so an
 * empty object yields a response with both fields null, and unknown keys are skipped. Writing
 * refuses a null response but emits both keys even when their values are null.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BuyOperationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BuyOperationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "faTransactionId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Capacity 42 is the length of GeneratedJsonAdapter(BuyOperationResponse): 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("BuyOperationResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BuyOperationResponse {
    reader.beginObject()
    var url: String? = null
    var faTransactionId: String? = null
    while (reader.hasNext()) {
      // Index 0 is url and 1 is faTransactionId, matching the order in options, and a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> faTransactionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BuyOperationResponse(url, faTransactionId)
  }

  override fun toJson(writer: JsonWriter, value_: BuyOperationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("faTransactionId")
    nullableStringAdapter.toJson(writer, value_.faTransactionId)
    writer.endObject()
  }
}
