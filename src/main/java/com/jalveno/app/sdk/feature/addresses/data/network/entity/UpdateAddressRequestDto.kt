/*
 * Five fields for an address update: id, currency, address and label are required, while extraId
 * may be null.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAddressRequestDto(
  @Json(name = "id")
  val id: Long,
  @Json(name = "currency")
  val currency: String,
  @Json(name = "address")
  val address: String,
  @Json(name = "extraId")
  val extraId: String?,
  @Json(name = "label")
  val label: String,
)
