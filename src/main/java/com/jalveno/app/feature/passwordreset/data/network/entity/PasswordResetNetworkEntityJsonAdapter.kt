/*
 * Converts PasswordResetNetworkEntity to and from a JSON object that holds a single boolean "sent"
 * field. fromJson reads every name in the object, keeps the value for "sent" and skips all others,
 * then builds the entity after the object closes. toJson writes that one field back.
 */
package com.jalveno.app.feature.passwordreset.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordResetNetworkEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PasswordResetNetworkEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sent")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java, emptySet(), "sent")

  override fun fromJson(reader: JsonReader): PasswordResetNetworkEntity {
    // Nullable so that a missing key can be told apart from false after the loop.
    var sent: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "sent"; -1 means an unlisted name, and both its name and value are skipped. If
      // "sent" appears twice, the last value wins.
      when (reader.selectName(options)) {
        0 -> sent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sent", "sent",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PasswordResetNetworkEntity(
        sent = sent ?: throw Util.missingProperty("sent", "sent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PasswordResetNetworkEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sent")
    booleanAdapter.toJson(writer, value_.sent)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PasswordResetNetworkEntity").append(')') }
}
