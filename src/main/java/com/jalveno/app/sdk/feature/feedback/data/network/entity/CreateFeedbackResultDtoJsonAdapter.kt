/*
 * Parses and writes CreateFeedbackResultDto as a JSON object holding a single boolean ok. The
 * boolean adapter is resolved from the supplied Moshi at construction and used in both directions.
 * Extra keys in a response are skipped. A body without ok, or with ok set to null, makes fromJson
 * throw rather than default to false.
 */
package com.jalveno.app.sdk.feature.feedback.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

// THIS CODE IS GENERATED. EDIT AT YOUR OWN RISK

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
internal class CreateFeedbackResultDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateFeedbackResultDto>() { 
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("CreateFeedbackResultDto").append(')')
    } 

  private val options: JsonReader.Options = JsonReader.Options.of("ok")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "ok")

  public override fun fromJson(reader: JsonReader): CreateFeedbackResultDto = reader.run {
    var _reader: JsonReader = reader
    beginObject()
    var ok: Boolean? = null
    while (hasNext()) {
      // Example: {"status":1,"ok":true} skips status through the -1 branch and returns ok = true.
      when (selectName(options)) {
        0 -> ok = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("ok", "ok", _reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    CreateFeedbackResultDto(
        ok = ok ?: throw Util.missingProperty("ok", "ok", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateFeedbackResultDto?): Unit {
    // A null result is refused before writing, since value_.ok is read below.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("ok")
      booleanAdapter.toJson(this, value_.ok)
      endObject()
    }
  }
}
