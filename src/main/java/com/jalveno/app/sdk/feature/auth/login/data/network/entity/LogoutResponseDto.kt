/*
 * Wraps the boolean success field of a JSON response and exposes it unchanged as the Dto payload.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogoutResponseDto(
  @Json(name = "success") val isSuccess: Boolean
) : Dto<Boolean> {
  override val payload: Boolean
    get() = isSuccess
}
