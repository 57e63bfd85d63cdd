package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetReferralPromoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetReferralPromoResponse>() {
  /**
   * The order here sets the indexes matched below: 0 name, 1 code, 2 userPromoData, 3
   * campaignEndAt. Reordering one without the other mixes up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "userPromoData",
      "campaignEndAt")

  /**
   * This one String adapter serves name, code and campaignEndAt.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "name")

  private val userPromoDataDtoAdapter: JsonAdapter<UserPromoDataDto> =
      moshi.adapter(UserPromoDataDto::class.java, emptySet(), "userPromoData")

  public override fun fromJson(reader: JsonReader): GetReferralPromoResponse {
    var name: String? = null
    var code: String? = null
    var userPromoData: UserPromoDataDto? = null
    var campaignEndAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps the last value read.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here; an absent key is caught after the loop
        // by missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> userPromoData = userPromoDataDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userPromoData", "userPromoData", reader)
        3 -> campaignEndAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignEndAt", "campaignEndAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetReferralPromoResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        userPromoData = userPromoData ?: throw Util.missingProperty("userPromoData",
            "userPromoData", reader),
        campaignEndAt = campaignEndAt ?: throw Util.missingProperty("campaignEndAt", "campaignEndAt", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetReferralPromoResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("userPromoData")
    userPromoDataDtoAdapter.toJson(writer, value_.userPromoData)
    writer.name("campaignEndAt")
    stringAdapter.toJson(writer, value_.campaignEndAt)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetReferralPromoResponse").append(')') }
}
