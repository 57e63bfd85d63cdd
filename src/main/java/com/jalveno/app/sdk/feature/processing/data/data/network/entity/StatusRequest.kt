/*
 * Carries the id whose status is requested, under the JSON key id.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StatusRequest(

    @Json(name = "id")
    val id: String
)
