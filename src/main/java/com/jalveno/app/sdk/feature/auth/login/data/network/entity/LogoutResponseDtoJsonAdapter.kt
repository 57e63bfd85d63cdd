/*
 * Reads and writes LogoutResponseDto as a JSON object whose single required key, success, holds a
 * boolean stored in the isSuccess property. A null value and a missing key both throw, and unknown
 * keys are skipped.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogoutResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")
  /**
   * Requested for the primitive boolean type; fromJson's result is still typed as nullable, so the
   * null check below applies.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isSuccess")

  override fun fromJson(reader: JsonReader): LogoutResponseDto {
    var isSuccess: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The error names both the property isSuccess and the JSON key success, because the two
          // differ.
          isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
              "success", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} leaves isSuccess null and throws missingProperty, while {"success":false}
    // builds a response whose payload is false.
    return LogoutResponseDto(
        isSuccess ?: throw Util.missingProperty("isSuccess", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogoutResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.isSuccess)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "LogoutResponseDto" + ")"
  }
}
