/*
 * A list of news items plus a hasMore flag for further pages.
 */
package com.jalveno.app.sdk.api.explore.news.main.entity

data class NewsData(
    val list: List<News>,
    val hasMore: Boolean,
)
