/*
 * Request sub-object that carries an optional gaClientId string, serialised under the same key.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AnalyticsPayload(
    @Json(name = "gaClientId") val gaClientId: String?,
)
