/*
 * Turns one provider entry from the network JSON into the ProviderInfo entity; payload builds a
 * fresh ProviderInfo on every read.
 */
package com.jalveno.app.sdk.feature.buy.providers.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.buy.providers.entity.Provider
import com.jalveno.app.sdk.api.buy.providers.entity.ProviderInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProviderResponseDto(
  @Json(name = "id") val id: Int,
  @Json(name = "name") val name: String,
  @Json(name = "rating") val rating: Float?
) : Dto<ProviderInfo> {

  override val payload: ProviderInfo
    get() = ProviderInfo(
      provider = Provider.fromId(id),
      name = name,
      rating = rating?.toString()
    )

}
