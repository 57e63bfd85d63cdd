/*
 * Holds one required numeric id, read and written under the JSON key id.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAddressRequestDto(
  @Json(name = "id")
  val id: Long,
)
