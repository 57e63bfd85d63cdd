/*
 * Wraps the alert list the server returns under the JSON key "items".
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAlertsResponse(
    @Json(name = "items") val alertsList: List<AlertDto>
)
