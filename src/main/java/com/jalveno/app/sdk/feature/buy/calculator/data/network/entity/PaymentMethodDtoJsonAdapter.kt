/*
 * Reads and writes PaymentMethodDto as a JSON object whose single key, method, fills the name
 * property, and skips any other keys when reading.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PaymentMethodDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentMethodDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("method")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): PaymentMethodDto {
    // There is no required field: an empty object, or one with method set to null, yields a
    // PaymentMethodDto whose name is null.
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentMethodDto(
        name = name,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentMethodDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 38 is the exact length: 21 for the prefix, 16 for PaymentMethodDto and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PaymentMethodDto").append(')') }
}
