package com.jalveno.app.ui.feature.explore.coininfo.ui

import com.jalveno.app.sdk.api.explore.news.main.entity.News as ExploreNews
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News as BookmarkNews

/**
 * Copies every field one to one between two types both named News, hence the import aliases.
 */
private fun ExploreNews.mapToBookmarkNews(): BookmarkNews {
    return BookmarkNews(
        id = this.id,
        linkUrl = this.linkUrl,
        providerName = this.providerName,
        providerImageUrl = this.providerImageUrl,
        publishedAt = this.publishedAt,
        posterUrl = this.posterUrl,
        title = this.title,
        description = this.description
    )
}
