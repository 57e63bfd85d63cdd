/*
 * A news provider, with a required name and an optional icon URL.
 */
package com.jalveno.app.sdk.feature.news.main.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Provider(
    @Json(name = "name")
    val name: String,
    @Json(name = "iconUrl")
    val imageUrl: String?
)
