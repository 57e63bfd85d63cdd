/*
 * Builds the news list screen's state by combining news, bookmark ids, login and language state
 * into one NewsViewState, and turns news and bookmark events into one-shot NewsViewEvent messages
 * such as errors and a filters-updated notice. The three observers start in init and run in
 * viewModelScope. observeData rebuilds the whole state through createViewState on each upstream
 * change, while hideLoadingMore edits the current state directly. Clicks either call the news and
 * bookmark features or navigate; filters and login go through the top-flow router, and other
 * screens go through the injected router. Error events carry an ErrorTag, so each HideError clears
 * only the message shown for the same news list, bookmark list or single bookmark id.
 */
package com.jalveno.app.ui.feature.explore.news.ui

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.explore.news.main.entity.News
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsData
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsState
import com.jalveno.app.sdk.api.explore.news.main.entity.dataOrNull
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksEvent
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.ids
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.isLoadingOrRefreshing
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.explore.news.bookmarks.UiExploreNewsBookmarksFeature
import com.jalveno.app.ui.api.explore.news.main.filters.UiExploreNewsFiltersFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.explore.news.R
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import java.util.Date
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds no list data of its own: every field of the screen state is derived from the injected
 * features' state flows, and mutableViewState is the only place the result is kept.
 */
