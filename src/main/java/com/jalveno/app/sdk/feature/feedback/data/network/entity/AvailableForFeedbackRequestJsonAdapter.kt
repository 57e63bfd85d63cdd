/*
 * Converts AvailableForFeedbackRequest to and from a JSON object holding a single transactionIds
 * array of strings. The list adapter is resolved once from the supplied Moshi, and both directions
 * reuse it. Reading collects the field, skips unknown keys, and builds the object only after the
 * closing brace. A missing or null array therefore fails with an exception instead of giving an
 * empty list.
 */
package com.jalveno.app.sdk.feature.feedback.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

// THIS CODE IS GENERATED. EDIT AT YOUR OWN RISK

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
internal class AvailableForFeedbackRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<AvailableForFeedbackRequest>() { 
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("AvailableForFeedbackRequest").append(')')
    } 

  /**
   * selectName returns index 0 for transactionIds and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactionIds")

  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "transactionIds")

  public override fun fromJson(reader: JsonReader): AvailableForFeedbackRequest = reader.run {
    var _reader: JsonReader = reader
    beginObject()
    var transactionIds: List<String>? = null
    while (hasNext()) {
      // If the key appears twice, the later array overwrites the earlier one.
      when (selectName(options)) {
        0 -> transactionIds = listAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("transactionIds", "transactionIds", _reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    AvailableForFeedbackRequest(
        transactionIds = transactionIds ?: throw Util.missingProperty("transactionIds", "transactionIds", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AvailableForFeedbackRequest?): Unit {
    // A null top-level value is refused, since value_.transactionIds is read below.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("transactionIds")
      listAdapter.toJson(this, value_.transactionIds)
      endObject()
    }
  }
}
