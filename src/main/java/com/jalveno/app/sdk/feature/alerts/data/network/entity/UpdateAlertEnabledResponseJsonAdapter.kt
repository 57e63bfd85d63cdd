/*
 * Reads and writes UpdateAlertEnabledResponse as a one-key JSON object with "isEnabled". Writing
 * throws on a null response. Reading rejects both a JSON null and a missing key with Moshi errors,
 * and ignores any other keys.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UpdateAlertEnabledResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateAlertEnabledResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

  /**
   * 48 is the exact length: 21 for the prefix, 26 for "UpdateAlertEnabledResponse" and 1 for ')'.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateAlertEnabledResponse").append(')')
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateAlertEnabledResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): UpdateAlertEnabledResponse {
    var isEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the boolean adapter becomes an unexpectedNull error naming the key, so an
        // explicit null never reaches the constructor.
        0 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isEnabled", "isEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateAlertEnabledResponse(
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
    )
  }
}
