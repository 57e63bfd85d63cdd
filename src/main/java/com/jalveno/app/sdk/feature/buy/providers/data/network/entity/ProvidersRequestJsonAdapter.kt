/*
 * The Moshi adapter for the field-less ProvidersRequest. Reading accepts any JSON object and
 * discards all of its members, and writing always emits an empty object.
 */
package com.jalveno.app.sdk.feature.buy.providers.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProvidersRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProvidersRequest>() {

  /**
   * No names are registered, so selectName returns -1 for every key and each one is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): ProvidersRequest {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A new instance is returned each time, since there is nothing to fill in.
    return ProvidersRequest()
  }

  override fun toJson(writer: JsonWriter, value: ProvidersRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ProvidersRequest").append(')')
  }
}
