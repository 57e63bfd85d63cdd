/*
 * Holds the server's delete result, read from the JSON key "success".
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAlertResponse(
    @Json(name = "success") val isSuccess: Boolean,
)
