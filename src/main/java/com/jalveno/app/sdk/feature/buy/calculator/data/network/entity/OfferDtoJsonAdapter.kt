/*
 * Converts offer JSON objects to OfferDto and back, using nested adapters obtained once from the
 * supplied Moshi when the adapter is built. Reading walks the object's names through the options
 * table and dispatches on the returned index. It skips unknown names and builds the DTO only after
 * the closing brace, failing if provider is absent or null. Writing emits the same names in the
 * same order, including two that differ from their properties: baseRate holds rateWithFee and
 * fullAmount holds amountWithoutDiscounts.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.math.BigDecimal

public class OfferDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OfferDto>() {
  /**
   * Each name's position here is the index that selectName returns and that fromJson's when
   * branches match on, so reordering or inserting a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "offerId", "provider",
      "baseRate", "amount", "fullAmount", "error", "paymentMethod", "additionalData", "userStatus",
      "labels")

  /**
   * One String adapter serves key, offerId and userStatus; the last argument only labels the
   * lookup for Moshi's error messages and does not limit which fields use it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val providerDtoAdapter: JsonAdapter<ProviderDto> = moshi.adapter(ProviderDto::class.java,
      emptySet(), "provider")

  /**
   * Shared by rateWithFee, amount and amountWithoutDiscounts; the Moshi passed in must be able to
   * supply an adapter for BigDecimal, or the adapter call throws while this adapter is built.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "rateWithFee")

  private val fiatOfferErrorDtoAdapter: JsonAdapter<FiatOfferErrorDto?> =
      moshi.adapter(FiatOfferErrorDto::class.java, emptySet(), "error")

  private val paymentMethodDtoAdapter: JsonAdapter<PaymentMethodDto?> =
      moshi.adapter(PaymentMethodDto::class.java, emptySet(), "paymentMethod")

  private val additionalDataDtoAdapter: JsonAdapter<AdditionalDataDto?> =
      moshi.adapter(AdditionalDataDto::class.java, emptySet(), "additionalData")

  /**
   * The element type is nullable, so a labels array may hold null entries.
   */
  private val listOfStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "labels")

  public override fun fromJson(reader: JsonReader): OfferDto {
    // Every field starts null, so an absent optional key leaves its property null, and a repeated
    // key keeps the last value read.
    var key: String? = null
    var offerId: String? = null
    var provider: ProviderDto? = null
    var rateWithFee: BigDecimal? = null
    var amount: BigDecimal? = null
    var amountWithoutDiscounts: BigDecimal? = null
    var error: FiatOfferErrorDto? = null
    var paymentMethod: PaymentMethodDto? = null
    var additionalData: AdditionalDataDto? = null
    var userStatus: String? = null
    var labels: List<String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> offerId = stringAdapter.fromJson(reader)
        // provider is the only required field: an explicit JSON null is rejected here, while a
        // missing key is caught after the object ends.
        2 -> provider = providerDtoAdapter.fromJson(reader)
            ?: throw unexpectedNull("provider", "provider", reader)
        3 -> rateWithFee = bigDecimalAdapter.fromJson(reader)
        4 -> amount = bigDecimalAdapter.fromJson(reader)
        5 -> amountWithoutDiscounts = bigDecimalAdapter.fromJson(reader)
        6 -> error = fiatOfferErrorDtoAdapter.fromJson(reader)
        7 -> paymentMethod = paymentMethodDtoAdapter.fromJson(reader)
        8 -> additionalData = additionalDataDtoAdapter.fromJson(reader)
        9 -> userStatus = stringAdapter.fromJson(reader)
        10 -> labels = listOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the unknown entry's value is consumed and the next
          // selectName sees a name rather than a value.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the required-field check, so this object is fully read
    // even when missingProperty is thrown.
    reader.endObject()
    return OfferDto(
        key = key,
        offerId = offerId,
        provider = provider ?: throw missingProperty("provider", "provider", reader),
        rateWithFee = rateWithFee,
        amount = amount,
        amountWithoutDiscounts = amountWithoutDiscounts,
        error = error,
        paymentMethod = paymentMethod,
        additionalData = additionalData,
        userStatus = userStatus,
        labels = labels,
    )
  }

  /**
   * Writes every property under its JSON name in the options order, so output read back by
   * fromJson maps each value to the same property.
   */
  public override fun toJson(writer: JsonWriter, value_: OfferDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("offerId")
    stringAdapter.toJson(writer, value_.offerId)
    writer.name("provider")
    providerDtoAdapter.toJson(writer, value_.provider)
    writer.name("baseRate")
    bigDecimalAdapter.toJson(writer, value_.rateWithFee)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("fullAmount")
    bigDecimalAdapter.toJson(writer, value_.amountWithoutDiscounts)
    writer.name("error")
    fiatOfferErrorDtoAdapter.toJson(writer, value_.error)
    writer.name("paymentMethod")
    paymentMethodDtoAdapter.toJson(writer, value_.paymentMethod)
    writer.name("additionalData")
    additionalDataDtoAdapter.toJson(writer, value_.additionalData)
    writer.name("userStatus")
    stringAdapter.toJson(writer, value_.userStatus)
    writer.name("labels")
    listOfStringAdapter.toJson(writer, value_.labels)
    writer.endObject()
  }

  /**
   * The capacity 30 is the exact length of the result: 21 for the prefix, 8 for OfferDto and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("OfferDto").append(')') }
}
