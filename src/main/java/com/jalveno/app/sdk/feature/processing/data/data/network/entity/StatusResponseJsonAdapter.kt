/*
 * Converts StatusResponse to and from JSON, where the status property is carried under the key
 * data rather than status. Reading and writing both use only that one key, and any other keys are
 * skipped when reading.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): StatusResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name both the property, status, and the JSON key, data, so a null data
        // value is reported under both names.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StatusResponse(
        status = status ?: throw Util.missingProperty("status", "data", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: StatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The status value is written under data, matching how fromJson reads it back.
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(").append("StatusResponse").append(')')
	}
}
