/*
 * Response body of the favourites list request, holding one page of news items as a required list.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListResponse(
    @Json(name = "list")
    val list: List<NewsDto>
)
