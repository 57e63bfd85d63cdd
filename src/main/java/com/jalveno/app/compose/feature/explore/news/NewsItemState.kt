/*
 * Holds one news entry's display data; publication time, bookmark flag, poster, title and
 * description may each be absent.
 */
package com.jalveno.app.compose.feature.explore.news

import com.jalveno.app.compose.feature.explore.news.providers.ProviderImageState

data class NewsItemState(
    val id: String,
    val linkUrl: String,
    val providerName: String,
    val providerImageState: ProviderImageState,
    val publicationTime: PublicationTime?,
    val isBookmark: Boolean?,
    val posterUrl: String?,
    val title: String?,
    val description: String?,
)
