/*
 * Describes one news item as it arrives in JSON, with id, url, publishDate and provider required,
 * and converts it into the News model.
 */
package com.jalveno.app.sdk.feature.news.coin.data.network.entity

import com.jalveno.app.base.data.api.utils.parseIsoDate
import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NewsDto(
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
     * A new News is built on each access. publishDate is parsed with parseIsoDate, and title and
     * description are trimmed with a blank result turned into null, so " Hi " becomes "Hi" and "
     * " becomes null. posterUrl is passed through untouched.
     */
    override val payload: News
        get() = News(
            id = id,
            linkUrl = linkUrl,
            providerName = provider.name,
            providerImageUrl = provider.imageUrl,
            publishedAt = publishedAt.parseIsoDate(),
            posterUrl = posterUrl,
            title = title?.trim()?.takeIf(String::isNotBlank),
            description = description?.trim()?.takeIf(String::isNotBlank),
        )
}
