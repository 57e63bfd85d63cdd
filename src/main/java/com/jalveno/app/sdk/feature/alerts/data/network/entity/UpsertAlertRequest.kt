/*
 * Alert body with three required strings and three optional targets that become null when their
 * keys are absent from the JSON.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpsertAlertRequest(
  @Json(name = "type") public val type: String,
  @Json(name = "ticker") public val ticker: String,
  @Json(name = "frequency") public val frequency: String,
  @Json(name = "targetPrice") public val targetPrice: String? = null,
  @Json(name = "targetPercentRaise") public val targetPercentRaise: Int? = null,
  @Json(name = "targetPercentDrop") public val targetPercentDrop: Int? = null,
)
