/*
 * Declares the suspending page load of bookmarked news by limit and offset.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain

import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News

internal interface ListRepository {

    suspend fun loadPage(limit: Int, offset: Int): List<News>

}
