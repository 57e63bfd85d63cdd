/*
 * Reads and writes ProviderDto as a JSON object with keys id, code and name, all of which must be
 * present and non-null. fromJson collects the three values, skips unknown keys and checks for
 * absent ones only after the object closes. toJson writes the three keys in that same order.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class ProviderDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProviderDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Shared by code and name; every read through it is followed by an explicit null check in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun fromJson(reader: JsonReader): ProviderDto {
    var id: Int? = null
    var code: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any of the three keys throws unexpectedNull at once, naming that
        // key.
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in the order id, code, name, so only the first missing one is
    // reported; for example, {"name":"x"} fails on id.
    return ProviderDto(
        id = id ?: throw missingProperty("id", "id", reader),
        code = code ?: throw missingProperty("code", "code", reader),
        name = name ?: throw missingProperty("name", "name", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProviderDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 33 is the exact length: 21 for the prefix, 11 for ProviderDto and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProviderDto").append(')') }
}
