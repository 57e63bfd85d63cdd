/*
 * Fetches news for the given providers within a time range, paged by limit and offset.
 */
package com.jalveno.app.sdk.feature.news.main.domain

import com.jalveno.app.sdk.api.explore.news.main.entity.News
import java.util.Date

interface NewsRepository {

    suspend fun loadNews(
        providerIds: List<ProviderId>,
        startTime: Date,
        endTime: Date,
        limit: Int,
        offset: Int
    ): List<News>
}
