package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JoinPromoRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JoinPromoRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("campaign")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "campaign")

  /**
   * Caches the defaults constructor; a race between threads only repeats the same reflective
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<JoinPromoRequest>? = null

  public override fun fromJson(reader: JsonReader): JoinPromoRequest {
    var campaign: String? = null
    // Bit 0 is cleared once "campaign" has been read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          campaign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaign",
              "campaign", reader)
          // Clearing bit 0 turns -1 (0xFFFFFFFF) into -2 (0xFFFFFFFE).
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means campaign was read, so the plain constructor is used and reflection is skipped.
    if (mask == 0xfffffffe.toInt()) {
      return JoinPromoRequest(
          campaign = campaign as String
      )
    }
    // A missing "campaign" falls back to its default via the synthetic defaults constructor.
    val localConstructor: Constructor<JoinPromoRequest> = this.constructorRef
        ?: JoinPromoRequest::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // campaign is null here; bit 0 still set in mask makes the constructor apply the default. The
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(campaign, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: JoinPromoRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaign")
    stringAdapter.toJson(writer, value_.campaign)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("JoinPromoRequest").append(')') }
}
