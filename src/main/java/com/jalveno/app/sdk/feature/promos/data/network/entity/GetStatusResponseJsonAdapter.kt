package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetStatusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetStatusResponse>() {
  /**
   * Index 0 is the participant branch below; all other keys are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("participant")

  private val participantDtoAdapter: JsonAdapter<ParticipantDto> =
      moshi.adapter(ParticipantDto::class.java, emptySet(), "participant")

  /**
   * A null participant and a missing one both throw, so a parsed response always holds a
   * ParticipantDto. A repeated key keeps the last value.
   */
  public override fun fromJson(reader: JsonReader): GetStatusResponse {
    var participant: ParticipantDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
    return GetStatusResponse(
        participant = participant ?: throw Util.missingProperty("participant", "participant",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetStatusResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("participant")
    participantDtoAdapter.toJson(writer, value_.participant)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetStatusResponse").append(')') }
}
