/*
 * Reads and writes CoinQuotes as JSON for Moshi. fromJson walks the object's keys, passes the
 * "USD" value to a nested CoinQuote adapter and skips every other key. toJson writes the object
 * back under the same single key.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CoinQuotesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoinQuotes>() {
  /**
   * Index 0 is "USD", so selectName returns 0 for that key and -1 for any other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("USD")

  private val quoteAdapter: JsonAdapter<CoinQuote?> = moshi.adapter(CoinQuote::class.java, emptySet(),
      "USD")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CoinQuotes").append(')')
    }

  override fun fromJson(reader: JsonReader): CoinQuotes {
    var _reader = reader
    var quote: CoinQuote? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> quote = quoteAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A missing "USD" key leaves quote null, and a repeated key keeps the last value read.
    return CoinQuotes(
        USD = quote
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoinQuotes?) {
    if (value_ == null) {
      // Rejects a null top-level value here, so callers must wrap the adapter with nullSafe() to
      // write a null CoinQuotes.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("USD")
    // The "USD" name is written every time, whatever value the field holds.
    quoteAdapter.toJson(writer, value_.USD)
    writer.endObject()
  }
}
