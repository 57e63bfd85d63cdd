/*
 * Converts EstimateExchangeRequestDto to and from a JSON object keyed from, to, amount,
 * wtpExperiment and promocode. fromJson reads keys in any order into nullable locals, sending each
 * to the sub-adapter for its type, and checks the required four only after the object closes.
 * writeDto emits all five keys in one fixed order. The three sub-adapters are fetched from Moshi
 * once, at construction, and reused on every call.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class EstimateExchangeRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EstimateExchangeRequestDto>() {
  /**
   * The position of each name is the index selectName returns, so "from" is 0 and "promocode" is
   * 4; the when branches in fromJson depend on this order, and reordering the list alone would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "amount",
      "wtpExperiment", "promocode")

  /**
   * Shared by the three required string fields from, to and amount, even though it was requested
   * under the name from.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")

  /**
   * Built for the primitive int type, yet fromJson still checks its result for null before use.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "wtpExperiment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promocode")

  public override fun toJson(writer: JsonWriter,
      value: EstimateExchangeRequestDto?) {
    writeDto(writer, value)
  }

  public override fun fromJson(reader: JsonReader): EstimateExchangeRequestDto {
    // After the loop, a null local means the key never appeared. A key that is present but null
    // fails inside the loop, while a missing key fails after endObject.
    var from: String? = null
    var to: String? = null
    var amount: String? = null
    var wtpExperiment: Int? = null
    var promocode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          from = stringAdapter.fromJson(reader);
          // For example, {"from": null, "to": "x"} fails here, before "to" is read.
          if (from == null) {
            throw Util.unexpectedNull("from", "from", reader)
          }
        }
        1 -> {
          to = stringAdapter.fromJson(reader);
          if (to == null) {
            throw Util.unexpectedNull("to", "to", reader)
          }
        }
        2 -> {
          amount = stringAdapter.fromJson(reader);
          if (amount == null) {
            throw Util.unexpectedNull("amount", "amount", reader)
          }
        }
        3 -> {
          wtpExperiment = intAdapter.fromJson(reader);
          if (wtpExperiment == null) {
            throw Util.unexpectedNull("wtpExperiment", "wtpExperiment", reader)
          }
        }
        // promocode has no null check, so an explicit null and an absent key both leave it null.
        4 -> promocode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (from == null) {
      throw Util.missingProperty("from", "from", reader)
    }
    if (to == null) {
      throw Util.missingProperty("to", "to", reader)
    }
    if (amount == null) {
      throw Util.missingProperty("amount", "amount", reader)
    }
    if (wtpExperiment == null) {
      throw Util.missingProperty("wtpExperiment", "wtpExperiment", reader)
    }
    return EstimateExchangeRequestDto(
        from = from,
        to = to,
        amount = amount,
        wtpExperiment = wtpExperiment,
        promocode = promocode
    )
  }

  /**
   * A null DTO throws rather than writing JSON null; a null is handled before this point only when
   * the adapter is wrapped with nullSafe.
   */
  public fun writeDto(writer: JsonWriter, value_: EstimateExchangeRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.name("wtpExperiment")
    intAdapter.toJson(writer, value_.wtpExperiment)
    writer.name("promocode")
    nullableStringAdapter.toJson(writer, value_.promocode)
    writer.endObject()
  }

  /**
   * 48 is only the starting capacity of the builder.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EstimateExchangeRequestDto").append(')') }
}
