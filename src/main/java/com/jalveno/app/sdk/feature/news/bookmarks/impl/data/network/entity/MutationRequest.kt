/*
 * Moshi request body that sends a list of news ids under the "ids" key, with an adapter generated
 * at build time.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MutationRequest(
    @Json(name = "ids")
    val ids: List<Long>,
)
