/*
 * Converts EstimateExchangeResponse to and from JSON, using one shared string adapter for all four
 * fields. fromJson gathers values by their index in options, skipping unknown keys, and constructs
 * the object after endObject. toJson writes the four keys in declaration order.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EstimateExchangeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EstimateExchangeResponse>() {
  /**
   * Index order here drives the when branches in fromJson: 0 is estimatedAmountNoFees and 3 is
   * fee.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("estimatedAmountNoFees", "rate",
      "networkFee", "fee")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "estimatedAmountNoFees")

  override fun fromJson(reader: JsonReader): EstimateExchangeResponse {
    var estimatedAmountNoFees: String? = null
    var rate: String? = null
    var networkFee: String? = null
    var fee: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Every field is required and non-null: a JSON null throws at once, and a duplicated key
        // keeps its last value.
        0 -> estimatedAmountNoFees = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estimatedAmountNoFees", "estimatedAmountNoFees", reader)
        1 -> rate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate", reader)
        2 -> networkFee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networkFee", "networkFee", reader)
        3 -> fee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a whole nested object or array, so extra fields in the response do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the four keys was absent, this throws, naming the first one missing in the order
    // listed here.
    return EstimateExchangeResponse(
        estimatedAmountNoFees = estimatedAmountNoFees ?: throw Util.missingProperty("estimatedAmountNoFees", "estimatedAmountNoFees", reader),
        rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
        networkFee = networkFee ?: throw Util.missingProperty("networkFee", "networkFee", reader),
        fee = fee ?: throw Util.missingProperty("fee", "fee", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: EstimateExchangeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("estimatedAmountNoFees")
    stringAdapter.toJson(writer, value_.estimatedAmountNoFees)
    writer.name("rate")
    stringAdapter.toJson(writer, value_.rate)
    writer.name("networkFee")
    stringAdapter.toJson(writer, value_.networkFee)
    writer.name("fee")
    stringAdapter.toJson(writer, value_.fee)
    writer.endObject()
  }

  /**
   * 46 is the exact output length: 21 prefix characters, 24 in the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
		append("GeneratedJsonAdapter(").append("EstimateExchangeResponse").append(')')
	}
}
