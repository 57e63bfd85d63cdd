/*
 * Turns the coin news for the widget's ticker into one view state for the news list, and passes
 * user actions back to the features. The news, bookmark id, login and language flows are combined
 * and mapped on the main dispatcher through toViewState and buildNewsList. The result passes
 * through a minimum-duration step and is held in an eagerly started StateFlow seeded from the
 * features' current values. The feature for the ticker is fetched once at construction and removed
 * from the shared registry in onCleared, so each instance uses it for its whole lifetime.
 * Lifecycle callbacks drive loading: init and onStart call loadOrRefresh, bookmark ids are
 * refreshed on start and reset on pause.
 */
package com.jalveno.app.widget.news.coin.ui

import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.fromTimestamp
import com.jalveno.app.base.presentation.setMinStateOfTypeDuration
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.explore.news.NewsItemState
import com.jalveno.app.compose.feature.explore.news.NewsListItem
import com.jalveno.app.compose.feature.explore.news.NewsListState
import com.jalveno.app.compose.feature.explore.news.PublicationTime
import com.jalveno.app.compose.feature.explore.news.providers.ProviderImageState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.news.coin.storage.ExploreNewsCoinFeatures
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsData
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.jalveno.app.sdk.api.explore.news.main.entity.dataOrNull
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.ids
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.isLoadingOrRefreshing
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.news.coin.NewsCoinWidgetParams
import com.jalveno.app.widget.news.coin.R
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class NewsCoinViewModelImpl @Inject constructor(
    private val loginFeature: AuthLoginFeature,
    private val newsCoinFeatures: ExploreNewsCoinFeatures,
    private val newsBookmarksFeature: NewsBookmarksFeature,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val uiCustomTabsFeature: UiCustomTabsFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val appEventsFeature: AppEventsFeature,
    private val languagesFeature: LanguagesFeature,
    private val router: FlowRouter,
    private val dispatchers: Dispatchers,
    private val params: NewsCoinWidgetParams,
) : NewsCoinViewModel() {

    /**
     * Keys for the period header rows, kept constant so each header keeps the same identity each
     * time the list is rebuilt.
     */
    companion object {
        private const val NEWS_ITEM_TODAY_ID = "today"
        private const val NEWS_ITEM_YESTERDAY_ID = "yesterday"
        private const val NEWS_ITEM_PREVIOUSLY_ID = "previously"
    }

    /**
     * Must stay declared above viewStateFlow and init, because property initializers and init
     * blocks run top to bottom and both read this field while the object is being built.
     */
    private val newsCoinFeature = newsCoinFeatures.getFeatureByTicker(ticker = params.ticker)

    /**
     * Any emission from the four sources rebuilds the whole state, and the language value is
     * ignored, so a language change alone still yields a fresh state. The 1000 ms step gets
     * isContentReady as its filter. The initial value for stateIn is computed at once from the
     * current values of three sources, so uiState holds a value before any flow emits.
     */
    private val viewStateFlow =
        combine(
            flow = newsCoinFeature.state,
            flow2 = newsBookmarksFeature.idsState,
            flow3 = loginFeature.state,
            flow4 = languagesFeature.state,
            transform = { newsState, bookmarkIds, loginState, _ ->
                withContext(dispatchers.mainDispatcher()) {
                    toViewState(
                        newsState = newsState,
                        bookmarkedIdsState = bookmarkIds,
                        loginState = loginState,
                    )
                }
            },
        ).setMinStateOfTypeDuration(
            duration = 1.seconds.inWholeMilliseconds,
            dispatcher = dispatchers.mainDispatcher(),
            filter = ::isContentReady,
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue =
                toViewState(
                    newsState = newsCoinFeature.state.value,
                    bookmarkedIdsState = newsBookmarksFeature.idsState.value,
                    loginState = loginFeature.state.value,
                ),
        )

    /**
     * Starts loading as soon as the view model exists, before any lifecycle callback arrives.
     */
    init {
        // The load runs again on every onStart.
        newsCoinFeature.loadOrRefresh()
    }

    /**
     * Maps each NewsDataState case to a list state, and None is shown the same as EmptyAndLoading.
     * For Data, DataAndRefreshError, DataAndLoadingMore and DataAndLoadMoreError, isRefreshing
     * comes from the bookmark ids state, not the news state; only DataAndRefreshing forces it to
     * true. More items are offered only to authorized users when hasMore is set. Paging is
     * switched off while refreshing, while loading more and after a load-more error.
     */
    private fun toViewState(
        newsState: NewsDataState,
        bookmarkedIdsState: NewsBookmarkIdsState,
        loginState: LoginState,
    ): NewsCoinViewState {
        val bookmarkedIds = bookmarkedIdsState.ids
        val isRefreshing = bookmarkedIdsState.isLoadingOrRefreshing
        val isAuthorized = loginState.isAuthorized

        val listState =
            when (newsState) {
                is NewsDataState.None, is NewsDataState.EmptyAndLoading ->
                    NewsListState.EmptyAndLoading
                is NewsDataState.EmptyAndError ->
                    NewsListState.EmptyAndError(
                        imageId =
                            if (newsState.error.isRecoverable) {
                                // A recoverable error gets this icon and any other error the one
                                // below; the message text is taken from the error as it is.
                                R.drawable.ic_widget_coin_news_no_internet_24dp
                            } else {
                                R.drawable.ic_widget_coin_news_no_connection_24dp
                            },
                        message = newsState.error.message,
                    )
                is NewsDataState.Empty ->
                    NewsListState.Empty(
                        imageId = R.drawable.ic_widget_coin_news_no_news_24dp,
                        title = R.string.widget_coin_news_no_news_title.toTextResource(),
                        message = R.string.widget_coin_news_no_news_description.toTextResource(),
                        actionText = R.string.widget_coin_news_refresh.toTextResource(),
                    )
                is NewsDataState.Data ->
                    NewsListState.Data(
                        items =
                            buildNewsList(
                                newsData = newsState.content,
                                isAuthorized = isAuthorized,
                                bookmarkedIds = bookmarkedIds,
                                isLoadingMore = false,
                            ),
                        isRefreshing = isRefreshing,
                        canLoadMoreItems = isAuthorized && newsState.content.hasMore,
                        shouldScrollToTop = false,
                    )
                is NewsDataState.DataAndRefreshing ->
                    NewsListState.Data(
                        items =
                            buildNewsList(
                                newsData = newsState.content,
                                isAuthorized = isAuthorized,
                                bookmarkedIds = bookmarkedIds,
                                isLoadingMore = false,
                            ),
                        isRefreshing = true,
                        canLoadMoreItems = false,
                        shouldScrollToTop = false,
                    )
                is NewsDataState.DataAndRefreshError ->
                    NewsListState.Data(
                        items =
                            buildNewsList(
                                newsData = newsState.content,
                                isAuthorized = isAuthorized,
                                bookmarkedIds = bookmarkedIds,
                                isLoadingMore = false,
                            ),
                        isRefreshing = isRefreshing,
                        canLoadMoreItems = isAuthorized && newsState.content.hasMore,
                        shouldScrollToTop = false,
                    )
                is NewsDataState.DataAndLoadingMore ->
                    NewsListState.Data(
                        items =
                            buildNewsList(
                                newsData = newsState.content,
                                isAuthorized = isAuthorized,
                                bookmarkedIds = bookmarkedIds,
                                isLoadingMore = true,
                            ),
                        isRefreshing = isRefreshing,
                        canLoadMoreItems = false,
                        shouldScrollToTop = false,
                    )
                is NewsDataState.DataAndLoadMoreError ->
                    NewsListState.Data(
                        items =
                            buildNewsList(
                                newsData = newsState.content,
                                isAuthorized = isAuthorized,
                                bookmarkedIds = bookmarkedIds,
                                isLoadingMore = false,
                            ),
                        isRefreshing = isRefreshing,
                        canLoadMoreItems = false,
                        shouldScrollToTop = false,
                    )
            }

        return NewsCoinViewState(
            listState = listState,
        )
    }

    /**
     * Flattens the news into list rows: a period header before the first item of each period, one
     * row per news item, then an optional loading row and, for guests, an auth row. Example: for
     * an authorized user with items from today, today, yesterday and earlier, the result is
     * [Today, n0, n1, Yesterday, n2, Previously, n3]. If no item is from yesterday, the Yesterday
     * header is simply left out.
     */
    private fun buildNewsList(
        newsData: NewsData,
        isAuthorized: Boolean,
        bookmarkedIds: List<Long>?,
        isLoadingMore: Boolean,
    ): PersistentList<NewsListItem> {
        val sanitizedNews = mutableListOf<NewsListItem>()
        // Unauthorized users only see the first 10 items
        val newsList = newsData.list.take(if (isAuthorized) newsData.list.size else 10)

        // endOfYesterday is atEndOfDay applied to the instant exactly one day before now, and
        // dayBeforeYesterday is the same taken one more day back. Items after endOfYesterday count
        // as today, items between the two bounds as yesterday, and the rest as previously.
        val oneDayMillis = 1.days.inWholeMilliseconds
        val endOfYesterday = Date(System.currentTimeMillis() - oneDayMillis).atEndOfDay()
        val dayBeforeYesterday = Date(endOfYesterday.time - oneDayMillis).atEndOfDay()

        // indexOfFirst gives -1 when no item falls in a period, and forEachIndexed never yields
        // -1, so that header is skipped. Headers go only at the first match and items are not
        // regrouped, so in a list that is not newest first, later items of a period show under
        // another period's header.
        val newsItemTodayPosition = newsList.indexOfFirst { it.publishedAt.isAfterDate(endOfYesterday) }
        val newsItemYesterdayPosition = newsList.indexOfFirst { !it.publishedAt.isAfterDate(endOfYesterday) && it.publishedAt.isAfterDate(dayBeforeYesterday) }
        val newsItemPreviouslyPosition = newsList.indexOfFirst { !it.publishedAt.isAfterDate(dayBeforeYesterday) }

        // when takes only the first matching branch, so at most one header goes before any single
        // item.
        newsList.forEachIndexed { index, news ->
            when (index) {
                newsItemTodayPosition -> {
                    sanitizedNews.add(
                        NewsListItem.PeriodTitleItem(
                            key = NEWS_ITEM_TODAY_ID,
                            textId = R.string.widget_coin_news_item_period_today_title_text,
                        ),
                    )
                }
                newsItemYesterdayPosition -> {
                    sanitizedNews.add(
                        NewsListItem.PeriodTitleItem(
                            key = NEWS_ITEM_YESTERDAY_ID,
                            textId = R.string.widget_coin_news_item_period_yesterday_title_text,
                        ),
                    )
                }
                newsItemPreviouslyPosition -> {
                    sanitizedNews.add(
                        NewsListItem.PeriodTitleItem(
                            key = NEWS_ITEM_PREVIOUSLY_ID,
                            textId = R.string.widget_coin_news_item_period_previously_title_text,
                        ),
                    )
                }
            }
            // A null bookmarkedIds gives a null isBookmark; otherwise the id is found by a linear
            // search over the ids.
            sanitizedNews.add(
                NewsListItem.NewsItem(
                    state = news.toNewsItemState(
                        isAuthorized = isAuthorized,
                        isBookmark = bookmarkedIds?.any { it == news.id },
                        endOfYesterday = endOfYesterday,
                    ),
                ),
            )
        }
        // The loading row follows all news and comes before the auth row, so for guests the auth
        // row is always last.
        if (isLoadingMore) sanitizedNews.add(NewsListItem.LoadingMoreItem)
        if (!isAuthorized) sanitizedNews.add(NewsListItem.AuthItem)
        return sanitizedNews.toPersistentList()
    }

    /**
     * The id becomes a string here, and onBookmark parses it back with toLong. The fallback letter
     * is the uppercased first character of the provider name, or an empty string when the name is
     * empty. For guests the bookmark flag is null, whatever the ids say.
     */
    private fun News.toNewsItemState(
        isAuthorized: Boolean,
        isBookmark: Boolean?,
        endOfYesterday: Date,
    ): NewsItemState {
        return NewsItemState(
            id = id.toString(),
            linkUrl = linkUrl,
            providerName = providerName,
            providerImageState =
                ProviderImageState(
                    url = providerImageUrl,
                    fallbackLetter =
                        providerName.firstOrNull()?.toString()?.uppercase()
                            .orEmpty(),
                ),
            publicationTime = getPublicationTime(news = this@toNewsItemState, endOfYesterday = endOfYesterday),
            isBookmark = if (isAuthorized) isBookmark else null,
            posterUrl = posterUrl,
            title = title,
            description = description,
        )
    }

    /**
     * Returns null when there is no publication instant. Items at or before endOfYesterday get an
     * absolute date. Newer items get a relative time rounded down, so 150 minutes ago reads as 2
     * hours and 59 minutes ago as 59 minutes.
     */
    private fun getPublicationTime(
        news: News,
        endOfYesterday: Date,
    ): PublicationTime? {
        val publishedAt = news.publishedAt ?: return null
        return if (!publishedAt.after(endOfYesterday)) {
            PublicationTime.Date(publishedAt.time.fromTimestamp())
        } else {
            val differenceInMillis: Long = System.currentTimeMillis() - publishedAt.time
            PublicationTime.Time(
                    if (differenceInMillis >= 1.hours.inWholeMilliseconds) {
                        val hours = (differenceInMillis / 1.hours.inWholeMilliseconds)
                        TextResource.StringResSource(R.string.widget_coin_news_item_period_time_hour_text, hours)
                    } else {
                        // Values below one minute are raised to 1, so 30 seconds ago reads as 1
                        // minute. A slightly future instant, whose difference is negative, also
                        // reads as 1 minute.
                        val minutes = (differenceInMillis / 1.minutes.inWholeMilliseconds).coerceAtLeast(minimumValue = 1)
                        TextResource.StringResSource(R.string.widget_coin_news_item_period_time_minute_text, minutes)
                    },
            )
        }
    }

    /**
     * True only for a Data list that is refreshing and for EmptyAndLoading; every other state,
     * including errors and idle data, gives false. It is the filter handed to the minimum-duration
     * step.
     */
    private fun isContentReady(prismViewState: NewsCoinViewState): Boolean {
        return when (val listState = prismViewState.listState) {
            is NewsListState.Data -> listState.isRefreshing
            is NewsListState.EmptyAndLoading -> true
            else -> false
        }
    }

    override val uiState: StateFlow<NewsCoinViewState> = viewStateFlow

    /**
     * Logs the share event, then opens the system chooser with the article link as plain text.
     */
    override fun onShare(articleState: NewsItemState) {
        val item = articleState
        appEventsFeature.logEvent(
            event =
                AppEvent.OnNewsShare(
                    newsId = item.id,
                ),
        )
        router.navigateTo(Screens.shareAction(text = item.linkUrl))
    }

    /**
     * Only an explicit false adds a bookmark; true and null both take the removal branch. Adding
     * needs the full News object, so it is looked up by id in the feature's current data. If that
     * data is missing or no longer holds the item, nothing is added. Removing needs only the id.
     */
    override fun onBookmark(articleState: NewsItemState) {
        val item = articleState
        if (item.isBookmark == false) {
            appEventsFeature.logEvent(
                event =
                    AppEvent.OnNewsAddBookmark(
                        newsId = item.id,
                        ticker = params.ticker,
                    ),
            )
            newsCoinFeature.state.value.dataOrNull
                ?.list
                ?.firstOrNull { it.id == item.id.toLong() }
                ?.let {
                    newsBookmarksFeature.addBookmark(news = it.toBookmarkableNews())
                }
        } else {
            newsBookmarksFeature.removeBookmark(id = item.id.toLong())
        }
    }

    /**
     * Logs the click together with the ticker, then opens the link in a custom tab whose action
     * button is Share.
     */
    override fun onClickItem(articleState: NewsItemState) {
        val item = articleState
        appEventsFeature.logEvent(
            event =
                AppEvent.OnNewsClickArticle(
                    newsId = item.id,
                    ticker = params.ticker,
                ),
        )
        router.navigateTo(
                uiCustomTabsFeature.getActivityScreen(
                    params =
                        CustomTabsParams(
                            url = item.linkUrl,
                            actionButtonMode = ActionButtonMode.Share,
                        ),
                ),
        )
    }

    /**
     * Navigates with the router from uiTopFlowFeature, not with the injected router used by the
     * other actions.
     */
    override fun onStartAuth() {
        uiTopFlowFeature.getFlowRouter().navigateTo(uiAuthFlowFeature.getFragmentScreen())
    }

    override fun onLoadMore() {
        newsCoinFeature.loadMore()
    }

    /** The list has scrolled back to its top after a refresh: nothing is left to do here. */
    override fun onScrolledToTop() = Unit

    override fun onRetry() {
        newsCoinFeature.reloadOrRefreshIfError()
    }

    /**
     * Bookmark ids are reset before news is loaded or refreshed. Unlike onStart, this does not
     * call refresh on the bookmarks.
     */
    override fun onRefresh() {
        newsBookmarksFeature.reset()
        newsCoinFeature.loadOrRefresh()
    }

    /**
     * Bookmark ids are refreshed only when the login state says authorized at the time of the
     * call; news is reloaded for every user.
     */
    override fun onStart() {
        if (loginFeature.state.value.isAuthorized) {
            newsBookmarksFeature.refresh()
        }
        newsCoinFeature.loadOrRefresh()
    }

    /** The coin news feature keeps nothing running between loads, so there is nothing to stop. */
    override fun onStop() = Unit

    /**
     * Clears the bookmark ids on pause; onStart refreshes them again for authorized users.
     */
    override fun onPause() {
        newsBookmarksFeature.reset()
    }

    /**
     * Releases the per-ticker feature fetched at construction. Once this runs, the feature should
     * not be used again.
     */
    override fun onCleared() {
        newsCoinFeatures.remove(ticker = params.ticker)
    }
}
