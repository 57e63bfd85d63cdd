/*
 * Paging body for the favourites list request; unlike IdsRequest, both limit and offset are
 * required and have no defaults.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListRequest(
    @Json(name = "limit")
    val limit: Int,
    @Json(name = "offset")
    val offset: Int
)
