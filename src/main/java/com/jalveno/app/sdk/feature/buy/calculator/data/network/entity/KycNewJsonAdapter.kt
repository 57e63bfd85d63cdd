/*
 * Converts KycNew to and from a JSON object with the same six string keys that the Kyc adapter
 * uses. fromJson collects values in local variables while it loops over the object's names, and it
 * builds KycNew only after the object is closed. toJson writes the keys in the same order as the
 * option table.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KycNewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<KycNew>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "labelTranslationKey",
      "label", "placeholder", "placeholderTranslationKey", "apiKey")

  /**
   * All six fields are strings, so this one adapter is shared by every field rather than one
   * adapter per field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * 28 is the exact length of "GeneratedJsonAdapter(KycNew)" (21 + 6 + 1).
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("KycNew").append(')')
    }

  public override fun fromJson(reader: JsonReader): KycNew {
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
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which leaves the reader positioned after this object
    // for whatever encloses it. It must come after the loop has read every name.
    reader.endObject()
    return KycNew(
        type = type,
        labelTranslationKey = labelTranslationKey,
        label = label,
        placeholder = placeholder,
        placeholderTranslationKey = placeholderTranslationKey,
        apiKey = apiKey
    )
  }

  public override fun toJson(writer: JsonWriter, value: KycNew?): Unit {
    // fromJson returns a KycNew or throws, but toJson also refuses a null KycNew. A caller holding
    // a possibly null value has to go through nullSafe(), as the message says.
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
