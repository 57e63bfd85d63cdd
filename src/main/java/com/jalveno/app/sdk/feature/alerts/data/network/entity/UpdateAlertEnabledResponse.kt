/*
 * Response holding one required boolean, "isEnabled", read and written by Moshi.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateAlertEnabledResponse(
  @Json(name = "isEnabled") public val isEnabled: Boolean,
)
