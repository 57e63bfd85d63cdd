package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressUpdate
import f30.g_2
import f30.i_2

@i_2(generateAdapter = true)
data class UpdateAddressResultDto(
  @g_2(name = "id")
  val id: Long,
  @g_2(name = "currency")
  val currency: String,
  @g_2(name = "address")
  val address: String,
  @g_2(name = "iconURL")
  val iconUrl: String,
  @g_2(name = "label")
  val label: String,
) : Dto<(AddressUpdate) -> Address> {
  /**
   * The response has no extraId or type, so the returned function takes both from the
   * AddressUpdate. userId is always null.
   */
  override fun getPayload(): (AddressUpdate) -> Address = { update ->
    Address(
      id = id,
      userId = null,
      address = address,
      currency = currency,
      extraId = update.extraId,
      iconUrl = iconUrl,
      label = label,
      type = update.type,
    )
  }
}
