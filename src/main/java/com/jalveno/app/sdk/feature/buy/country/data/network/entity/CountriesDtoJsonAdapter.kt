/*
 * Converts CountriesDto to and from JSON. Reading walks the object's keys, matches each against
 * the options table by index, and builds the DTO only after the closing brace. Writing emits both
 * keys in a fixed order.
 */
package com.jalveno.app.sdk.feature.buy.country.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CountriesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CountriesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun fromJson(reader: JsonReader): CountriesDto {
    var name: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins. A name that is absent
        // or JSON null stays null.
        0 -> name = nullableStringAdapter.fromJson(reader)
        // A JSON null for code fails at once and reports the path where it occurred.
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A code key that never appeared fails here, after the whole object has been read.
    return CountriesDto(
        name = name,
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: CountriesDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CountriesDto").append(')') }
}
