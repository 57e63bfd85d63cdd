/*
 * Converts AnalyticsPayload to and from a JSON object with a single gaClientId field, handing the
 * string value itself to Moshi's String adapter.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AnalyticsPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsPayload>() {
  /**
   * Lets selectName match keys by index: 0 means gaClientId and -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gaClientId")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "gaClientId")

  override fun toJson(writer: JsonWriter, value: AnalyticsPayload?) {
    if (value == null) {
      // A null payload is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gaClientId")
    stringAdapter.toJson(writer, value.gaClientId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AnalyticsPayload {
    // Stays null when the key is absent, so a missing field and an explicit null both give the
    // same result; if the key repeats, the last value wins.
    var gaClientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gaClientId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnalyticsPayload(
        gaClientId = gaClientId
    )
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AnalyticsPayload").append(')')
    }
}
