/*
 * Moshi adapter for the top-level response object. The array under "data" is handed to a
 * List<FiatCurrencyResponseDto> adapter obtained from Moshi, and that list adapter reads each
 * element as one entry. Unknown keys are skipped, while a missing or null "data" makes the parse
 * fail.
 */
package com.jalveno.app.sdk.feature.currencies.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class FiatCurrenciesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiatCurrenciesResponse>() {
  /**
   * Index 0 here is "data", matching the 0 branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Resolved once at construction and reused for every read and write.
   */
  private val currenciesListAdapter: JsonAdapter<List<FiatCurrencyResponseDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FiatCurrencyResponseDto::class.java), emptySet(), "currenciesList")

  public override fun toJson(writer: JsonWriter, value_: FiatCurrenciesResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    currenciesListAdapter.toJson(writer, value_.currenciesList)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): FiatCurrenciesResponse {
    // Stays null until "data" is read, so a null after the loop means the key was absent.
    var currenciesList: List<FiatCurrencyResponseDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "data" throws unexpectedNull rather than giving an empty list.
        0 -> currenciesList =
            currenciesListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currenciesList",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" never appeared, missingProperty throws. For example, {"other":1} fails, while
    // {"data":[]} gives an empty list.
    return FiatCurrenciesResponse(
        currenciesList = currenciesList ?: throw Util.missingProperty("currenciesList", "data",
            reader)
    )
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FiatCurrenciesResponse").append(')') }
}
