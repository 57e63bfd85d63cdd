/*
 * Serializes UpsertAlertRequest as a six-key JSON object in fixed order and parses it back.
 * fromJson gathers fields into locals and records in a bitmask which optional keys appeared. If
 * all three appeared, it calls the primary constructor. Otherwise it calls a defaults-aware
 * constructor found by reflection and cached in a volatile field that all calls share.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class UpsertAlertRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpsertAlertRequest>() {
  /**
   * Each name's position is the index selectName returns, so the when branches 0 to 5 depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "ticker", "frequency", "targetPrice", "targetPercentRaise", "targetPercentDrop")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "targetPrice")

  private val nullableIntegerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "targetPercentRaise")

  /**
   * Volatile so a constructor stored by one thread is seen by others; two first calls may both
   * look it up before either stores it.
   */
  @Volatile
  private var constructorRef: Constructor<UpsertAlertRequest>? = null

  /**
   * Capacity 40 is the exact length: 21 + 18 for "UpsertAlertRequest" + 1.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UpsertAlertRequest").append(')')
  }

  public override fun toJson(writer: JsonWriter, value_: UpsertAlertRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("ticker")
    stringAdapter.toJson(writer, value_.ticker)
    writer.name("frequency")
    stringAdapter.toJson(writer, value_.frequency)
    writer.name("targetPrice")
    nullableStringAdapter.toJson(writer, value_.targetPrice)
    writer.name("targetPercentRaise")
    nullableIntegerAdapter.toJson(writer, value_.targetPercentRaise)
    writer.name("targetPercentDrop")
    nullableIntegerAdapter.toJson(writer, value_.targetPercentDrop)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): UpsertAlertRequest {
    var type: String? = null
    var ticker: String? = null
    var frequency: String? = null
    var targetPrice: String? = null
    var targetPercentRaise: Int? = null
    var targetPercentDrop: Int? = null
    // Each cleared bit tells the defaults constructor that the optional field was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticker", "ticker", reader)
        }
        2 -> {
          frequency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
              "frequency", reader)
        }
        3 -> {
          targetPrice = nullableStringAdapter.fromJson(reader)
          // The bit index equals the parameter position: targetPrice is parameter 3, so 0xfffffff7
          // clears bit 3 (value 8); raise clears bit 4 (16), drop bit 5 (32). An explicit JSON
          // null still clears its bit.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          targetPercentRaise = nullableIntegerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          targetPercentDrop = nullableIntegerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown keys and their values are skipped, so extra keys do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional fields were read, so no defaults are needed.
    if (mask0 == -57) {
      return UpsertAlertRequest(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
          frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
          targetPrice = targetPrice,
          targetPercentRaise = targetPercentRaise,
          targetPercentDrop = targetPercentDrop
      )
    } else {
      // The parameter types are the six properties, then a primitive int mask and the marker type,
      // matching the extra constructor Kotlin provides for default arguments.
      val localConstructor: Constructor<UpsertAlertRequest> = this.constructorRef ?:
          UpsertAlertRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Set bits tell that constructor which positions take their defaults. For example, mask -25
      // (bits 3 and 4 cleared) defaults only targetPercentDrop. The trailing null fills the marker
      // slot, and missing required strings still throw while the arguments are built.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
          frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
          targetPrice,
          targetPercentRaise,
          targetPercentDrop,
          mask0,
          null
      )
    }
  }
}
