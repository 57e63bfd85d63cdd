/*
 * Request body for device registration: deviceId is required, while refId and affiseData may be
 * null and are serialized as given.
 */
package com.jalveno.app.sdk.feature.affiliate.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceRequest(
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "refId")
    val refId: String?,
    @Json(name = "affiseData")
    val affiseData: Map<String, String>?,
)
