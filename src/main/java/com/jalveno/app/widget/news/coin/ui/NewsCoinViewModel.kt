/*
 * Declares the coin news list's state stream and actions, plus small helpers. The helpers adjust
 * dates, compare dates, convert an article for bookmarking and test the login state. The UI
 * collects uiState and forwards lifecycle calls, item taps, bookmarks, shares and paging to the
 * abstract methods.
 */
package com.jalveno.app.widget.news.coin.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News as BookmarkableNews
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

/**
 * The coin news list's view model: abstract so previews can pass a fixed-value stub instead of
 * the injected implementation.
 */
internal abstract class NewsCoinViewModel : ViewModel() {
    abstract val uiState: StateFlow<NewsCoinViewState>

    abstract fun onStart()
    abstract fun onStop()
    abstract fun onPause()
    abstract fun onClickItem(articleState: NewsItemState)
    abstract fun onBookmark(articleState: NewsItemState)
    abstract fun onShare(articleState: NewsItemState)
    abstract fun onRefresh()
    abstract fun onRetry()
    abstract fun onLoadMore()
    abstract fun onStartAuth()
    abstract fun onScrolledToTop()
}

/**
 * Uses the device's default time zone and keeps the calendar day. For example, 14:30 becomes
 * 23:59:59.999 of that same day, so the whole day counts as inside a range ending on it.
 */
internal fun Date.atEndOfDay(): Date = Calendar.getInstance().apply {
    time = this@atEndOfDay
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}.time

/**
 * A null receiver gives false instead of throwing.
 */
internal fun Date?.isAfterDate(otherDate: Date?): Boolean =
    this?.after(otherDate) ?: false

/**
 * Converts id to a Long; every other field is copied across by name.
 */
internal fun News.toBookmarkableNews(): BookmarkableNews =
    BookmarkableNews(
        id = id.toLong(),
        linkUrl = linkUrl,
        providerName = providerName,
        providerImageUrl = providerImageUrl,
        publishedAt = publishedAt,
        posterUrl = posterUrl,
        title = title,
        description = description,
    )

/**
 * Only the Authorized case counts; every other login state gives false.
 */
internal val LoginState.isAuthorized: Boolean
    get() = this is LoginState.Authorized
