/*
 * Converts PasswordResetResponseDto to and from JSON with Moshi, using the single key success.
 * Reading ignores unknown keys and fails if success is absent or null.
 */
package com.jalveno.app.feature.passwordreset.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PasswordResetResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PasswordResetResponseDto>() {

  override fun toJson(writer: JsonWriter, value_: PasswordResetResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.isSuccess)
    writer.endObject()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("success")

  /**
   * Requested for the primitive boolean type, which matches the non-null isSuccess property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSuccess")

  override fun toString(): String {
    return buildString(46) {
      append("GeneratedJsonAdapter(").append("PasswordResetResponseDto").append(')') }
  }

  override fun fromJson(reader: JsonReader): PasswordResetResponseDto {
    reader.beginObject()
    var isSuccess: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
            // Unknown keys, such as extra server fields, are skipped together with their values.
            reader.skipName()
            reader.skipValue()
        }
        0 -> {
          isSuccess = booleanAdapter.fromJson(reader)
          // A JSON null for success is rejected here, with an error that names both the property
          // and the JSON key.
          if (isSuccess == null) {
              throw Util.unexpectedNull("isSuccess", "success", reader)
          }
        }
      }
    }
    reader.endObject()
    // If the loop never saw success, the Elvis branch throws a missing-property error; an empty
    // object {} ends here, for example.
    return PasswordResetResponseDto(isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "success", reader))
  }
}
