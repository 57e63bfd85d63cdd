/*
 * Reads and writes ProviderResponseDto as a JSON object with the keys id, name and rating, using
 * Moshi's streaming reader and writer. fromJson gathers each known key into a local variable and
 * skips unknown ones. It then builds the DTO, and fails if id or name never appeared. toJson
 * writes all three keys in a fixed order, and writes rating even when it is null.
 */
package com.jalveno.app.sdk.feature.buy.providers.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProviderResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProviderResponseDto>() {

  /**
   * The positions match the branches in fromJson: 0 is id, 1 is name and 2 is rating. selectName
   * gives -1 for any other key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "rating")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The boxed Float type lets a JSON null for rating come back as null.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "rating")

  override fun fromJson(reader: JsonReader): ProviderResponseDto {
    var id: Int? = null
    var name: String? = null
    var rating: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id or name throws at once. An absent key is caught only at
        // construction below, and a repeated key keeps its last value.
        0 -> id = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        2 -> rating = floatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProviderResponseDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        rating = rating
    )
  }

  override fun toJson(writer: JsonWriter, value: ProviderResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("rating")
    floatAdapter.toJson(writer, value.rating)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ProviderResponseDto").append(')')
  }
}
