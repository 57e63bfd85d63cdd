/*
 * Converts PromoCampaign to and from a JSON object with required name and code keys, reading them
 * in any order and skipping unknown keys. A JSON null for either key fails at once, and an absent
 * key fails after the object closes, so only a complete pair produces a PromoCampaign. Writing
 * always emits name then code.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PromoCampaignJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCampaign>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Capacity 35 is the length of GeneratedJsonAdapter(PromoCampaign): 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("PromoCampaign").append(')')
  }

  override fun fromJson(reader: JsonReader): PromoCampaign {
    reader.beginObject()
    var name: String? = null
    var code: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate name or code key overwrites the earlier value, but a null in either one
        // aborts the read.
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // name is checked before code, so {} reports name as the missing property.
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (code == null) {
      throw Util.missingProperty("code", "code", reader)
    }
    return PromoCampaign(name, code)
  }

  override fun toJson(writer: JsonWriter, value_: PromoCampaign?) {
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
}
