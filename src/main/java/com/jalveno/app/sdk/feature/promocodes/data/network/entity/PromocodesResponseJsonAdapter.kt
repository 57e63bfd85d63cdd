/*
 * Moshi adapter that maps PromocodesResponse to and from a JSON object with one boolean field,
 * valid. fromJson skips any other names, throws if valid is null or absent, and constructs the
 * response only after the object closes. toJson rejects a null value and writes just the one
 * field.
 */
package com.jalveno.app.sdk.feature.promocodes.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PromocodesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromocodesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("valid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "valid")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PromocodesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): PromocodesResponse {
    var valid: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for valid and -1 for other names; for example,
      // {"valid":true,"extra":1} reads true and skips extra.
      when (reader.selectName(options)) {
        0 -> valid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid", "valid",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromocodesResponse(
        valid = valid ?: throw Util.missingProperty("valid", "valid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PromocodesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valid")
    booleanAdapter.toJson(writer, value_.valid)
    writer.endObject()
  }
}
