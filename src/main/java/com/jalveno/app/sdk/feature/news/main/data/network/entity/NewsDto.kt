/*
 * Holds one news item as it arrives in JSON, with wire names mapped by @Json, and converts it to
 * the domain News through payload.
 */
package com.jalveno.app.sdk.feature.news.main.data.network.entity

import com.jalveno.app.base.data.api.utils.parseIsoDate
import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsDto(
    @Json(name = "id")
    val id: Long,
    @Json(name = "url")
    val linkUrl: String,
    @Json(name = "publishDate")
    val publishedAt: String,
    @Json(name = "posterUrl")
    val posterUrl: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "provider")
    val provider: Provider,
) : Dto<News> {

    /**
     * Built afresh on each access: the date string goes through parseIsoDate, and title and
     * description are trimmed, so "  Hi " becomes "Hi" and an all-blank value becomes null.
     */
    override val payload: News
        get() = News(
            id,
            linkUrl,
            provider.name,
            provider.imageUrl,
            publishedAt.parseIsoDate(),
            posterUrl,
            title?.trim()?.takeIf { it.isNotBlank() },
            description?.trim()?.takeIf { it.isNotBlank() },
        )
}
