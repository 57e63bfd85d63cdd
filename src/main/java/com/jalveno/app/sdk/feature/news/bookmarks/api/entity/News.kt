/*
 * Holds one news item; id, link and provider name are always set, and every other field may be
 * null.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.api.entity

import java.util.Date

data class News(
    val id: Long,
    val linkUrl: String,
    val providerName: String,
    val providerImageUrl: String?,
    val publishedAt: Date?,
    val posterUrl: String?,
    val title: String?,
    val description: String?,
)
