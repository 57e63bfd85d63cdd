/*
 * Reads and writes ErrorLimits as a JSON object through Moshi, using one nullable BigDecimal
 * adapter for all four fields. fromJson records in a bit mask which of the four names appeared.
 * When all four appeared, it calls the constructor directly. Otherwise it finds the Kotlin
 * defaults constructor by reflection, caches it, and lets the mask choose which parameters take
 * their defaults. toJson always writes all four keys, including null values.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.math.BigDecimal

@Suppress("DEPRECATION")
class ErrorLimitsJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorLimits>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minFrom", "maxFrom", "minTo", "maxTo")

  private val decimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "minFrom")

  @Volatile
  private var constructorRef: Constructor<ErrorLimits>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ErrorLimits").append(')') }

  override fun fromJson(reader: JsonReader): ErrorLimits {
    // Starts with every bit set; bits 0 to 3 are cleared as minFrom, maxFrom, minTo and maxTo are
    // read, so all four present leaves -16.
    var mask0 = -1
    reader.beginObject()
    var minFrom: BigDecimal? = null
    var maxFrom: BigDecimal? = null
    var minTo: BigDecimal? = null
    var maxTo: BigDecimal? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minFrom = decimalAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          maxFrom = decimalAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          minTo = decimalAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          maxTo = decimalAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -16) {
      ErrorLimits(minFrom, maxFrom, minTo, maxTo)
    } else {
      // Missing properties fall back to the defaults of the synthetic constructor
      val localConstructor: Constructor<ErrorLimits> = this.constructorRef
          ?: ErrorLimits::class.java.getDeclaredConstructor(BigDecimal::class.java,
          BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // Bits still set tell the constructor which parameters to default. For example, only minFrom
      // present gives mask0 = -2, so the other three become null.
      localConstructor.newInstance(minFrom, maxFrom, minTo, maxTo, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorLimits?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minFrom")
    decimalAdapter.toJson(writer, value_.minFrom)
    writer.name("maxFrom")
    decimalAdapter.toJson(writer, value_.maxFrom)
    writer.name("minTo")
    decimalAdapter.toJson(writer, value_.minTo)
    writer.name("maxTo")
    decimalAdapter.toJson(writer, value_.maxTo)
    writer.endObject()
  }
}
