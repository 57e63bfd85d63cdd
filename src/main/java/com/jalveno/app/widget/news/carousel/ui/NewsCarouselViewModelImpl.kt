/*
 * Builds the news carousel's view state from four feature flows and turns user actions into
 * analytics events, navigation and bookmark calls. Any new value from the news, bookmark-id, login
 * or languages source reruns createViewState. It maps the news loading state to a loading, error
 * or data view state. For data, it converts at most the first ten items through toNewsItems and
 * toNewsItemState. The action handlers reach back into the news feature's current value, so adding
 * a bookmark depends on the item still being in the loaded list.
 */
package com.jalveno.app.widget.news.carousel.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.fromTimestamp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.compose.feature.explore.news.PublicationTime
import com.jalveno.app.compose.feature.explore.news.providers.ProviderImageState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsData
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsState
import com.jalveno.app.sdk.api.explore.news.main.entity.dataOrNull
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.ids
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature
import com.valsarex.system.navigation.FlowRouter
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

internal class NewsCarouselViewModelImpl @Inject constructor(
    loginFeature: AuthLoginFeature,
    dispatchers: Dispatchers,
    private val languagesFeature: LanguagesFeature,
    private val newsFeature: ExploreNewsFeature,
    private val newsBookmarksFeature: NewsBookmarksFeature,
    private val uiExploreNewsFeature: UiExploreNewsFeature,
    private val uiCustomTabsFeature: UiCustomTabsFeature,
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
) : NewsCarouselViewModel() {

    /**
     * The state starts eagerly in viewModelScope, so it is kept up to date even with no
     * collectors. Its initial value is built synchronously from the sources' current values, so
     * the first read already reflects loaded news instead of waiting for combine's first emission.
     */
    private val uiState: StateFlow<NewsCarouselViewState> = combine(
        newsFeature.state,
        newsBookmarksFeature.idsState,
        loginFeature.state,
        languagesFeature.state,
    ) { newsState: NewsState,
        bookmarkedIdsState: NewsBookmarkIdsState,
        loginState: LoginState,
        _: LanguagesState ->
        // The languages state is only combined so that the view state is rebuilt
        createViewState(newsState, bookmarkedIdsState, loginState)
    }
        .flowOn(dispatchers.unconfinedDispatcher())
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = createViewState(
                newsFeature.state.value,
                newsBookmarksFeature.idsState.value,
                loginFeature.state.value
            )
        )

    /**
     * Shared by onClickTitle and onShowMore, which both lead to the full news list screen.
     */
    private fun openNewsList() {
        router.navigateTo(uiExploreNewsFeature.createScreen())
    }

    private fun toNewsItems(
        data: NewsData,
        isAuthorized: Boolean,
        bookmarkedIds: List<Long>?
    ): ImmutableList<NewsItemState> {
        // One day in milliseconds (86,400,000) is subtracted from now, and the result goes through
        // endOfDay. The result is computed once per list, so every item is compared against the
        // same cutoff.
        val endOfYesterday: Date = endOfDay(Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)))
        // take(10) caps the carousel at ten items; a shorter list is used as is, and an empty one
        // yields an empty list.
        return data
            .list
            .take(10)
            .map { news: News ->
                toNewsItemState(
                    news = news,
                    isAuthorized = isAuthorized,
                    isBookmark = bookmarkedIds?.contains(news.id),
                    endOfYesterday = endOfYesterday
                )
            }
            .toImmutableList()
    }

    private fun getPublicationTime(
        news: News,
        endOfYesterday: Date,
    ): PublicationTime? {
        // Items with no publication date get no publication time at all.
        val publishedAt: Date = news.publishedAt ?: return null
        // News published today show a relative time, older news show their date
        return if (publishedAt.after(endOfYesterday)) {
            // Elapsed time is truncated to whole hours from one hour up. For example, 90 minutes
            // is 5,400,000 ms, which gives 1 hour. Below an hour it shows minutes, floored to at
            // least 1. A 30-second-old item therefore reads as 1 minute, and so does a publish
            // time slightly in the future.
            val spentTime: Long = System.currentTimeMillis() - publishedAt.time
            PublicationTime.Time(
                if (spentTime >= TimeUnit.HOURS.toMillis(1)) {
                    TextResource.StringResSource(
                        com.jalveno.app.widget.news.carousel.R.string.jalveno_app_widget_news_carousel_posted_raw_hours_ago,
                        spentTime / TimeUnit.HOURS.toMillis(1)
                    )
                } else {
                    TextResource.StringResSource(
                        com.jalveno.app.widget.news.carousel.R.string.jalveno_app_widget_news_carousel_posted_raw_minutes_ago,
                        (spentTime / TimeUnit.MINUTES.toMillis(1)).coerceAtLeast(1)
                    )
                }
            )
        } else {
            // Items from yesterday or earlier pass their epoch milliseconds to fromTimestamp
            // instead of a relative time.
            PublicationTime.Date(publishedAt.time.fromTimestamp())
        }
    }

    /**
     * The fallback letter is the provider name's first character, upper-cased with Locale.ROOT so
     * the result does not depend on the device locale; an empty provider name gives an empty
     * string. The title falls back to the description, then to a single space. The description is
     * shown only when a title exists, so a description promoted to the title is not repeated. For
     * example, with title null and description "A", the title is "A" and the description is " ".
     */
    private fun toNewsItemState(
        news: News,
        isAuthorized: Boolean,
        isBookmark: Boolean?,
        endOfYesterday: Date,
    ): NewsItemState {
        return NewsItemState(
            id = news.id.toString(),
            linkUrl = news.linkUrl,
            providerName = news.providerName,
            providerImageState = ProviderImageState(
                url = news.providerImageUrl,
                fallbackLetter = news.providerName.firstOrNull()?.toString()?.uppercase(Locale.ROOT).orEmpty()
            ),
            publicationTime = getPublicationTime(news, endOfYesterday),
            isBookmark = if (isAuthorized) {
                // When authorized, this is null if the bookmark ids are not available.
                isBookmark
            } else {
                // Unauthorized users get null, which leaves the bookmark state undetermined rather
                // than reporting false.
                null
            },
            posterUrl = news.posterUrl.orEmpty(),
            title = news.title ?: news.description ?: " ",
            description = if (news.title != null) {
                news.description ?: " "
            } else {
                " "
            }
        )
    }

    private fun createViewState(
        newsState: NewsState,
        bookmarkedIdsState: NewsBookmarkIdsState,
        loginState: LoginState,
    ): NewsCarouselViewState {
        // None and EmptyAndLoading both show the loading placeholder, and Empty becomes Data with
        // an empty list. Every variant that carries content shows the same list, so refreshing,
        // load-more and their errors do not change what the carousel displays.
        return when (val state: NewsDataState = newsState.content) {
            is NewsDataState.None,
            is NewsDataState.EmptyAndLoading,
                -> NewsCarouselViewState.EmptyAndLoading

            is NewsDataState.EmptyAndError -> NewsCarouselViewState.EmptyAndError(
                imageId = if (state.error.isUnknown) {
                    // An unknown error picks the service-unavailable picture; any other error
                    // picks the network-error picture, and both keep the error's message.
                    com.jalveno.app.widget.news.carousel.R.drawable.jalveno_app_widget_news_carousel_service_is_unavailable
                } else {
                    com.jalveno.app.widget.news.carousel.R.drawable.jalveno_app_widget_news_carousel_network_error
                },
                message = state.error.message
            )

            is NewsDataState.Empty -> NewsCarouselViewState.Data(news = persistentListOf())
            is NewsDataState.Data -> NewsCarouselViewState.Data(
                news = toNewsItems(
                    data = state.content,
                    isAuthorized = loginState.isAuthorized,
                    bookmarkedIds = bookmarkedIdsState.ids
                )
            )

            is NewsDataState.DataAndRefreshing -> NewsCarouselViewState.Data(
                news = toNewsItems(
                    data = state.content,
                    isAuthorized = loginState.isAuthorized,
                    bookmarkedIds = bookmarkedIdsState.ids
                )
            )

            is NewsDataState.DataAndRefreshError -> NewsCarouselViewState.Data(
                news = toNewsItems(
                    data = state.content,
                    isAuthorized = loginState.isAuthorized,
                    bookmarkedIds = bookmarkedIdsState.ids
                )
            )

            is NewsDataState.DataAndLoadingMore -> NewsCarouselViewState.Data(
                news = toNewsItems(
                    data = state.content,
                    isAuthorized = loginState.isAuthorized,
                    bookmarkedIds = bookmarkedIdsState.ids
                )
            )

            is NewsDataState.DataAndLoadMoreError -> NewsCarouselViewState.Data(
                news = toNewsItems(
                    data = state.content,
                    isAuthorized = loginState.isAuthorized,
                    bookmarkedIds = bookmarkedIdsState.ids
                )
            )
        }
    }

    override val state: StateFlow<NewsCarouselViewState>
        get() = uiState

    override fun onBookmark(state: NewsItemState) {
        // Only an explicit false takes the add path; true and null both go to removal.
        if (state.isBookmark == false) {
            appEventsFeature.logEvent(
                AppEvent.OnNewsAddBookmark(
                    newsId = state.id
                )
            )
            // The item id was produced by news.id.toString(), so toLong() recovers the original
            // id. If the news state holds no data or the item is no longer in the list, nothing is
            // added, although the event has already been logged.
            newsFeature
                .state
                .value
                .content
                .dataOrNull
                ?.list
                ?.find { news: News -> news.id == state.id.toLong() }
                ?.let { news: News ->
                    newsBookmarksFeature.addBookmark(news = news.toBookmarkNews())
                }
        } else {
            // Removal needs only the id, so it does not depend on the current news list.
            newsBookmarksFeature.removeBookmark(id = state.id.toLong())
        }
    }

    /**
     * Logs the click, then opens the article link in a custom tab with a share action button.
     */
    override fun onClickItem(state: NewsItemState) {
        appEventsFeature.logEvent(
            AppEvent.OnNewsClickArticle(
                newsId = state.id
            )
        )
        router.navigateTo(
            uiCustomTabsFeature.getActivityScreen(
                params = CustomTabsParams(
                    url = state.linkUrl,
                    actionButtonMode = ActionButtonMode.Share
                )
            )
        )
    }

    /**
     * Same event and destination as onShowMore.
     */
    override fun onClickTitle() {
        appEventsFeature.logEvent(
            AppEvent.OnNewsShowMore
        )
        openNewsList()
    }

    /**
     * Reloads news and refreshes bookmark ids; results arrive through the combined flows rather
     * than being returned here.
     */
    override fun onRetry() {
        newsFeature.loadOrRefresh()
        newsBookmarksFeature.refresh()
    }

    /**
     * Opens the system share chooser with the article link as plain text.
     */
    override fun onShare(state: NewsItemState) {
        appEventsFeature.logEvent(
            AppEvent.OnNewsShare(
                newsId = state.id
            )
        )
        router.navigateTo(
            Screens.shareChooser(
                text = state.linkUrl
            )
        )
    }

    override fun onShowMore() {
        appEventsFeature.logEvent(
            AppEvent.OnNewsShowMore
        )
        openNewsList()
    }

    companion object
}
