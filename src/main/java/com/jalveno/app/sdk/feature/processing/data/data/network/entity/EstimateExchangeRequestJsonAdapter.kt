/*
 * Converts EstimateExchangeRequest to and from JSON. fromJson reads each key into a nullable local
 * by its index in options and builds the object only after endObject, so absent required keys are
 * caught at the end. toJson writes all five keys in a fixed order through the same delegate
 * adapters.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EstimateExchangeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EstimateExchangeRequest>() {
  /**
   * Indexes 0 to 4 here must match the branches in fromJson, so adding or reordering a key means
   * changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "amount",
      "wtpExperiment", "promocode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "wtpExperiment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promocode")

  override fun fromJson(reader: JsonReader): EstimateExchangeRequest {
    var from: String? = null
    var to: String? = null
    var amount: String? = null
    var wtpExperiment: Int? = null
    var promocode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the four required keys throws at once, while a repeated key
        // overwrites the earlier value, so the last one wins.
        0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        2 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        3 -> wtpExperiment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wtpExperiment",
            "wtpExperiment", reader)
        4 -> promocode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with from, to, amount or wtpExperiment still null means that key was absent,
    // which throws; promocode simply stays null.
    return EstimateExchangeRequest(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        wtpExperiment = wtpExperiment ?: throw Util.missingProperty("wtpExperiment",
            "wtpExperiment", reader),
        promocode = promocode
      )
  }

  override fun toJson(writer: JsonWriter, value_: EstimateExchangeRequest?) {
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
    // promocode is always named, even when null; whether the null pair reaches the output depends
    // on the writer's serializeNulls setting.
    writer.name("promocode")
    nullableStringAdapter.toJson(writer, value_.promocode)
    writer.endObject()
  }

  /**
   * The 45 is the exact output length: 21 characters of prefix, 23 of class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
		append("GeneratedJsonAdapter(").append("EstimateExchangeRequest").append(')')
	}
}
