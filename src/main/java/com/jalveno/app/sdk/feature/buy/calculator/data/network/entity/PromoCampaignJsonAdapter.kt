/*
 * Reads and writes PromoCampaign as a JSON object, using one String adapter for both name and
 * code. fromJson skips unknown keys and throws when either key is null or absent. toJson writes
 * name first, then code.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoCampaignJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCampaign>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name", "code")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): PromoCampaign {
    var name: String? = null
    var code: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value throws immediately. If the key repeats, the later value replaces the
          // earlier one.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each property throws missingProperty if its key never appeared in the object.
    return PromoCampaign(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromoCampaign?) {
    // Writing null needs the nullSafe() wrapper, because this method throws on a null value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PromoCampaign)"

}
