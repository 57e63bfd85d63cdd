/*
 * Reads and writes AvailableForFeedbackTransactionDto as a JSON object with a string transactionId
 * and a boolean isAvailable. Both field adapters are resolved once, at construction, from the
 * supplied Moshi. Parsing fills nullable locals in any key order and skips unrecognised keys. It
 * builds the DTO only after endObject, so both fields must be present and non-null.
 */
package com.jalveno.app.sdk.feature.feedback.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

// THIS CODE IS GENERATED. EDIT AT YOUR OWN RISK

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
internal class AvailableForFeedbackTransactionDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AvailableForFeedbackTransactionDto>() { 
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("AvailableForFeedbackTransactionDto").append(')')
    } 

  /**
   * selectName returns 0 for transactionId, 1 for isAvailable and -1 otherwise. These positions
   * must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactionId", "isAvailable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionId")

  /**
   * Looked up by the primitive boolean type, matching the non-null Boolean property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAvailable")

  public override fun fromJson(reader: JsonReader): AvailableForFeedbackTransactionDto =
      reader.run {
    var _reader: JsonReader = reader
    beginObject()
    var transactionId: String? = null
    var isAvailable: Boolean? = null
    // Example: {"isAvailable":true,"extra":1,"transactionId":"a"} sets index 1, skips extra
    // through the -1 branch, then sets index 0, giving the DTO ("a", true).
    while (hasNext()) {
      when (selectName(options)) {
        0 -> transactionId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("transactionId", "transactionId", _reader)
        1 -> isAvailable = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("isAvailable", "isAvailable", _reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    AvailableForFeedbackTransactionDto(
        transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transactionId", _reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AvailableForFeedbackTransactionDto?):
      Unit {
    // A null DTO is refused before writing, since both fields are read from value_.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("transactionId")
      stringAdapter.toJson(this, value_.transactionId)
      name("isAvailable")
      booleanAdapter.toJson(this, value_.isAvailable)
      endObject()
    }
  }
}
