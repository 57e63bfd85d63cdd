/*
 * Response body holding the list of news items under the JSON key "list".
 */
package com.jalveno.app.sdk.feature.news.main.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsResponse(
    @Json(name = "list")
    val newsList: List<NewsDto>
)
