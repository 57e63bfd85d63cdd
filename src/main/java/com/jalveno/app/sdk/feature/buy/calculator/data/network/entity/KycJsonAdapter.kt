/*
 * Reads and writes the JSON form of Kyc, an object of six optional string fields. One String
 * adapter from Moshi serves all six. Parsing matches names against a fixed option table, skips
 * unknown names and builds Kyc from whatever was found. Writing emits all six keys in one fixed
 * order.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KycJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Kyc>() {
  /**
   * selectName returns a name's position in this list, from 0 for "type" to 5 for "apiKey". The
   * when in fromJson depends on this order, so the list and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "labelTranslationKey",
      "label", "placeholder", "placeholderTranslationKey", "apiKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Kyc").append(')')
    }

  public override fun fromJson(reader: JsonReader): Kyc {
    // Each field starts null and stays null if its key is absent. If a key repeats, the later
    // value overwrites the earlier one.
    var type: String? = null
    var labelTranslationKey: String? = null
    var label: String? = null
    var placeholder: String? = null
    var placeholderTranslationKey: String? = null
    var apiKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> labelTranslationKey = stringAdapter.fromJson(reader)
        2 -> label = stringAdapter.fromJson(reader)
        3 -> placeholder = stringAdapter.fromJson(reader)
        4 -> placeholderTranslationKey = stringAdapter.fromJson(reader)
        5 -> apiKey = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped, so the reader lands on the next name whatever
          // shape the unknown value has, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Kyc(
        type = type,
        labelTranslationKey = labelTranslationKey,
        label = label,
        placeholder = placeholder,
        placeholderTranslationKey = placeholderTranslationKey,
        apiKey = apiKey
    )
  }

  public override fun toJson(writer: JsonWriter, value: Kyc?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("labelTranslationKey")
    stringAdapter.toJson(writer, value.labelTranslationKey)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("placeholder")
    stringAdapter.toJson(writer, value.placeholder)
    writer.name("placeholderTranslationKey")
    stringAdapter.toJson(writer, value.placeholderTranslationKey)
    writer.name("apiKey")
    stringAdapter.toJson(writer, value.apiKey)
    writer.endObject()
  }
}
