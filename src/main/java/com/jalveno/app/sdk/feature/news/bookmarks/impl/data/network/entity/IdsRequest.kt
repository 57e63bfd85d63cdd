/*
 * Paging body for the favourite-ids request; it defaults to limit Int.MAX_VALUE and offset 0, so
 * callers may omit both.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdsRequest(
    @Json(name = "limit")
    val limit: Int = Int.MAX_VALUE,
    @Json(name = "offset")
    val offset: Int = 0
)
