/*
 * Holds news items and a flag saying whether more remain to load.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.api.entity

data class NewsData(
    val list: List<News>,
    val hasMore: Boolean,
)
