/*
 * Reads and writes EstimateExchangeResultDto as a JSON object of ten keys. fromJson walks the keys
 * in any order, dispatching by options index to one of four sub-adapters, then requires
 * estimatedAmountNoFees, fee, rate and networkFee once the object closes; the other six may be
 * absent or null. writeDto writes all ten keys in a fixed order, under the same names fromJson
 * accepts, so output can be read back.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
public class EstimateExchangeResultDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EstimateExchangeResultDto>() {
  /**
   * selectName returns the position in this list, from 0 for estimatedAmountNoFees to 9 for
   * arrival, and the when branches rely on these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("estimatedAmountNoFees",
      "oldEstimatedAmountNoFees", "statusRates", "fee", "oldJalvenoFee", "rate", "networkFee",
      "sourceNotification", "targetNotification", "arrival")

  /**
   * Shared by the four required fields estimatedAmountNoFees, fee, rate and networkFee.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "estimatedAmountNoFees")

  /**
   * Shared by the four optional strings oldEstimatedAmountNoFees, oldJalvenoFee,
   * sourceNotification and targetNotification.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "oldEstimatedAmountNoFees")

  /**
   * Parsing of the nested object is left to whatever adapter Moshi supplies for StatusRates.
   */
  private val statusRatesAdapter: JsonAdapter<StatusRates?> =
      moshi.adapter(StatusRates::class.java, emptySet(), "statusRates")

  /**
   * The element type is the boxed Integer class because a generic List cannot hold primitives.
   */
  private val listAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::
      class.java, Int::class.javaObjectType), emptySet(), "arrival")

  public override fun toJson(writer: JsonWriter, value: EstimateExchangeResultDto?): Unit {
    writeDto(writer, value)
  }

  public override fun fromJson(reader: JsonReader): EstimateExchangeResultDto {
    // As in the other adapters, null after the loop means the key was absent; the four required
    // fields turn that into missingProperty below.
    var estimatedAmountNoFees: String? = null
    var oldEstimatedAmountNoFees: String? = null
    var statusRates: StatusRates? = null
    var fee: String? = null
    var oldJalvenoFee: String? = null
    var rate: String? = null
    var networkFee: String? = null
    var sourceNotification: String? = null
    var targetNotification: String? = null
    var arrival: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each index appears in only one branch, so putting -1 first does not change which branch
      // runs.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          estimatedAmountNoFees = stringAdapter.fromJson(reader);
          if (estimatedAmountNoFees == null) {
            throw Util.unexpectedNull("estimatedAmountNoFees", "estimatedAmountNoFees", reader)
          }
        }
        // Optional fields have no null check, so an explicit null and an absent key end the same
        // way.
        1 -> oldEstimatedAmountNoFees = nullableStringAdapter.fromJson(reader)
        2 -> statusRates = statusRatesAdapter.fromJson(reader)
        3 -> {
          fee = stringAdapter.fromJson(reader);
          if (fee == null) {
            throw Util.unexpectedNull("fee", "fee", reader)
          }
        }
        // The JSON key is oldJalvenoFee, but the class property it fills is oldFee.
        4 -> oldJalvenoFee = nullableStringAdapter.fromJson(reader)
        5 -> {
          rate = stringAdapter.fromJson(reader);
          if (rate == null) {
            throw Util.unexpectedNull("rate", "rate", reader)
          }
        }
        6 -> {
          networkFee = stringAdapter.fromJson(reader);
          if (networkFee == null) {
            throw Util.unexpectedNull("networkFee", "networkFee", reader)
          }
        }
        7 -> sourceNotification = nullableStringAdapter.fromJson(reader)
        8 -> targetNotification = nullableStringAdapter.fromJson(reader)
        // The list is stored as read, with no size check; payload on the DTO later ignores lists
        // shorter than two.
        9 -> arrival = listAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only the four fields declared non-null on the DTO are checked here, in the same order as
    // they appear in options.
    if (estimatedAmountNoFees == null) {
      throw Util.missingProperty("estimatedAmountNoFees", "estimatedAmountNoFees", reader)
    }
    if (fee == null) {
      throw Util.missingProperty("fee", "fee", reader)
    }
    if (rate == null) {
      throw Util.missingProperty("rate", "rate", reader)
    }
    if (networkFee == null) {
      throw Util.missingProperty("networkFee", "networkFee", reader)
    }
    return EstimateExchangeResultDto(
        estimatedAmountNoFees = estimatedAmountNoFees,
        oldEstimatedAmountNoFees = oldEstimatedAmountNoFees,
        statusRates = statusRates,
        fee = fee,
        oldFee = oldJalvenoFee,
        rate = rate,
        networkFee = networkFee,
        sourceNotification = sourceNotification,
        targetNotification = targetNotification,
        arrival = arrival
    )
  }

  /**
   * A null DTO throws rather than writing JSON null; a null reaches this point only when the
   * adapter is not wrapped with nullSafe.
   */
  public fun writeDto(writer: JsonWriter, value_: EstimateExchangeResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("estimatedAmountNoFees")
    stringAdapter.toJson(writer, value_.estimatedAmountNoFees)
    writer.name("oldEstimatedAmountNoFees")
    nullableStringAdapter.toJson(writer, value_.oldEstimatedAmountNoFees)
    writer.name("statusRates")
    statusRatesAdapter.toJson(writer, value_.statusRates)
    writer.name("fee")
    stringAdapter.toJson(writer, value_.fee)
    writer.name("oldJalvenoFee")
    // The property oldFee goes out under the JSON name oldJalvenoFee, matching what fromJson
    // reads.
    nullableStringAdapter.toJson(writer, value_.oldFee)
    writer.name("rate")
    stringAdapter.toJson(writer, value_.rate)
    writer.name("networkFee")
    stringAdapter.toJson(writer, value_.networkFee)
    writer.name("sourceNotification")
    nullableStringAdapter.toJson(writer, value_.sourceNotification)
    writer.name("targetNotification")
    nullableStringAdapter.toJson(writer, value_.targetNotification)
    writer.name("arrival")
    listAdapter.toJson(writer, value_.arrival)
    writer.endObject()
  }

  /**
   * 47 is only the starting capacity of the builder.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("EstimateExchangeResultDto").append(')') }
}
