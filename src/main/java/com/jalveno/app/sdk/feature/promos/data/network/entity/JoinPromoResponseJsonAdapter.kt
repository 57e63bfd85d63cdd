package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class JoinPromoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JoinPromoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("participant")

  private val participantDtoAdapter: JsonAdapter<ParticipantDto> =
      moshi.adapter(ParticipantDto::class.java, emptySet(), "participant")

  /**
   * Unknown keys are skipped; a null or absent participant throws, so no JoinPromoResponse is
   * built without one.
   */
  public override fun fromJson(reader: JsonReader): JoinPromoResponse {
    var participant: ParticipantDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated participant key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> participant = participantDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("participant", "participant", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JoinPromoResponse(
        participant = participant ?: throw Util.missingProperty("participant", "participant",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: JoinPromoResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("participant")
    participantDtoAdapter.toJson(writer, value_.participant)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("JoinPromoResponse").append(')') }
}
