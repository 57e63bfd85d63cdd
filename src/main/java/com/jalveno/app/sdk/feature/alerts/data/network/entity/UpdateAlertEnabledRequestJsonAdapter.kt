/*
 * Converts UpdateAlertEnabledRequest to and from a JSON object with the single boolean key
 * "isEnabled", using a boolean adapter taken from Moshi once at construction. fromJson skips
 * unknown keys and builds the request only when the flag was present and non-null.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UpdateAlertEnabledRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateAlertEnabledRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

  /**
   * The capacity 47 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 25 for
   * the class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateAlertEnabledRequest").append(')')
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateAlertEnabledRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): UpdateAlertEnabledRequest {
    // Stays null until the key is read, so null after the loop means the key was absent and
    // missingProperty is thrown; a repeated key overwrites the earlier value.
    var isEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    return UpdateAlertEnabledRequest(
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
    )
  }
}
