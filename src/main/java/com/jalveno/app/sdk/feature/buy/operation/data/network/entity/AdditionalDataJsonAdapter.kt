/*
 * Converts AdditionalData to and from a JSON object with one optional cpfCode key, and hands the
 * string itself to the String adapter that Moshi supplies. Reading accepts a missing key, a JSON
 * null and unknown keys, while writing requires a non-null AdditionalData.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AdditionalDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdditionalData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cpfCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cpfCode")

  /**
   * Capacity 36 is the exact length of GeneratedJsonAdapter(AdditionalData): 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("AdditionalData").append(')')
  }

  override fun fromJson(reader: JsonReader): AdditionalData {
    reader.beginObject()
    var cpfCode: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key, and a repeated
      // cpfCode overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> cpfCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} yields AdditionalData(null).
    return AdditionalData(cpfCode)
  }

  override fun toJson(writer: JsonWriter, value_: AdditionalData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cpfCode")
    nullableStringAdapter.toJson(writer, value_.cpfCode)
    writer.endObject()
  }
}
