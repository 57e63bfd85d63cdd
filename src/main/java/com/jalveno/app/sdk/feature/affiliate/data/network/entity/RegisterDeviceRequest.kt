package com.jalveno.app.sdk.feature.affiliate.data.network.entity

import f30.Json
import f30.JsonClass

/**
 * Only deviceId is required; refId and affiseData may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class RegisterDeviceRequest(
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "refId")
    val refId: String?,
    @Json(name = "affiseData")
    val affiseData: Map<String, String>?,
)
