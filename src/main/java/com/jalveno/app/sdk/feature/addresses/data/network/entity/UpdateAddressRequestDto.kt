package com.jalveno.app.sdk.feature.addresses.data.network.entity

import f30.g_2
import f30.i_2

/**
 * Only extraId may be null. The other four fields are required.
 */
@i_2(generateAdapter = true)
data class UpdateAddressRequestDto(
  @g_2(name = "id")
  val id: Long,
  @g_2(name = "currency")
  val currency: String,
  @g_2(name = "address")
  val address: String,
  @g_2(name = "extraId")
  val extraId: String?,
  @g_2(name = "label")
  val label: String,
)
