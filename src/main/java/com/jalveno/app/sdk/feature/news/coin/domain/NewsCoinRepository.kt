/*
 * Declares the suspending news query that DataLoadInteractor calls with provider ids, a time
 * window, a limit and an offset.
 */
package com.jalveno.app.sdk.feature.news.coin.domain

import com.jalveno.app.sdk.api.explore.news.main.entity.News
import java.util.Date

internal interface NewsCoinRepository {
    suspend fun loadNews(
        providerIds: List<Long>,
        startTime: Date,
        endTime: Date,
        limit: Int,
        offset: Int
    ): List<News>
}
