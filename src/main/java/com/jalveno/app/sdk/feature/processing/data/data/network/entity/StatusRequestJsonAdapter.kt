/*
 * Converts StatusRequest to and from a JSON object with a single required id key. The key is read
 * by its index in options and written back as one name-value pair.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StatusRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): StatusRequest {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id throws immediately, while an absent id is caught only after the loop, when the
        // object is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StatusRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: StatusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 35 is the exact output length: 21 prefix characters, 13 for StatusRequest and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("StatusRequest").append(')')
	}
}
