/*
 * Moshi adapter for the request type, which has no fields. Writing emits an empty object, and
 * reading accepts any object, skips every member and returns a new instance.
 */
package com.jalveno.app.sdk.feature.currencies.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FiatCurrenciesRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiatCurrenciesRequest>() {
  /**
   * No names are listed, so selectName returns -1 for every key and each key goes to the skip
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun toJson(writer: JsonWriter, value_: FiatCurrenciesRequest?): Unit {
    // A null value can't be written by this adapter. Callers must wrap it with nullSafe() to emit
    // JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): FiatCurrenciesRequest {
    reader.beginObject()
    while (reader.hasNext()) {
      // Both the name and its value must be skipped, or the loop would read the value as the next
      // name.
      if (reader.selectName(options) == -1) {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
    }
    reader.endObject()
    return FiatCurrenciesRequest()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FiatCurrenciesRequest").append(')') }
}
