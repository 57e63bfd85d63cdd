/*
 * Converts FiatOffersNetworkEntity to and from a JSON object that holds a required offers array.
 * Each element is handed to the OfferDto adapter from the Moshi instance.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FiatOffersNetworkEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FiatOffersNetworkEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offers")

  /**
   * Built once at construction. Unknown keys next to offers are skipped rather than rejected.
   */
  private val offersAdapter: JsonAdapter<List<OfferDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OfferDto::class.java), emptySet(),
      "offers")

  override fun fromJson(reader: JsonReader): FiatOffersNetworkEntity {
    reader.beginObject()
    var offers: List<OfferDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> offers = offersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offers", "offers",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when the offers key never appeared in the object.
    return FiatOffersNetworkEntity(
        offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: FiatOffersNetworkEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offers")
    offersAdapter.toJson(writer, value.offers)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FiatOffersNetworkEntity").append(')') }}
