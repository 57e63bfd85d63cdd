/*
 * Converts AdditionalDataDtoNew to and from a JSON object whose only known field is kyc. Decoding
 * of the list elements is handed to whatever adapter Moshi supplies for KycNew.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AdditionalDataDtoNewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdditionalDataDtoNew>() {
  private val options: JsonReader.Options = JsonReader.Options.of("kyc")

  /**
   * Built once from a List<KycNew> type, so element decoding depends on the KycNew adapter
   * registered with this Moshi instance.
   */
  private val kycListAdapter: JsonAdapter<List<KycNew>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KycNew::class.java), emptySet(),
      "kyc")

  override fun fromJson(reader: JsonReader): AdditionalDataDtoNew {
    reader.beginObject()
    var kyc: List<KycNew>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null kyc value throws, while an empty array is accepted as an empty list.
        0 -> kyc = kycListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kyc", "kyc", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when the object had no kyc key at all. Unknown keys were already skipped and do not
    // count.
    return AdditionalDataDtoNew(
        kyc = kyc ?: throw Util.missingProperty("kyc", "kyc", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: AdditionalDataDtoNew?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kyc")
    kycListAdapter.toJson(writer, value.kyc)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AdditionalDataDtoNew").append(')') }}
