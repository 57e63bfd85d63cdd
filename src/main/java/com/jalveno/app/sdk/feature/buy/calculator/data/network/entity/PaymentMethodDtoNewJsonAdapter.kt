/*
 * Reads and writes PaymentMethodDtoNew as a JSON object with the keys "method", "totalFee" and
 * "amount". fromJson requires method and totalFee to be present and non-null, accepts a missing or
 * null amount, and skips unknown keys. toJson writes the three keys in that order.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class PaymentMethodDtoNewJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodDtoNew>() {

  /**
   * Indices 0, 1 and 2 returned by selectName map to these names in this order and drive the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "totalFee", "amount")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
  private val totalFeeAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "totalFee")
  private val amountAdapter = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "amount")

  override fun fromJson(reader: JsonReader): PaymentMethodDtoNew {
    var name: String? = null
    var totalFee: BigDecimal? = null
    // This local holds the JSON "amount" value and is passed on as the property amount.
    var fullAmount: BigDecimal? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "method" value throws with both the property name "name" and the JSON name
        // "method" in its message.
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "method", reader)
        }
        // A null totalFee is rejected, since the property is a non-null BigDecimal.
        1 -> {
          totalFee = totalFeeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalFee",
            "totalFee", reader)
        }
        2 -> fullAmount = amountAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The name and totalFee properties throw missingProperty if their keys never appeared. An
    // absent amount simply stays null.
    return PaymentMethodDtoNew(
      name = name ?: throw Util.missingProperty("name", "method", reader),
      totalFee = totalFee ?: throw Util.missingProperty("totalFee", "totalFee", reader),
      amount = fullAmount,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentMethodDtoNew?) {
    // Writing null needs the nullSafe() wrapper, because this method throws on a null value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value_.name)
    writer.name("totalFee")
    totalFeeAdapter.toJson(writer, value_.totalFee)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaymentMethodDtoNew)"

}
