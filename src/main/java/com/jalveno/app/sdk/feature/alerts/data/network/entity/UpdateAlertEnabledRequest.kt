/*
 * Request body that sets an alert's enabled flag, serialized as the single "isEnabled" key.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAlertEnabledRequest(
    @Json(name = "isEnabled") val isEnabled: Boolean
)
