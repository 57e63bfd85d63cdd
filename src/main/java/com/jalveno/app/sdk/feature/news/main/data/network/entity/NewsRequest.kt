/*
 * Body of the news request, sent as ids, startDate, endDate, limit and offset; Kotlin callers that
 * leave out paging get limit 50 and offset 0.
 */
package com.jalveno.app.sdk.feature.news.main.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsRequest(
    @Json(name = "ids")
    val providerIds: List<Long>,
    @Json(name = "startDate")
    val startTime: String,
    @Json(name = "endDate")
    val endTime: String,
    @Json(name = "limit")
    val limit: Int = 50,
    @Json(name = "offset")
    val offset: Int = 0,
)
