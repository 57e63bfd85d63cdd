/*
 * Converts GetFixRateRequestDto to and from a JSON object keyed from, to, amountFrom, amountTo,
 * wtpExperiment and promocode. fromJson gathers the values into nullable locals in any key order,
 * then requires from, to and wtpExperiment after the object closes. writeDto writes all six keys
 * in one fixed order. The three sub-adapters are created once from Moshi and shared across calls.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class GetFixRateRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetFixRateRequestDto>() {
  /**
   * The order here gives the selectName indices, 0 for from through 5 for promocode, that the when
   * branches in fromJson match against.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "amountFrom",
      "amountTo", "wtpExperiment", "promocode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")

  /**
   * Shared by amountFrom, amountTo and promocode, even though it was requested under the name
   * amountFrom.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "amountFrom")

  /**
   * Built for the primitive int type, yet fromJson still checks its result for null before use.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "wtpExperiment")

  public override fun toJson(writer: JsonWriter, value: GetFixRateRequestDto?) {
    writeDto(writer, value)
  }

  public override fun fromJson(reader: JsonReader): GetFixRateRequestDto {
    // A required key that is present but null fails inside the loop, while one that never appears
    // fails after endObject.
    var from: String? = null
    var to: String? = null
    var amountFrom: String? = null
    var amountTo: String? = null
    var wtpExperiment: Int? = null
    var promocode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          from = stringAdapter.fromJson(reader);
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
        // Neither amount is required, so an object with both keys absent still parses, with both
        // left null.
        2 -> amountFrom = nullableStringAdapter.fromJson(reader)
        3 -> amountTo = nullableStringAdapter.fromJson(reader)
        4 -> {
          wtpExperiment = intAdapter.fromJson(reader);
          if (wtpExperiment == null) {
            throw Util.unexpectedNull("wtpExperiment", "wtpExperiment", reader)
          }
        }
        5 -> promocode = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only from, to and wtpExperiment are checked, because the other three properties are nullable
    // on the DTO.
    if (from == null) {
      throw Util.missingProperty("from", "from", reader)
    }
    if (to == null) {
      throw Util.missingProperty("to", "to", reader)
    }
    if (wtpExperiment == null) {
      throw Util.missingProperty("wtpExperiment", "wtpExperiment", reader)
    }
    return GetFixRateRequestDto(
        from = from,
        to = to,
        amountFrom = amountFrom,
        amountTo = amountTo,
        wtpExperiment = wtpExperiment,
        promocode = promocode
    )
  }

  /**
   * A null DTO throws instead of writing JSON null, unless the adapter is wrapped with nullSafe.
   */
  public fun writeDto(writer: JsonWriter, value_: GetFixRateRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("amountFrom")
    nullableStringAdapter.toJson(writer, value_.amountFrom)
    writer.name("amountTo")
    nullableStringAdapter.toJson(writer, value_.amountTo)
    writer.name("wtpExperiment")
    intAdapter.toJson(writer, value_.wtpExperiment)
    writer.name("promocode")
    nullableStringAdapter.toJson(writer, value_.promocode)
    writer.endObject()
  }

  /**
   * 42 is only the starting capacity of the builder.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetFixRateRequestDto").append(')') }
}
