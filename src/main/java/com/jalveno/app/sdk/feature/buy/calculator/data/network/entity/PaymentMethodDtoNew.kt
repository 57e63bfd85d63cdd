/*
 * Holds one payment method's fee and optional amount, with the JSON key "method" read into the
 * property name.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PaymentMethodDtoNew(
  @Json(name = "method") val name: String,
  @Json(name = "totalFee") val totalFee: BigDecimal,
  @Json(name = "amount") val amount: BigDecimal?
)