internal class NewsViewModel @Inject constructor(
    private val loginFeature: AuthLoginFeature,
    private val newsFeature: ExploreNewsFeature,
    private val newsBookmarksFeature: NewsBookmarksFeature,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val uiCustomTabsFeature: UiCustomTabsFeature,
    private val uiExploreNewsFiltersFeature: UiExploreNewsFiltersFeature,
    private val uiBookmarksFeature: UiExploreNewsBookmarksFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val appEventsFeature: AppEventsFeature,
    private val languagesFeature: LanguagesFeature,
    private val router: FlowRouter,
    private val dispatchers: Dispatchers,
) : ViewModel() {

    /**
     * Seeded synchronously from the current values of the three state flows, so viewState has a
     * usable value before observeData first emits. shouldScrollToTop starts false because there is
     * no earlier state to compare with.
     */
    private val mutableViewState = MutableStateFlow(
        createViewState(
            newsState = newsFeature.state.value,
            bookmarkedIdsState = newsBookmarksFeature.idsState.value,
            loginState = loginFeature.state.value,
            shouldScrollToTop = false,
        ),
    )

    /**
     * Exposes the same flow under the read-only StateFlow type. Writes happen only in
     * observeData's onEach and in hideLoadingMore.
     */
    val viewState: StateFlow<NewsViewState>
        get() =
            mutableViewState

    /**
     * UNLIMITED keeps every unread event in order, so a burst of sends drops none of them. A
     * send here never suspends. receiveAsFlow hands each event to only one collector.
     */
    private val eventsChannel = Channel<NewsViewEvent>(Channel.UNLIMITED)

    /**
     * Collectors receive ShowRecoverableError, ShowUnrecoverableError, HideError and
     * ShowSuccessMessage values in the order they were sent.
     */
    val events: Flow<NewsViewEvent> = eventsChannel.receiveAsFlow()

    init {
        // Bookmark ids are fetched only for an authorized user. For anyone else,
        // createNewsItemState sets every item's bookmark flag to null.
        if (loginFeature.state.value.isAuthorized()) {
            newsBookmarksFeature.refresh()
        }

        // Each observer launches its own coroutine in viewModelScope, so all three are cancelled
        // when the view model is cleared.
        observeData()
        observeNewsEvents()
        observeBookmarkedNewsIdsEvents()
    }

    /**
     * Maps each bookmark-id event to a screen event. List-wide load and refresh outcomes use
     * ErrorTag.IdsList. Add and delete outcomes use ErrorTag.IdsListMutation with the news id, so
     * an error for one bookmark is hidden only by a later event for that same id.
     */
    private fun observeBookmarkedNewsIdsEvents() {
        newsBookmarksFeature.idsEvents
            .onEach { event ->
                when (event) {
                    is NewsBookmarksEvent.IdsList.LoadError -> {
                        // The bookmark error is reported only when the news content has data.
                        // Otherwise the else branch below runs and nothing is shown.
                        if (newsFeature.state.value.content.dataOrNull != null) {
                            // A recoverable error gets a retry action wired to onRetry, which
                            // resets bookmarks and reloads news. An unrecoverable one carries only
                            // the message.
                            if (event.error.isRecoverable) {
                                eventsChannel.send(
                                    NewsViewEvent.ShowRecoverableError(
                                        message = event.error.message,
                                        onRetry = ::onRetry,
                                        tag = ErrorTag.IdsList,
                                    ),
                                )
                            } else {
                                eventsChannel.send(
                                    NewsViewEvent.ShowUnrecoverableError(
                                        message = event.error.message,
                                        tag = ErrorTag.IdsList,
                                    ),
                                )
                            }
                        } else {
                            // Without news data the failure is not reported. The 500 ms delay
                            // suspends this collector, so later bookmark events wait until reset
                            // has been called on the bookmark feature.
                            delay(500)
                            newsBookmarksFeature.reset()
                        }
                    }

                    is NewsBookmarksEvent.IdsList.Loading,
                    is NewsBookmarksEvent.IdsList.LoadSuccess,
                    is NewsBookmarksEvent.IdsList.RefreshSuccess,
                    is NewsBookmarksEvent.IdsList.Refreshing,
                    -> {
                        // Any new load or refresh activity clears the list-wide bookmark error
                        // shown earlier under the same tag.
                        eventsChannel.send(
                            NewsViewEvent.HideError(
                                tag = ErrorTag.IdsList,
                            ),
                        )
                    }

                    is NewsBookmarksEvent.IdsList.RefreshError -> {
                        // Same rule as LoadError: the error is shown only while news data is
                        // present; otherwise the bookmark feature is reset quietly after 500 ms.
                        if (newsFeature.state.value.content.dataOrNull != null) {
                            if (event.error.isRecoverable) {
                                eventsChannel.send(
                                    NewsViewEvent.ShowRecoverableError(
                                        message = event.error.message,
                                        onRetry = ::onRetry,
                                        tag = ErrorTag.IdsList,
                                    ),
                                )
                            } else {
                                eventsChannel.send(
                                    NewsViewEvent.ShowUnrecoverableError(
                                        message = event.error.message,
                                        tag = ErrorTag.IdsList,
                                    ),
                                )
                            }
                        } else {
                            delay(500)
                            newsBookmarksFeature.reset()
                        }
                    }

                    is NewsBookmarksEvent.IdsList.Adding ->
                        eventsChannel.send(
                            NewsViewEvent.HideError(
                                tag = ErrorTag.IdsListMutation(event.id),
                            ),
                        )

                    is NewsBookmarksEvent.IdsList.AdditionSuccess ->
                        eventsChannel.send(
                            NewsViewEvent.HideError(
                                tag = ErrorTag.IdsListMutation(event.id),
                            ),
                        )

                    is NewsBookmarksEvent.IdsList.DeletingEvent ->
                        eventsChannel.send(
                            NewsViewEvent.HideError(
                                tag = ErrorTag.IdsListMutation(event.id),
                            ),
                        )

                    is NewsBookmarksEvent.IdsList.DeletionSuccess ->
                        eventsChannel.send(
                            NewsViewEvent.HideError(
                                tag = ErrorTag.IdsListMutation(event.id),
                            ),
                        )

                    is NewsBookmarksEvent.IdsList.AdditionError -> {
                        // Retry first redoes the failed add. Passing isBookmark = false sends
                        // applyBookmarkChange down its add path, and then onRetry resets the
                        // bookmark ids and reloads news. The add happens again only if the item
                        // with event.id is still in the loaded news list.
                        if (event.error.isRecoverable) {
                            eventsChannel.send(
                                NewsViewEvent.ShowRecoverableError(
                                    message = event.error.message,
                                    onRetry = {
                                        applyBookmarkChange(isBookmark = false, id = event.id)
                                        onRetry()
                                    },
                                    tag = ErrorTag.IdsListMutation(event.id),
                                ),
                            )
                        } else {
                            // There is no retry action here. The message stays under this id's tag
                            // until an Adding, DeletingEvent or success event for the same id
                            // sends HideError.
                            eventsChannel.send(
                                NewsViewEvent.ShowUnrecoverableError(
                                    message = event.error.message,
                                    tag = ErrorTag.IdsListMutation(event.id),
                                ),
                            )
                        }
                    }

                    is NewsBookmarksEvent.IdsList.DeletionError -> {
                        // Mirror of the add case: isBookmark = true makes applyBookmarkChange call
                        // removeBookmark again for event.id before the general onRetry runs.
                        if (event.error.isRecoverable) {
                            eventsChannel.send(
                                NewsViewEvent.ShowRecoverableError(
                                    message = event.error.message,
                                    onRetry = {
                                        applyBookmarkChange(isBookmark = true, id = event.id)
                                        onRetry()
                                    },
                                    tag = ErrorTag.IdsListMutation(event.id),
                                ),
                            )
                        } else {
                            eventsChannel.send(
                                NewsViewEvent.ShowUnrecoverableError(
                                    message = event.error.message,
                                    tag = ErrorTag.IdsListMutation(event.id),
                                ),
                            )
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Rebuilds the view state whenever any of the four flows emits; combine waits until each flow
     * has a value, then reruns transform with the latest value of all four. The built states pass
     * through setMinStateOfTypeDuration, with 1000 as the duration and isLoadingState as the
     * filter, before being stored in mutableViewState.
     */
    private fun observeData() {
        // languagesFeature.state serves only as a trigger. Its value is dropped, but each change
        // still reruns createViewState, which also recomputes publication times against the
        // current clock.
        combine(
            flow = newsFeature.state,
            flow2 = newsBookmarksFeature.idsState,
            flow3 = loginFeature.state,
            flow4 = languagesFeature.state,
            transform = { newsState, bookmarksState, loginState, _ ->
                withContext(dispatchers.mainDispatcher()) {
                    // Runs on the main dispatcher, where viewModelScope's onEach also writes, so
                    // the read of mutableViewState sees the last stored state. shouldScrollToTop
                    // is true only on the step from an EmptyAndLoading list to plain Data content,
                    // such as the first successful load. A step to DataAndRefreshing, or any step
                    // from an existing Data list, keeps it false.
                    createViewState(
                        newsState = newsState,
                        bookmarkedIdsState = bookmarksState,
                        loginState = loginState,
                        shouldScrollToTop = mutableViewState.value.listState is NewsListState.EmptyAndLoading &&
                            newsState.content is NewsDataState.Data,
                    )
                }
            },
        )
            .setMinStateOfTypeDuration(
                duration = 1000,
                dispatcher = dispatchers.mainDispatcher(),
                filter = { it.isLoadingState },
            )
            .onEach { mutableViewState.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * True for a Data list whose isRefreshing is set, which in createViewState means a news
     * refresh or a bookmark-id load, and for EmptyAndLoading. Empty, error and load-more-only
     * states are not counted.
     */
    private val NewsViewState.isLoadingState: Boolean
        get() =
            (this.listState is NewsListState.Data && this.listState.isRefreshing) ||
                this.listState is NewsListState.EmptyAndLoading

    /**
     * Turns news feature events into screen events under ErrorTag.NewsList. Progress and success
     * events hide the news error, load-more and refresh failures show it, and a filters change
     * shows a success message.
     */
    private fun observeNewsEvents() {
        newsFeature.events
            .onEach { event ->
                when (event) {
                    is NewsEvent.LoadingMore,
                    is NewsEvent.LoadMoreSuccess,
                    is NewsEvent.Refreshing,
                    is NewsEvent.RefreshSuccess,
                    -> {
                        // Starting or finishing a load-more or refresh clears any news error still
                        // shown.
                        eventsChannel.send(
                            NewsViewEvent.HideError(
                                tag = ErrorTag.NewsList,
                            ),
                        )
                    }

                    is NewsEvent.LoadMoreError -> {
                        // Load-more and refresh failures are handled the same way: only
                        // recoverable causes get the onRetry action.
                        if (event.cause.isRecoverable) {
                            eventsChannel.send(
                                NewsViewEvent.ShowRecoverableError(
                                    message = event.cause.message,
                                    onRetry = ::onRetry,
                                    tag = ErrorTag.NewsList,
                                ),
                            )
                        } else {
                            eventsChannel.send(
                                NewsViewEvent.ShowUnrecoverableError(
                                    message = event.cause.message,
                                    tag = ErrorTag.NewsList,
                                ),
                            )
                        }
                    }

                    is NewsEvent.NewFiltersApplied -> {
                        // Sent once for each NewFiltersApplied event. The message carries no
                        // ErrorTag, so no HideError sent from this class targets it.
                        eventsChannel.send(
                            NewsViewEvent.ShowSuccessMessage(
                                message = R.string.feature_explore_news_filters_updated.toTextResource(),
                            ),
                        )
                    }

                    is NewsEvent.RefreshError -> {
                        // Unlike bookmark errors, news refresh errors are sent whether or not news
                        // data is loaded. An empty list also shows its error through the
                        // EmptyAndError list state.
                        if (event.cause.isRecoverable) {
                            eventsChannel.send(
                                NewsViewEvent.ShowRecoverableError(
                                    message = event.cause.message,
                                    onRetry = ::onRetry,
                                    tag = ErrorTag.NewsList,
                                ),
                            )
                        } else {
                            eventsChannel.send(
                                NewsViewEvent.ShowUnrecoverableError(
                                    message = event.cause.message,
                                    tag = ErrorTag.NewsList,
                                ),
                            )
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Leaves through the injected router, not through the top-flow router used for filters and
     * login.
     */
    fun onBackClick() {
        router.exit()
    }

    /**
     * isBookmark is null when the user is not authorized or when the bookmark ids are null. Null
     * is treated as false, so such a click takes the add path. The id string was made by
     * Long.toString in createNewsItemState, so toLong parses it back to the same value.
     */
    fun onBookmarkClick(state: NewsItemState) {
        applyBookmarkChange(
            isBookmark = state.isBookmark ?: false,
            id = state.id.toLong(),
        )
    }

    /**
     * isBookmark is the item's current state: true removes the bookmark and false adds it. The
     * call only starts the change; its outcome arrives later as an IdsList event, handled in
     * observeBookmarkedNewsIdsEvents.
     */
    private fun applyBookmarkChange(
        isBookmark: Boolean,
        id: Long,
    ) {
        if (isBookmark) {
            newsBookmarksFeature.removeBookmark(
                id = id,
            )
        } else {
            // Only additions are logged, and the event is logged even when the item is not found
            // below.
            appEventsFeature.logEvent(
                event = AppEvent.OnNewsAddBookmark(
                    newsId = id.toString(),
                ),
            )

            // addBookmark needs the full news item, so the item is looked up by id in the current
            // news data. If there is no data or no matching id, no bookmark is added.
            newsFeature.state.value.content.dataOrNull
                ?.list
                ?.find { it.id == id }
                ?.let { newsItem ->
                    newsBookmarksFeature.addBookmark(
                        news = newsItem.toBookmarkNews(),
                    )
                }
        }
    }

    /**
     * Opens the bookmarks screen within this screen's own router flow.
     */
    fun onBookmarksClick() {
        router.navigateTo(screen = uiBookmarksFeature.createAnimatedScreen())
    }

    fun onFiltersClick() {
        appEventsFeature.logEvent(
            event = AppEvent.OnNewsClickFilters,
        )
        // Filters open in the top-level flow obtained from uiTopFlowFeature, not in this screen's
        // router.
        uiTopFlowFeature.getFlowRouter().navigateTo(
            screen = uiExploreNewsFiltersFeature.createScreen(),
        )
    }

    fun onArticleClick(state: NewsItemState) {
        appEventsFeature.logEvent(
            event = AppEvent.OnNewsClickArticle(
                newsId = state.id,
            ),
        )
        // The article opens in a custom tab whose action button is set to share mode, with the
        // item's link as the URL.
        router.navigateTo(
            uiCustomTabsFeature.getActivityScreen(
                params = CustomTabsParams(
                    url = state.linkUrl,
                    actionButtonMode = ActionButtonMode.Share,
                ),
            ),
        )
    }

    /**
     * Called without checks here. The list learns whether more can be loaded through
     * canLoadMoreItems, which is false while loading more, while refreshing and after a load-more
     * error.
     */
    fun onLoadMore() {
        newsFeature.loadMore()
    }

    /**
     * Uses the same loadOrRefresh call as onResumed, but does not refresh bookmark ids.
     */
    fun onRefreshClick() {
        newsFeature.loadOrRefresh()
    }

    /**
     * Bookmark ids are refreshed only for an authorized user, while news is loaded or refreshed on
     * every resume.
     */
    fun onResumed() {
        if (loginFeature.state.value.isAuthorized()) {
            newsBookmarksFeature.refresh()
        }
        newsFeature.loadOrRefresh()
    }

    /**
     * Shared retry action for every recoverable error. The bookmark feature is reset first, and
     * then the news feature is asked to reload or to refresh after an error.
     */
    fun onRetry() {
        newsBookmarksFeature.reset()
        newsFeature.reloadOrRefreshIfError()
    }

    fun onScreenShown() {
        appEventsFeature.logEvent(
            event = AppEvent.OnScreenShow(
                screen = AppEventScreen.EXPLORE_NEWS,
            ),
        )
    }

    /**
     * Only a Data list carries shouldScrollToTop, so the other three list states are left as they
     * are. The next state built in observeData sets the flag again by its own rule.
     */
    fun hideLoadingMore() {
        when (val listState = mutableViewState.value.listState) {
            is NewsListState.Empty -> {
                /* no-op */
            }

            is NewsListState.EmptyAndError -> {
                /* no-op */
            }

            is NewsListState.EmptyAndLoading -> {
                /* no-op */
            }

            is NewsListState.Data -> {
                // Writes to mutableViewState directly, outside the combine pipeline, and changes
                // only the flag, keeping items and the other fields.
                mutableViewState.value = mutableViewState.value.copy(
                    listState = listState.copy(
                        shouldScrollToTop = false,
                    ),
                )
            }
        }
    }

    fun onShareClick(
        state: NewsItemState,
    ) {
        appEventsFeature.logEvent(
            event = AppEvent.OnNewsShare(
                newsId = state.id,
            ),
        )
        // Opens a share screen with the article link as the text, after logging the share event.
        router.navigateTo(
            screen = Screens.shareScreen(
                text = state.linkUrl,
            ),
        )
    }

    /**
     * Resets the bookmark feature when the screen stops. onResumed refreshes the ids again for an
     * authorized user.
     */
    fun onStop() {
        newsBookmarksFeature.reset()
    }

    /**
     * Login opens from the top-level flow, like filters, rather than from this screen's router.
     */
    fun onLoginClick() {
        uiTopFlowFeature.getFlowRouter().navigateTo(
            screen = uiAuthFlowFeature.getFragmentScreen(),
        )
    }

    /**
     * Maps the news data state to one list state. In branches with data, isRefreshing follows the
     * bookmark-id loading flag, except in DataAndRefreshing, where it is always true. Load more is
     * offered only in Data and DataAndRefreshError, and only for an authorized user when hasMore
     * is set.
     */
    private fun createViewState(
        newsState: NewsState,
        bookmarkedIdsState: NewsBookmarkIdsState,
        loginState: LoginState,
        shouldScrollToTop: Boolean,
    ): NewsViewState {
        val isAuthorized = loginState.isAuthorized()
        // Passed on as a nullable list. When it is null, each item's isBookmark is null too.
        val bookmarkedNewsIdsList = bookmarkedIdsState.ids
        val isBookmarkedNewsIdsLoading = bookmarkedIdsState.isLoadingOrRefreshing
        when (val content = newsState.content) {
            is NewsDataState.None,
            is NewsDataState.EmptyAndLoading,
            -> {
                // None is handled like EmptyAndLoading. Filters stay hidden while nothing has
                // loaded, whatever the login state.
                return NewsViewState(
                    isAuthorized = isAuthorized,
                    listState = NewsListState.EmptyAndLoading,
                    filtersState = FiltersState.Hidden,
                )
            }

            is NewsDataState.EmptyAndError -> {
                // A recoverable error shows the no-connection image and any other error shows the
                // generic error image. The message comes from the error itself.
                return NewsViewState(
                    isAuthorized = isAuthorized,
                    listState = NewsListState.EmptyAndError(
                        imageId = if (content.error.isRecoverable) {
                            R.drawable.feature_explore_news_ic_no_connection
                        } else {
                            R.drawable.feature_explore_news_ic_error
                        },
                        message = content.error.message,
                    ),
                    filtersState = newsState.createFiltersState(isAuthorized),
                )
            }

            is NewsDataState.Empty -> {
                // An empty result gets fixed texts and a fixed image. The filters state is still
                // built, so filters can be shown over an empty list.
                return NewsViewState(
                    isAuthorized = isAuthorized,
                    listState = NewsListState.Empty(
                        imageId = R.drawable.feature_explore_news_ic_empty,
                        message = R.string.feature_explore_news_empty_message.toTextResource(),
                        actionText = R.string.feature_explore_news_empty_action.toTextResource(),
                    ),
                    filtersState = newsState.createFiltersState(isAuthorized),
                )
            }

            is NewsDataState.Data -> {
                // Plain data with nothing else in progress on the news side. Only the bookmark-id
                // loading flag can set isRefreshing here.
                return NewsViewState(
                    isAuthorized = isAuthorized,
                    listState = NewsListState.Data(
                        items = content.content.createListItems(
                            isAuthorized = isAuthorized,
                            bookmarkedIds = bookmarkedNewsIdsList,
                            isLoadingMore = false,
                        ),
                        isRefreshing = isBookmarkedNewsIdsLoading,
                        canLoadMoreItems = isAuthorized && content.content.hasMore,
                        shouldScrollToTop = shouldScrollToTop,
                    ),
                    filtersState = newsState.createFiltersState(isAuthorized),
                )
            }

            is NewsDataState.DataAndRefreshing -> {
                // A news refresh forces isRefreshing to true and keeps load more off until the
                // refresh ends.
                return NewsViewState(
                    isAuthorized = isAuthorized,
                    listState = NewsListState.Data(
                        items = content.content.createListItems(
                            isAuthorized = isAuthorized,
                            bookmarkedIds = bookmarkedNewsIdsList,
                            isLoadingMore = false,
                        ),
                        isRefreshing = true,
                        canLoadMoreItems = false,
                        shouldScrollToTop = shouldScrollToTop,
                    ),
                    filtersState = newsState.createFiltersState(isAuthorized),
                )
            }

            is NewsDataState.DataAndLoadingMore -> {
                // isLoadingMore = true appends a LoadingMoreItem to the rows, and canLoadMoreItems
                // is false, so a second load-more is not offered at the same time.
                return NewsViewState(
                    isAuthorized = isAuthorized,
                    listState = NewsListState.Data(
                        items = content.content.createListItems(
                            isAuthorized = isAuthorized,
                            bookmarkedIds = bookmarkedNewsIdsList,
                            isLoadingMore = true,
                        ),
                        isRefreshing = isBookmarkedNewsIdsLoading,
                        canLoadMoreItems = false,
                        shouldScrollToTop = shouldScrollToTop,
                    ),
                    filtersState = newsState.createFiltersState(isAuthorized),
                )
            }

            is NewsDataState.DataAndLoadMoreError -> {
                // After a load-more failure, load more stays off in this state. Recovery runs
                // through onRetry and reloadOrRefreshIfError.
                return NewsViewState(
                    isAuthorized = isAuthorized,
                    listState = NewsListState.Data(
                        items = content.content.createListItems(
                            isAuthorized = isAuthorized,
                            bookmarkedIds = bookmarkedNewsIdsList,
                            isLoadingMore = false,
                        ),
                        isRefreshing = isBookmarkedNewsIdsLoading,
                        canLoadMoreItems = false,
                        shouldScrollToTop = shouldScrollToTop,
                    ),
                    filtersState = newsState.createFiltersState(isAuthorized),
                )
            }

            is NewsDataState.DataAndRefreshError -> {
                // A failed refresh keeps the old items and, unlike a load-more failure, still
                // offers load more when hasMore is set.
                return NewsViewState(
                    isAuthorized = isAuthorized,
                    listState = NewsListState.Data(
                        items = content.content.createListItems(
                            isAuthorized = isAuthorized,
                            bookmarkedIds = bookmarkedNewsIdsList,
                            isLoadingMore = false,
                        ),
                        isRefreshing = isBookmarkedNewsIdsLoading,
                        canLoadMoreItems = isAuthorized && content.content.hasMore,
                        shouldScrollToTop = shouldScrollToTop,
                    ),
                    filtersState = newsState.createFiltersState(isAuthorized),
                )
            }
        }
    }

    /**
     * Filters are hidden unless the user is authorized and the providers feature is enabled.
     * Otherwise a Shown state is returned whose text either names the active count or is the plain
     * label.
     */
    private fun NewsState.createFiltersState(
        isAuthorized: Boolean,
    ): FiltersState {
        val filtersEnabled = isAuthorized && newsFeature.isProvidersFeatureEnabled()
        if (!filtersEnabled) {
            return FiltersState.Hidden
        }
        // hasDateFilter checks only startTime and hasProviderFilter checks only endTime. Each
        // needs nothing more than a non-null value.
        val hasDateFilter = filter.startTime != null
        val hasProviderFilter = filter.endTime != null
        // A null or empty providersConfig yields false; otherwise any false value counts. Example:
        // startTime null, endTime set, and providersConfig = {a: true, b: false} gives 1 + 1 = 2,
        // while an all-true map adds 0.
        val hasOptionsFilter =
            filter.providersConfig
                ?.takeIf { it.isNotEmpty() }
                ?.values
                ?.any { !it }
                ?: false
        // Date and provider filters together count as one active filter
        val activeFiltersCount =
            (if (hasDateFilter || hasProviderFilter) 1 else 0) +
                (if (hasOptionsFilter) 1 else 0)
        return FiltersState.Shown(
            text = if (activeFiltersCount > 0) {
                // The string shows the count, which is 1 or 2.
                TextResource.StringResSource(R.string.feature_explore_news_filters_count, activeFiltersCount)
            } else {
                // With no active filter, the plain label without a count is used.
                R.string.feature_explore_news_filters.toTextResource()
            },
        )
    }

    /**
     * Builds the flat row list: period headers and news items in data order, then an optional
     * LoadingMoreItem, then an AuthItem for an unauthorized user. Example for an unauthorized user
     * with 25 items sorted newest first, where 3 are today, 4 are yesterday and the rest are
     * older: take keeps 10, headers go before indexes 0, 3 and 7, and the result is 10 + 3 + 1 =
     * 14 rows.
     */
    private fun NewsData.createListItems(
        isAuthorized: Boolean,
        bookmarkedIds: List<Long>?,
        isLoadingMore: Boolean,
    ): PersistentList<NewsListItem> {
        val newsList: MutableList<NewsListItem> = mutableListOf()
        // Unauthorized users see only the first 10 news
        val newsCountToDisplay = if (isAuthorized) {
            this.list.size
        } else {
            10
        }
        // take returns the whole list when it holds fewer items than the limit, so a short list is
        // not padded.
        val data = this.list
            .take(
                n = newsCountToDisplay,
            )

        // Each cutoff applies endOfDay to a time one day back, first from now and then from the
        // first cutoff. The first cutoff is also passed to createPublicationTime as
        // endOfYesterday.
        val beginningOfYesterday = Date(
            System.currentTimeMillis().minus(DateUtils.DAY_IN_MILLIS),
        ).endOfDay()

        val beginningOfDayBeforeYesterday = Date(
            beginningOfYesterday.time.minus(DateUtils.DAY_IN_MILLIS),
        ).endOfDay()

        // Each period index is the first item meeting that period's test, or -1 when no item does.
        // forEachIndexed starts at 0, so -1 never matches and that header is left out.
        val lastTodayIndex = data.indexOfFirst { newsItem ->
            newsItem.publishedAt.isAfter(
                beginningOfYesterday,
            )
        }

        // Yesterday means not after the first cutoff but after the second, so no single item can
        // pass both the today test and the yesterday test.
        val lastYesterdayIndex = data
            .indexOfFirst { newsItem ->
                !newsItem
                    .publishedAt
                    .isAfter(
                        beginningOfYesterday,
                    ) &&
                    newsItem
                        .publishedAt
                        .isAfter(
                            beginningOfDayBeforeYesterday,
                        )
            }

        // Every item not after the second cutoff belongs to the previously group.
        val previouslyIndex = data.indexOfFirst { newsItem ->
            !newsItem.publishedAt.isAfter(
                beginningOfDayBeforeYesterday,
            )
        }

        // A header goes only before the first matching item of each period, so items sit under the
        // right header only when data is sorted newest first. An unsorted list still shows each
        // header just once, at its first match.
        data.forEachIndexed { index, newsItem ->
            when (index) {
                // The indexes are single values, so each header key appears at most once in the
                // list.
                lastTodayIndex -> {
                    newsList.add(
                        NewsListItem.PeriodTitleItem(
                            key = "today",
                            textId = R.string.feature_explore_news_today,
                        ),
                    )
                }

                lastYesterdayIndex -> {
                    newsList.add(
                        NewsListItem.PeriodTitleItem(
                            key = "yesterday",
                            textId = R.string.feature_explore_news_yesterday,
                        ),
                    )
                }

                previouslyIndex -> {
                    newsList.add(
                        NewsListItem.PeriodTitleItem(
                            key = "previously",
                            textId = R.string.feature_explore_news_previously,
                        ),
                    )
                }
            }

            newsList.add(
                element = NewsListItem.NewsItem(
                    state = newsItem.createNewsItemState(
                        isAuthorized = isAuthorized,
                        isBookmark = bookmarkedIds?.contains(newsItem.id),
                        endOfYesterday = beginningOfYesterday,
                    ),
                ),
            )
        }

        // The loading row goes after all news rows and before any AuthItem.
        if (isLoadingMore) {
            newsList.add(
                NewsListItem.LoadingMoreItem,
            )
        }

        // AuthItem is always last, after the items an unauthorized user may see.
        if (!isAuthorized) {
            newsList.add(
                NewsListItem.AuthItem,
            )
        }

        // Copied into a PersistentList for the immutable list state.
        return newsList.toPersistentList()
    }

    /**
     * isBookmark is replaced by null for an unauthorized user, whatever the ids say.
     * fallbackLetter is the provider name's first character in upper case, or an empty string when
     * the name is empty.
     */
    private fun News.createNewsItemState(
        isAuthorized: Boolean,
        isBookmark: Boolean?,
        endOfYesterday: Date,
    ): NewsItemState {
        return NewsItemState(
            id = id.toString(),
            linkUrl = linkUrl,
            providerName = providerName,
            providerImageState = ProviderImageState(
                url = providerImageUrl,
                fallbackLetter = providerName.firstOrNull()?.toString()?.uppercase() ?: "",
            ),
            publicationTime = createPublicationTime(endOfYesterday = endOfYesterday),
            isBookmark = if (isAuthorized) isBookmark else null,
            posterUrl = posterUrl,
            title = title,
            description = description,
        )
    }

    /**
     * Returns null when there is no publish time. Past the cutoff, age is shown in whole hours
     * once it reaches one hour, otherwise in minutes with a floor of 1. For example, 90 minutes
     * (5,400,000 ms) gives 1 hour, 30 seconds gives 0 minutes raised to 1, and a future time gives
     * a negative value also raised to 1. Older items show a date from fromTimestamp.
     */
    private fun News.createPublicationTime(
        endOfYesterday: Date,
    ): PublicationTime? {
        val publishedAt = publishedAt
            ?: return null

        // The cutoff is the beginningOfYesterday value passed in by createListItems, compared here
        // with Date.after.
        return if (publishedAt.after(endOfYesterday)) {
            val currentTimeMillis = System.currentTimeMillis()
            val diffMillis = currentTimeMillis - publishedAt.time
            PublicationTime.Time(
                value = if (diffMillis >= DateUtils.HOUR_IN_MILLIS) {
                    // Integer division drops the remainder, so 2 hours 59 minutes is shown as 2
                    // hours.
                    TextResource.StringResSource(R.string.feature_explore_news_hours, diffMillis / DateUtils.HOUR_IN_MILLIS)
                } else {
                    TextResource.StringResSource(R.string.feature_explore_news_minutes, (diffMillis / DateUtils.MINUTE_IN_MILLIS).coerceAtLeast(1L))
                },
            )
        } else {
            PublicationTime.Date(
                value = publishedAt.time.fromTimestamp(),
            )
        }
    }

    companion object
}
