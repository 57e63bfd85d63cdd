/*
 * Reads and writes Extra as a JSON object through Moshi's Int and String adapters. Both fields are
 * required. fromJson throws on an explicit JSON null as soon as it reads one, but reports a
 * missing key only after the object ends. Other keys are skipped.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<Extra>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Extra").append(')') }

  override fun fromJson(reader: JsonReader): Extra {
    reader.beginObject()
    var code: Int? = null
    var message: String? = null
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in order, so when both are absent the error names code.
    return Extra(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Extra?) {
    // A null Extra is rejected instead of being written as JSON null; callers that need null must
    // use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
