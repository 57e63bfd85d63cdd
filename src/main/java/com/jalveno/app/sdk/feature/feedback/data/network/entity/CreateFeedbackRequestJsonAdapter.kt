/*
 * Maps CreateFeedbackRequest to and from a four-key JSON object: transactionId, rate, tags and
 * comment. Three adapters, resolved once from the supplied Moshi, cover the field types, and
 * transactionId and comment share the string adapter. fromJson gathers the fields into nullable
 * locals and ignores unknown keys. Only then does it build the request, throwing if any key is
 * absent or null. toJson writes all four keys in declaration order.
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
internal class CreateFeedbackRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateFeedbackRequest>() { 
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("CreateFeedbackRequest").append(')')
    } 

  /**
   * The key order fixes the selectName indices 0 to 3 used in fromJson. Reordering this list
   * without the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactionId", "rate", "tags",
      "comment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionId")

  /**
   * Resolved by the primitive int type, matching the non-null Int rate.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rate")

  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  public override fun fromJson(reader: JsonReader): CreateFeedbackRequest = reader.run {
    var _reader: JsonReader = reader
    beginObject()
    var transactionId: String? = null
    var rate: Int? = null
    var tags: List<String>? = null
    var comment: String? = null
    while (hasNext()) {
      // Example: {"rate":5,"comment":"ok","tags":[],"transactionId":"t1"} hits branches 1, 3, 2
      // and 0 in turn. It yields a request with an empty tag list, since only an absent or null
      // value is rejected.
      when (selectName(options)) {
        0 -> transactionId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("transactionId", "transactionId", _reader)
        1 -> rate = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("rate", "rate", _reader)
        2 -> tags = listAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("tags", "tags", _reader)
        3 -> comment = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("comment", "comment", _reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    CreateFeedbackRequest(
        transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transactionId", _reader),
        rate = rate ?: throw Util.missingProperty("rate", "rate", _reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", _reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", _reader)
    )
  }

  /**
   * A null request is refused up front, because every field written below is read from value_.
   */
  public override fun toJson(writer: JsonWriter, value_: CreateFeedbackRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("transactionId")
      stringAdapter.toJson(this, value_.transactionId)
      name("rate")
      intAdapter.toJson(this, value_.rate)
      name("tags")
      listAdapter.toJson(this, value_.tags)
      name("comment")
      stringAdapter.toJson(this, value_.comment)
      endObject()
    }
  }
}
