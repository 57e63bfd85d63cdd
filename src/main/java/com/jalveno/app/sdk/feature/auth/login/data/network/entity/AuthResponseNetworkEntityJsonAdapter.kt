/*
 * Reads and writes AuthResponseNetworkEntity as a JSON object with two required string fields.
 * fromJson stores each known field in a local and skips unknown names. It builds the entity only
 * after the object closes, so a missing field is reported after all input has been read.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthResponseNetworkEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthResponseNetworkEntity>() {
  /**
   * The indexes 0 and 1 that selectName returns follow this order, so the when branches below must
   * match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "accessToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  override fun fromJson(reader: JsonReader): AuthResponseNetworkEntity {
    reader.beginObject()
    var userId: String? = null
    var accessToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field throws at once instead of leaving the local
        // unset.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared in the object throws here. If a name repeats, the last value
    // read wins.
    return AuthResponseNetworkEntity(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: AuthResponseNetworkEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AuthResponseNetworkEntity").append(')') }}
