/*
 * Maps a JSON object with "payin" and "payout" keys to NotificationsDto and back, with one String
 * adapter for both fields. fromJson skips unknown keys and accepts absent or null values, so an
 * empty object gives a DTO with both fields null.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationsDto>() {

  /**
   * Indexes 0 and 1 here must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "payin", "payout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "payin")

  override fun fromJson(reader: JsonReader): NotificationsDto {
    var payin: String? = null
    var payout: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one.
        0 -> payin = stringAdapter.fromJson(reader)

        1 -> payout = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is not consumed by selectName, so both the name and its value are
          // skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationsDto(
        payin = payin,
        payout = payout)
  }

  /**
   * Always writes both names; a null DTO is rejected, so nullable output needs nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("payin")
    stringAdapter.toJson(writer, value_.payin)

    writer.name("payout")
    stringAdapter.toJson(writer, value_.payout)

    writer.endObject()
  }

  override fun toString(): String {
    return StringBuilder(38).append("GeneratedJsonAdapter(").append("NotificationsDto").append(')')
        .toString()
  }
}
