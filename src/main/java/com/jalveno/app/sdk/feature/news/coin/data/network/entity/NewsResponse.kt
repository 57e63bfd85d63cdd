/*
 * Wraps the news items that the server sends under the JSON key "list".
 */
package com.jalveno.app.sdk.feature.news.coin.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NewsResponse(
    @Json(name = "list")
    val newsList: List<NewsDto>
)
