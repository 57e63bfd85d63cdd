/*
 * One news item, where only id, link and provider name are always present and the rest may be
 * null.
 */
package com.jalveno.app.sdk.api.explore.news.main.entity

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
