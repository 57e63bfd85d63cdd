/*
 * Holds the body of the news request, mapping providerIds, startTime and endTime to the JSON keys
 * ids, startDate and endDate, with both times sent as strings.
 */
package com.jalveno.app.sdk.feature.news.coin.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NewsRequest(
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
    @Json(name = "ticker")
    val ticker: String
)
