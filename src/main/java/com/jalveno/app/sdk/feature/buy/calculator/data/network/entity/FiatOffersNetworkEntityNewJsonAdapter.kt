/*
 * Reads and writes the JSON form of FiatOffersNetworkEntityNew, an object whose one required key
 * "offers" holds a list of OfferDtoNew. Parsing passes the list to a Moshi adapter for
 * List<OfferDtoNew> and skips every other name. Writing emits only that key.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FiatOffersNetworkEntityNewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiatOffersNetworkEntityNew>() {
  /**
   * selectName returns 0 for "offers" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offers")

  private val offersAdapter: JsonAdapter<List<OfferDtoNew>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OfferDtoNew::class.java), emptySet(), "offers")

  /**
   * 48 is the exact length of "GeneratedJsonAdapter(FiatOffersNetworkEntityNew)" (21 + 26 + 1), so
   * the builder never has to grow.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("FiatOffersNetworkEntityNew").append(')')
    }

  public override fun fromJson(reader: JsonReader): FiatOffersNetworkEntityNew {
    var offers: List<OfferDtoNew>? = null
    reader.beginObject()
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
    // If "offers" never appeared, offers is still null here and missingProperty throws. So {}
    // fails, while {"offers": []} gives an empty list.
    return FiatOffersNetworkEntityNew(
        offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FiatOffersNetworkEntityNew?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offers")
    offersAdapter.toJson(writer, value.offers)
    writer.endObject()
  }
}
