/*
 * Source of a news item, with a required name and an optional icon URL read from the JSON key
 * iconUrl; NewsDto copies both into News.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Provider(
    @Json(name = "name")
    val name: String,
    @Json(name = "iconUrl")
    val imageUrl: String?,
)
