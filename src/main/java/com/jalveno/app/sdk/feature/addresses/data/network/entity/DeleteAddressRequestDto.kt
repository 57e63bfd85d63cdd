package com.jalveno.app.sdk.feature.addresses.data.network.entity

import f30.g_2
import f30.i_2

/**
 * Request body holding only the address id, a non-null Long.
 */
@i_2(generateAdapter = true)
data class DeleteAddressRequestDto(
  @g_2(name = "id")
  val id: Long,
)
