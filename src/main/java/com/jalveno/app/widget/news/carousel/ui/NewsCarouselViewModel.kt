/*
 * Declares the carousel view model's contract: a state flow for the UI and handlers for title,
 * show-more, item, bookmark, share and retry events. It also provides helpers to find the end of a
 * day, check login status and convert API news into the bookmarks entity.
 */
package com.jalveno.app.widget.news.carousel.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News as BookmarkNews
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

internal abstract class NewsCarouselViewModel : ViewModel() {

    abstract val state: StateFlow<NewsCarouselViewState>

    abstract fun onClickTitle()
    abstract fun onShowMore()
    abstract fun onClickItem(state: NewsItemState)
    abstract fun onBookmark(state: NewsItemState)
    abstract fun onShare(state: NewsItemState)
    abstract fun onRetry()
}

/**
 * Keeps the date but sets the time to the last millisecond of that day in the default time zone.
 * For example, 10:15 becomes 23:59:59.999 on the same day.
 */
internal fun endOfDay(date: Date): Date {
    val calendar = Calendar.getInstance()
    calendar.time = date
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    return calendar.time
}

internal val LoginState.isAuthorized: Boolean
    get() {
        return this is LoginState.Authorized
    }

/**
 * Copies each field one-to-one into the bookmarks module's News type, with no transformation or
 * defaults.
 */
internal fun News.toBookmarkNews(): BookmarkNews {
    return BookmarkNews(
        id = id,
        linkUrl = linkUrl,
        providerName = providerName,
        providerImageUrl = providerImageUrl,
        posterUrl = posterUrl,
        title = title,
        description = description,
        publishedAt = publishedAt
    )
}
