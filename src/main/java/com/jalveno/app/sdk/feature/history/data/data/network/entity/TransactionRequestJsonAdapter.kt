/*
 * Converts TransactionRequest to and from JSON, tracking which keys were read so that absent ones
 * fall back to the data class defaults. Writing emits all three keys; reading records each seen
 * key by clearing a bit in a mask, then picks a constructor from that mask.
 */
package com.jalveno.app.sdk.feature.history.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TransactionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("limit", "offset", "status")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "limit")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Volatile so that a constructor found by one thread is visible to the others; two threads may
   * both look it up before the cache is set.
   */
  @Volatile
  private var constructorCache: Constructor<TransactionRequest>? = null

  override fun toJson(writer: JsonWriter, value_: TransactionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit")
    nullableIntegerAdapter.toJson(writer, value_.limit)
    writer.name("offset")
    nullableIntegerAdapter.toJson(writer, value_.offset)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TransactionRequest {
    var limit: Int? = null
    var offset: Int? = null
    var status: String? = null
    // All bits start set, with bit 0 for limit, bit 1 for offset and bit 2 for status; reading a
    // key clears its bit even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          limit = nullableIntegerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          offset = nullableIntegerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          status = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys were read, so the plain constructor gets the parsed values
    // directly.
    if (mask0 == 0xfffffff8.toInt()) {
      return TransactionRequest(
          limit = limit,
          offset = offset,
          status = status
      )
    } else {
      // Otherwise the reflective constructor that takes the values, the mask and a marker is used;
      // for a body with only limit, mask0 is 0xfffffffe, so bits 1 and 2 tell it to apply the
      // defaults for offset and status.
      val localConstructor: Constructor<TransactionRequest> = this.constructorCache ?:
          TransactionRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      return localConstructor.newInstance(
          limit,
          offset,
          status,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(TransactionRequest)"
}
