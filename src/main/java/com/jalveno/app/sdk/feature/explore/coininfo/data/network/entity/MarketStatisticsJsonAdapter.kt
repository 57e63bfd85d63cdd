/*
 * Converts MarketStatistics to and from JSON for Moshi using a single BigDecimal adapter for all
 * seven fields. fromJson matches each key to a position in options, stores the parsed value in the
 * local for that position, and builds the object once the closing brace is read. toJson writes all
 * seven fields back, turning the Kotlin names into the JSON key names again.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

internal class MarketStatisticsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarketStatistics>() {
  /**
   * The order here fixes the numbers in fromJson's when branches, so a key inserted or moved must
   * have its branch renumbered. For example, "volume24h" is at index 3 and lands in volume1Day.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("marketCap", "ath", "atl",
      "volume24h", "percentChange24h", "totalSupply", "marketDominance")

  /**
   * Every field has the same BigDecimal? type, so this one delegate parses and writes all of them.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "marketCap")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MarketStatistics").append(')')
    }

  override fun fromJson(reader: JsonReader): MarketStatistics {
    var _reader = reader
    // The locals start null and stay null for any key absent from the input.
    var marketCap: BigDecimal? = null
    var ath: BigDecimal? = null
    var atl: BigDecimal? = null
    var volume1Day: BigDecimal? = null
    var percentChange1Day: BigDecimal? = null
    var totalSupply: BigDecimal? = null
    var marketDominance: BigDecimal? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // Known keys return their index 0 to 6, and unknown keys return -1, so extra server fields
      // do not break parsing. A duplicate key overwrites the earlier value.
      when (_reader.selectName(options)) {
        0 -> marketCap = bigDecimalAdapter.fromJson(_reader)
        1 -> ath = bigDecimalAdapter.fromJson(_reader)
        2 -> atl = bigDecimalAdapter.fromJson(_reader)
        3 -> volume1Day = bigDecimalAdapter.fromJson(_reader)
        4 -> percentChange1Day = bigDecimalAdapter.fromJson(_reader)
        5 -> totalSupply = bigDecimalAdapter.fromJson(_reader)
        6 -> marketDominance = bigDecimalAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Both the unknown name and its whole value, including nested objects or arrays, are
          // consumed so the reader is positioned at the next key.
          _reader.skipValue()
        }
      }
    }
    // Runs only after hasNext reports no more keys, closing the object that beginObject opened.
    _reader.endObject()
    return MarketStatistics(
        marketCap = marketCap,
        ath = ath,
        atl = atl,
        volume1Day = volume1Day,
        percentChange1Day = percentChange1Day,
        totalSupply = totalSupply,
        marketDominance = marketDominance
    )
  }

  override fun toJson(writer: JsonWriter, value_: MarketStatistics?) {
    if (value_ == null) {
      // A null MarketStatistics is refused outright. Nullable writes need the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("marketCap")
    bigDecimalAdapter.toJson(writer, value_.marketCap)
    writer.name("ath")
    bigDecimalAdapter.toJson(writer, value_.ath)
    writer.name("atl")
    bigDecimalAdapter.toJson(writer, value_.atl)
    // volume1Day and percentChange1Day go back out under their 24h JSON names, mirroring the
    // mapping used when reading.
    writer.name("volume24h")
    bigDecimalAdapter.toJson(writer, value_.volume1Day)
    writer.name("percentChange24h")
    bigDecimalAdapter.toJson(writer, value_.percentChange1Day)
    writer.name("totalSupply")
    bigDecimalAdapter.toJson(writer, value_.totalSupply)
    writer.name("marketDominance")
    bigDecimalAdapter.toJson(writer, value_.marketDominance)
    writer.endObject()
  }
}
