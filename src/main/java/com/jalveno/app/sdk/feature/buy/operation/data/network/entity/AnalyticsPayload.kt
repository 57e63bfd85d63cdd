/*
 * Carries one nullable analytics client id, serialized under the JSON key gaClientId.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AnalyticsPayload(
    @Json(name = "gaClientId")
    val gaClientId: String?
)
