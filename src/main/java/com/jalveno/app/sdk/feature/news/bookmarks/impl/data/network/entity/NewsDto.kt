/*
 * Holds one bookmarked news item as it arrives over the network, with JSON keys renamed to Kotlin
 * property names. The payload property maps it to the domain News: provider fields are flattened,
 * the publish date string is parsed, and optional texts are cleaned.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.jalveno.app.base.data.api.utils.parseIsoDate
import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News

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
     * This getter builds a new News on every access. Title and description are trimmed and become
     * null when blank, e.g. "  " becomes null and " Hi " becomes "Hi". The poster URL is passed
     * through unchanged.
     */
    override val payload: News
        get() = News(
            id = id,
            linkUrl = linkUrl,
            providerName = provider.name,
            providerImageUrl = provider.imageUrl,
            publishedAt = publishedAt.parseIsoDate(),
            posterUrl = posterUrl,
            title = title?.trim()?.takeIf { it.isNotBlank() },
            description = description?.trim()?.takeIf { it.isNotBlank() },
        )
}
