/*
 * Moshi adapter that converts VersionUpdateInfo to and from a JSON object. toJson always writes
 * all three keys through per-type delegate adapters. fromJson reads keys in any order, skips
 * unknown ones, and builds the object only after the whole JSON object has been consumed.
 * versionName and mode must be present and non-null, while additionalForceForVersions may be
 * absent or null.
 */
package com.jalveno.app.sdk.api.config.remote.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VersionUpdateInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionUpdateInfo>() {
  /**
   * Selection indices 0, 1 and 2 follow this key order, and the when branches in fromJson depend
   * on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("versionName", "mode",
      "additionalForceForVersions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "versionName")

  private val versionUpdateModeAdapter: JsonAdapter<VersionUpdateMode> =
      moshi.adapter(VersionUpdateMode::class.java, emptySet(), "mode")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "additionalForceForVersions")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VersionUpdateInfo").append(')') }

  override fun toJson(writer: JsonWriter, value_: VersionUpdateInfo?) {
      // A null top-level value is rejected here; wrapping the adapter with nullSafe writes JSON
      // null instead.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("versionName")
      this.stringAdapter.toJson(writer, value_.versionName)
      writer.name("mode")
      this.versionUpdateModeAdapter.toJson(writer, value_.mode)
      writer.name("additionalForceForVersions")
      this.nullableListOfStringAdapter.toJson(writer, value_.additionalForceForVersions)
      writer.endObject()
  }

  override fun fromJson(reader: JsonReader): VersionUpdateInfo {
      var versionName: String? = null
      var mode: VersionUpdateMode? = null
      var additionalForceForVersions: List<String>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(this.options)) {
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  versionName = this.stringAdapter.fromJson(reader)
                  // An explicit null for versionName fails at once, whereas a missing key fails
                  // only after endObject.
                  if (versionName == null) {
                    throw Util.unexpectedNull("versionName", "versionName", reader)
                  }
              }
              1 -> {
                  mode = this.versionUpdateModeAdapter.fromJson(reader)
                  if (mode == null) {
                    throw Util.unexpectedNull("mode", "mode", reader)
                  }
              }
              2 -> {
                  // A null value and an absent key both leave the list null; if a key repeats, the
                  // last value wins.
                  additionalForceForVersions = this.nullableListOfStringAdapter.fromJson(reader)
              }
          }
      }
      reader.endObject()
      // Missing required keys throw here; for example, {"versionName":"1.2"} is read fully but
      // then throws because mode is missing.
      return VersionUpdateInfo(
          versionName = versionName ?: throw Util.missingProperty("versionName", "versionName", reader),
          mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
          additionalForceForVersions = additionalForceForVersions
      )
  }
}
