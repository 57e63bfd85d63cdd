/*
 * Moshi adapter that reads and writes PromocodesRequest as a JSON object with the string fields
 * promoKey and scope. Reading walks the object once and matches each name against a prepared
 * options list. It builds the request only after the object closes, so field order does not
 * matter. A null value or an absent field throws, while unknown names are skipped.
 */
package com.jalveno.app.sdk.feature.promocodes.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PromocodesRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromocodesRequest>() {
  /**
   * The order fixes the indices that selectName returns: 0 for promoKey, 1 for scope and -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("promoKey",
      "scope")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "promoKey")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PromocodesRequest").append(')') }

  public override fun fromJson(reader: JsonReader): PromocodesRequest {
    var promoKey: String? = null
    var scope: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> promoKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoKey",
            "promoKey", reader)

        1 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing fields are reported only here, after the whole object is read; for example,
    // {"promoKey":"X"} fails because scope is missing.
    reader.endObject()
    return PromocodesRequest(
        promoKey = promoKey ?: throw Util.missingProperty("promoKey", "promoKey", reader),
        scope = scope ?: throw Util.missingProperty("scope", "scope", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PromocodesRequest?) {
    // Null requests are rejected, so callers that need a null value must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promoKey")
    stringAdapter.toJson(writer, value_.promoKey)
    writer.name("scope")
    stringAdapter.toJson(writer, value_.scope)
    writer.endObject()
  }
}
