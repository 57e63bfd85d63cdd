/*
 * Holds the server's reply to an address update and turns it into an Address. The reply has no
 * extraId or type, so payload is a function: the caller supplies an AddressUpdate, whose extraId
 * and type fill those two fields, while userId stays null.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressUpdate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAddressResultDto(
  @Json(name = "id")
  val id: Long,
  @Json(name = "currency")
  val currency: String,
  @Json(name = "address")
  val address: String,
  @Json(name = "iconURL")
  val iconUrl: String,
  @Json(name = "label")
  val label: String,
) : Dto<(AddressUpdate) -> Address> {
  override val payload: (AddressUpdate) -> Address
    get() = { update ->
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
