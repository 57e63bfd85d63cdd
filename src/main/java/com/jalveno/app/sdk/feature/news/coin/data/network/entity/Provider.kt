/*
 * Holds a news provider's required name and its optional icon URL, read from "iconUrl".
 */
package com.jalveno.app.sdk.feature.news.coin.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Provider(
    @Json(name = "name")
    val name: String,
    @Json(name = "iconUrl")
    val imageUrl: String?
)
