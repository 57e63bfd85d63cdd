/*
 * Holds a currency's two optional notification strings, read from the "payin" and "payout" keys.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsDto(
  @Json(name = "payin")
  val payin: String?,
  @Json(name = "payout")
  val payout: String?
)
