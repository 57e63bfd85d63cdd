package com.jalveno.app.sdk.feature.addresses.data.network.entity

import f30.g_2
import f30.i_2

/**
 * Request body in which both currency and type are required strings.
 */
@i_2(generateAdapter = true)
data class GetAddressesRequestDto(
  @g_2(name = "currency")
  val currency: String,
  @g_2(name = "type")
  val type: String,
)
