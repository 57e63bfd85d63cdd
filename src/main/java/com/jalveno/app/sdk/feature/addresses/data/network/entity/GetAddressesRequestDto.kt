/*
 * Two required strings, currency and type, serialized under keys of the same names; neither may be
 * null.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAddressesRequestDto(
  @Json(name = "currency")
  val currency: String,
  @Json(name = "type")
  val type: String,
)
