/*
 * Carries an optional cpfCode, serialized under the same JSON key.
 */
package com.jalveno.app.sdk.feature.buy.operation.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalData(
    @Json(name = "cpfCode") val cpfCode: String?,
)
