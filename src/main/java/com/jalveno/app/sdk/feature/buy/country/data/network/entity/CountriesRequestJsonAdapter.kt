/*
 * Converts the field-less CountriesRequest. Writing always produces an empty object, and reading
 * accepts any object by skipping every key in it.
 */
package com.jalveno.app.sdk.feature.buy.country.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CountriesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CountriesRequest>() {
  /**
   * With no known names, selectName can only return -1, so every key goes to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): CountriesRequest {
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
    // The returned instance carries nothing from the input.
    return CountriesRequest(
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: CountriesRequest?) {
    // Writing null throws instead of producing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CountriesRequest").append(')') }
}
