/*
 * Moshi adapter that reads and writes one currency entry under the keys name, ticker, fullName,
 * popularFiat and image. The four string fields share one String adapter and must be present and
 * non-null. popularFiat uses a nullable Int adapter and may be absent or null. Reading stores each
 * value in a local and checks the required ones only after the object closes, so key order in the
 * JSON doesn't matter.
 */
package com.jalveno.app.sdk.feature.currencies.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class FiatCurrencyResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiatCurrencyResponseDto>() {
  /**
   * Positions here fix the branches in fromJson: 0 name, 1 ticker, 2 fullName, 3 popularFiat, 4
   * image. Reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "ticker", "fullName",
      "popularFiat", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as Kotlin null instead
   * of failing as a primitive.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "popularity")

  public override fun toJson(writer: JsonWriter, value_: FiatCurrencyResponseDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("ticker")
    stringAdapter.toJson(writer, value_.ticker)
    writer.name("fullName")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("popularFiat")
    integerAdapter.toJson(writer, value_.popularity)
    writer.name("image")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): FiatCurrencyResponseDto {
    var name: String? = null
    var ticker: String? = null
    var fullName: String? = null
    var popularity: Int? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticker", "ticker",
            reader)
        2 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
            "fullName", reader)
        // There is no null check here, so a null or absent "popularFiat" leaves popularity null.
        3 -> popularity = integerAdapter.fromJson(reader)
        4 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value are both skipped so the next loop pass starts at a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field throws missingProperty if its key never appeared. For example, an entry
    // with no "image" fails, reporting imageUrl against the JSON name image.
    return FiatCurrencyResponseDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
        fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
        popularity = popularity,
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader)
    )
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FiatCurrencyResponseDto").append(')') }
}
