/*
 * Converts FiatOfferErrorDtoNew to and from JSON. The type field is required, while details and
 * message may be null or missing. Each field has its own adapter, and fromJson fills locals before
 * it builds the object, so unknown keys are skipped without changing the result.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FiatOfferErrorDtoNewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FiatOfferErrorDtoNew>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "details", "message")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Values in details come from Moshi's adapter for Any, so JSON numbers arrive as Double, strings
   * as String and nested objects as maps.
   */
  private val detailsAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "details")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): FiatOfferErrorDtoNew {
    reader.beginObject()
    var type: String? = null
    var details: Map<String, Any>? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only type rejects an explicit null. A null for details or message simply leaves that
        // field null.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> details = detailsAdapter.fromJson(reader)
        2 -> message = messageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing type throws, while absent details or message default to null.
    return FiatOfferErrorDtoNew(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        details = details,
        message = message
        )
  }

  override fun toJson(writer: JsonWriter, value: FiatOfferErrorDtoNew?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("details")
    // The names details and message are always written. Their null values appear as JSON null only
    // when the writer serializes nulls.
    detailsAdapter.toJson(writer, value.details)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FiatOfferErrorDtoNew").append(')') }}
