/*
 * Converts OfferDtoNew to and from a JSON object through Moshi, asking the Moshi instance for one
 * adapter per value type when constructed and reusing those adapters on every call. fromJson
 * matches each key against a fixed name table by index and keeps each value in a local. It then
 * builds the object, and it fails only when providerId is absent or null. Every other field may be
 * missing or null, and unknown keys are skipped. toJson writes all ten keys in the same order, and
 * the property amountWithoutDiscounts travels under the JSON key "fullAmount" in both directions.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class OfferDtoNewJsonAdapter(moshi: Moshi) : JsonAdapter<OfferDtoNew>() {

  /**
   * The order of these names fixes the index that selectName returns, so the branches 0 to 9 in
   * fromJson must follow it. For example, "fullAmount" at index 4 fills amountWithoutDiscounts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "providerId",
    "rate",
    "invertedRateWithFee",
    "amount",
    "fullAmount",
    "error",
    "paymentMethodOffers",
    "additionalData",
    "userStatus",
    "labels",
  )

  /**
   * This adapter reads the primitive int type, so a JSON null for providerId is rejected in
   * fromJson rather than stored.
   */
  private val providerIdAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
    "providerId")

  /**
   * This single adapter reads and writes all four decimal fields. The "rate" argument is only the
   * field name Moshi uses in its messages.
   */
  private val bigDecimalAdapter = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "rate")

  private val fiatOfferErrorAdapter = moshi.adapter<FiatOfferErrorDtoNew?>(FiatOfferErrorDtoNew::class.java,
    emptySet(), "error")

  /**
   * Types.newParameterizedType builds the List<PaymentMethodDtoNew> type, so each element is
   * handled by the adapter Moshi resolves for that class.
   */
  private val paymentMethodOffersAdapter = moshi.adapter<List<PaymentMethodDtoNew>>(Types.newParameterizedType(List::class.java, PaymentMethodDtoNew::class.java), emptySet(), "paymentMethodOffers")

  private val additionalDataAdapter: JsonAdapter<AdditionalDataDtoNew> = moshi.adapter(AdditionalDataDtoNew::class.java, emptySet(), "additionalData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userStatus")

  private val labelsAdapter: JsonAdapter<List<String>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, String::class.java),
    emptySet(), "labels")

  override fun fromJson(reader: JsonReader): OfferDtoNew {
    // Every local starts as null, so a key absent from the JSON leaves its property null. Only
    // providerId is checked once the loop ends.
    var providerId: Int? = null
    var rate: BigDecimal? = null
    var invertedRateWithFee: BigDecimal? = null
    var amount: BigDecimal? = null
    var amountWithoutDiscounts: BigDecimal? = null
    var error: FiatOfferErrorDtoNew? = null
    var paymentMethodOffers: List<PaymentMethodDtoNew>? = null
    var additionalData: AdditionalDataDtoNew? = null
    var userStatus: String? = null
    var labels: List<String>? = null

    reader.beginObject()
    // A key repeated in the object overwrites its local, so the last occurrence wins.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // A providerId that is present but null throws at once, unlike the nullable fields
          // below.
          providerId = providerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerId",
            "providerId", reader)
        }
        1 -> rate = bigDecimalAdapter.fromJson(reader)
        2 -> invertedRateWithFee = bigDecimalAdapter.fromJson(reader)
        3 -> amount = bigDecimalAdapter.fromJson(reader)
        // JSON "fullAmount" lands here and becomes amountWithoutDiscounts.
        4 -> amountWithoutDiscounts = bigDecimalAdapter.fromJson(reader)
        5 -> error = fiatOfferErrorAdapter.fromJson(reader)
        6 -> paymentMethodOffers = paymentMethodOffersAdapter.fromJson(reader)
        7 -> additionalData = additionalDataAdapter.fromJson(reader)
        8 -> userStatus = stringAdapter.fromJson(reader)
        9 -> labels = labelsAdapter.fromJson(reader)
        -1 -> {
          // The unknown key and its whole value, nested objects included, are discarded. Without
          // skipValue, the next hasNext call would sit on the value instead of the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader just past this object for the caller, for
    // example an enclosing list adapter.
    reader.endObject()
    // missingProperty covers the case where the providerId key never appeared at all.
    return OfferDtoNew(
      providerId = providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
      rate = rate,
      invertedRateWithFee = invertedRateWithFee,
      amount = amount,
      amountWithoutDiscounts = amountWithoutDiscounts,
      error = error,
      paymentMethodOffers = paymentMethodOffers,
      additionalData = additionalData,
      userStatus = userStatus,
      labels = labels
    )
  }

  override fun toJson(writer: JsonWriter, value_: OfferDtoNew?) {
    // A null offer cannot be written here. Callers that need to write null must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys go out in the same order as the options table, with amountWithoutDiscounts written
    // under "fullAmount" further down.
    writer.name("providerId")
    providerIdAdapter.toJson(writer, value_.providerId)
    writer.name("rate")
    bigDecimalAdapter.toJson(writer, value_.rate)
    writer.name("invertedRateWithFee")
    bigDecimalAdapter.toJson(writer, value_.invertedRateWithFee)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("fullAmount")
    bigDecimalAdapter.toJson(writer, value_.amountWithoutDiscounts)
    writer.name("error")
    fiatOfferErrorAdapter.toJson(writer, value_.error)
    writer.name("paymentMethodOffers")
    paymentMethodOffersAdapter.toJson(writer, value_.paymentMethodOffers)
    writer.name("additionalData")
    additionalDataAdapter.toJson(writer, value_.additionalData)
    writer.name("userStatus")
    stringAdapter.toJson(writer, value_.userStatus)
    writer.name("labels")
    labelsAdapter.toJson(writer, value_.labels)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OfferDtoNew)"

}
