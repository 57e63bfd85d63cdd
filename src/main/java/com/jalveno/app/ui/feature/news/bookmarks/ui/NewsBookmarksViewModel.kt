/*
 * Backs the bookmarked-news screen by turning the bookmarks feature's list state and bookmarked-id
 * state into one `NewsBookmarksViewState`. It also turns the feature's list events into show-error
 * and hide-error view events. The view state is built by `toViewState` whenever either source
 * emits and is held in a `StateFlow` that starts at construction. Feature events are mapped in
 * `observeBookmarkEvents` and queued on an unlimited channel that the screen reads as
 * `viewEvents`. Screen actions go straight to the bookmarks feature, the custom-tabs feature or
 * the router. Only loaded news whose ids are in the bookmarked-id list is shown, newest id first,
 * with publication times shown relative to now when recent.
 */
package com.jalveno.app.ui.feature.news.bookmarks.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.DateResource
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
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksEvent
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksListState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsData
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.ids
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.isLoadingOrRefreshing
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.feature.explore.news.ui.endOfDay
import com.jalveno.app.ui.feature.news.bookmarks.R
import com.valsarex.system.navigation.FlowRouter
import java.util.Date
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.withContext

class NewsBookmarksViewModel @Inject constructor(
    private val bookmarksFeature: NewsBookmarksFeature,
    private val customTabsFeature: UiCustomTabsFeature,
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
    private val dispatchers: Dispatchers,
) : ViewModel() {

    /**
     * Unlimited, so send never suspends and every undelivered event is kept in order until
     * collected.
     */
    private val eventChannel = Channel<NewsBookmarksViewEvent>(Channel.UNLIMITED)
    /**
     * `receiveAsFlow` hands each event to only one collector, and events sent before anyone
     * collects stay queued in the channel, so an error raised before the screen subscribes is
     * still delivered.
     */
    internal val viewEvents: Flow<NewsBookmarksViewEvent> = eventChannel.receiveAsFlow()

    /**
     * `combine` emits only after both feature flows have emitted, and then again on every emission
     * of either one; the mapping runs on the main dispatcher through `withContext`. The result
     * passes through `setMinStateOfTypeDuration` with a 1_000 duration, whose filter is
     * `isLoading`. `SharingStarted.Eagerly` starts collection in `viewModelScope` at construction.
     * The initial value is computed synchronously from the current `value` of both feature flows,
     * so the screen has a state before the combined flow produces one.
     */
    val uiState: StateFlow<NewsBookmarksViewState> = combine(
        bookmarksFeature.listState,
        bookmarksFeature.idsState
    ) { listState, idsState ->
        withContext(dispatchers.mainDispatcher()) {
            toViewState(listState, idsState)
        }
    }.setMinStateOfTypeDuration(
        duration = 1_000,
        dispatcher = dispatchers.mainDispatcher(),
        filter = { state -> state.isLoading }
    )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = toViewState(
                listState = bookmarksFeature.listState.value,
                bookmarkedIdsState = bookmarksFeature.idsState.value
            )
        )

    /**
     * Runs after the property initialisers above, so `eventChannel` and `uiState` already exist
     * when event collection starts; moving this block above `eventChannel` would let the collector
     * touch an uninitialised channel.
     */
    init {
        observeBookmarkEvents()
    }

    fun onViewReady() {}

    fun onBackClick() {
        navigateBack()
    }

    /**
     * Navigates to the screen that `Screens.createShareScreen` builds for the item's link URL.
     */
    fun openNewsDetails(state: NewsItemState) {
        router.navigateTo(Screens.createShareScreen(state.linkUrl))
    }

    /**
     * Opens the item's link through the custom-tabs feature, with the tab's action button set to
     * Share.
     */
    fun openNewsInTab(state: NewsItemState) {
        router.navigateTo(
            customTabsFeature.getActivityScreen(
                CustomTabsParams(url = state.linkUrl, actionButtonMode = ActionButtonMode.Share)
            )
        )
    }

    /**
     * `state.id` is the `Long` news id turned into a `String` in `toNewsItemState`, so it parses
     * back; a non-numeric id would make `toLong` throw `NumberFormatException`.
     */
    fun onBookmarkToggle(state: NewsItemState) {
        toggleBookmark(state.id.toLong())
    }

    /**
     * Asks the feature for the next page; the outcome comes back through `listState` and the
     * LoadingMore / LoadMoreSuccess / LoadMoreError list events.
     */
    fun loadBookmarks() {
        bookmarksFeature.loadMoreList()
    }

    /**
     * Calls the list's load-or-refresh before the feature-wide `refresh`; `resetBookmarks` uses
     * the reverse order and also calls `reloadListIfError`.
     */
    fun refreshBookmarks() {
        bookmarksFeature.loadOrRefreshList()
        bookmarksFeature.refresh()
    }

    /**
     * Used as the retry callback in every recoverable error built by `observeBookmarkEvents`; the
     * list is reloaded only if it is in an error state, and `refresh` is always called.
     */
    fun onRetry() {
        bookmarksFeature.reloadListIfError()
        bookmarksFeature.refresh()
    }

    fun trackScreenShow() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.EXPLORE_NEWS_BOOKMARKS))
    }

    /**
     * Calls all three feature reload entry points, starting with `refresh`.
     */
    fun resetBookmarks() {
        bookmarksFeature.refresh()
        bookmarksFeature.loadOrRefreshList()
        bookmarksFeature.reloadListIfError()
    }

    /**
     * Built fresh on each call. It is used both for the feature's `Empty` state and when a data
     * state filters down to no bookmarked items.
     */
    private fun emptyListState() = NewsListState.Empty(
        imageId = R.drawable.c,
        title = R.string.c.toTextResource(),
        message = R.string.b.toTextResource(),
        actionText = R.string.a.toTextResource()
    )

    /**
     * Collected in `viewModelScope`, so it stops when the ViewModel is cleared. News-list events
     * use the `NewsList` tag and id-list load or refresh events use the `IdsList` tag. Add and
     * delete events use `IdsListMutation(id)`, so one item's error can be shown or hidden without
     * touching the others. Because the channel is unlimited, `send` never suspends here, and the
     * order of collection is preserved.
     */
    private fun observeBookmarkEvents() {
        bookmarksFeature.listEvents.onEach { event ->
            when (event) {
                is NewsBookmarksEvent.List.LoadingMore,
                is NewsBookmarksEvent.List.Refreshing,
                is NewsBookmarksEvent.List.RefreshSuccess,
                is NewsBookmarksEvent.List.LoadMoreSuccess -> {
                    // Any progress or success on the news list clears an earlier news-list error,
                    // so a stale error does not stay on screen once loading resumes.
                    eventChannel.send(NewsBookmarksViewEvent.HideError(ErrorTag.NewsList))
                }

                is NewsBookmarksEvent.List.LoadMoreError -> {
                    // Recoverable errors carry `onRetry` as their retry action, while
                    // unrecoverable ones carry none; the refresh-error branch below builds the
                    // same pair.
                    eventChannel.send(
                        if (event.error.isRecoverable) {
                            NewsBookmarksViewEvent.ShowRecoverableError(
                                message = event.error.message,
                                onRetry = ::onRetry,
                                errorTag = ErrorTag.NewsList
                            )
                        } else {
                            NewsBookmarksViewEvent.ShowUnrecoverableError(
                                message = event.error.message,
                                errorTag = ErrorTag.NewsList
                            )
                        }
                    )
                }

                is NewsBookmarksEvent.List.RefreshError -> {
                    eventChannel.send(
                        if (event.error.isRecoverable) {
                            NewsBookmarksViewEvent.ShowRecoverableError(
                                message = event.error.message,
                                onRetry = ::onRetry,
                                errorTag = ErrorTag.NewsList
                            )
                        } else {
                            NewsBookmarksViewEvent.ShowUnrecoverableError(
                                message = event.error.message,
                                errorTag = ErrorTag.NewsList
                            )
                        }
                    )
                }

                is NewsBookmarksEvent.IdsList.Loading,
                is NewsBookmarksEvent.IdsList.Refreshing,
                is NewsBookmarksEvent.IdsList.RefreshSuccess,
                is NewsBookmarksEvent.IdsList.LoadSuccess -> {
                    // Progress or success on the id list clears the id-list error; a plain
                    // `LoadError` of the id list emits no view event at all.
                    eventChannel.send(NewsBookmarksViewEvent.HideError(ErrorTag.IdsList))
                }

                is NewsBookmarksEvent.IdsList.LoadError -> {}
                is NewsBookmarksEvent.IdsList.RefreshError -> {
                    // Unlike the id list's `LoadError`, a refresh failure is reported, with a
                    // retry only when the error is recoverable.
                    eventChannel.send(
                        if (event.error.isRecoverable) {
                            NewsBookmarksViewEvent.ShowRecoverableError(
                                message = event.error.message,
                                onRetry = ::onRetry,
                                errorTag = ErrorTag.IdsList
                            )
                        } else {
                            NewsBookmarksViewEvent.ShowUnrecoverableError(
                                message = event.error.message,
                                errorTag = ErrorTag.IdsList
                            )
                        }
                    )
                }

                is NewsBookmarksEvent.IdsList.Adding -> {
                    // Starting an addition clears any earlier error for that same id, and
                    // `AdditionSuccess` does the same.
                    eventChannel.send(
                        NewsBookmarksViewEvent.HideError(
                            errorTag = ErrorTag.IdsListMutation(event.id)
                        )
                    )
                }

                is NewsBookmarksEvent.IdsList.AdditionSuccess -> {
                    eventChannel.send(
                        NewsBookmarksViewEvent.HideError(
                            errorTag = ErrorTag.IdsListMutation(event.id)
                        )
                    )
                }

                is NewsBookmarksEvent.IdsList.AdditionError -> {
                    // Addition failures are always reported as unrecoverable, whatever
                    // `isRecoverable` says, so no retry is offered for them.
                    eventChannel.send(
                        NewsBookmarksViewEvent.ShowUnrecoverableError(
                            message = event.error.message,
                            errorTag = ErrorTag.IdsListMutation(event.id)
                        )
                    )
                }

                is NewsBookmarksEvent.IdsList.DeletingEvent -> {
                    // Starting a deletion clears any earlier mutation error for that id, and
                    // `DeletionSuccess` does the same.
                    eventChannel.send(
                        NewsBookmarksViewEvent.HideError(
                            errorTag = ErrorTag.IdsListMutation(event.id)
                        )
                    )
                }

                is NewsBookmarksEvent.IdsList.DeletionSuccess -> {
                    eventChannel.send(
                        NewsBookmarksViewEvent.HideError(
                            errorTag = ErrorTag.IdsListMutation(event.id)
                        )
                    )
                }

                is NewsBookmarksEvent.IdsList.DeletionError -> {
                    eventChannel.send(
                        if (event.error.isRecoverable) {
                            // The retry first asks the feature to remove the same id again, then
                            // runs `onRetry` to reload the list if it is in error and to refresh.
                            NewsBookmarksViewEvent.ShowRecoverableError(
                                message = event.error.message,
                                onRetry = {
                                    toggleBookmark(event.id)
                                    onRetry()
                                },
                                errorTag = ErrorTag.IdsListMutation(event.id)
                            )
                        } else {
                            NewsBookmarksViewEvent.ShowUnrecoverableError(
                                message = event.error.message,
                                errorTag = ErrorTag.IdsListMutation(event.id)
                            )
                        }
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Always calls `removeBookmark`; every item on this screen is built with `isBookmark = true`,
     * so the toggle here only removes.
     */
    private fun toggleBookmark(id: Long) {
        bookmarksFeature.removeBookmark(id)
    }

    /**
     * Returns the bookmarked news items, optionally followed by a loading footer. When
     * `bookmarkedIds` is null, no item matches and only the footer, if any, is returned.
     */
    private fun toListUiEntity(
        newsData: NewsData,
        bookmarkedIds: List<Long>?,
        isLoadingMore: Boolean,
    ): List<NewsListItem> {
        // The cutoff is computed once per call, so every item is compared against the same
        // instant. The day length is `24 * 60 * 60 * 1000` = 86_400_000, which fits in an `Int`
        // and is widened to `Long` when subtracted from the current time.
        val yesterdayEndOfDay = Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000).endOfDay()
        // Sorting by id descending puts larger ids first. Ties keep their source order, because
        // `sortedByDescending` is stable.
        val newsEntity = newsData.list.sortedByDescending { it.id }

        // Keeps only news whose id appears in `bookmarkedIds`. `List.contains` is a linear scan,
        // so the filtering costs items × ids comparisons.
        val newsList = newsEntity.mapNotNull { news ->
            if (bookmarkedIds?.contains(news.id) == true) {
                NewsListItem.NewsItem(news.toNewsItemState(yesterdayEndOfDay))
            } else {
                null
            }
        }.toMutableList<NewsListItem>()

        // The footer is added even when no news matched, so in `DataAndLoadingMore` a list holding
        // only the footer counts as non-empty and is shown as `Data` rather than as the empty
        // state.
        if (isLoadingMore) newsList.add(NewsListItem.LoadingMoreItem)

        return newsList
    }

    /**
     * Returns null when `publishedAt` is null. Dates after the cutoff get a relative time, and
     * older ones get an absolute `DateResource`.
     */
    private fun News.toPublicationTime(endOfYesterday: Date): PublicationTime? {
        return this.publishedAt?.let { publicationDate ->
            if (publicationDate.after(endOfYesterday)) {
                // Example: 150 minutes ago gives 9_000_000 ms, which is at least one hour, so
                // `R.string.e` gets 9_000_000 / 3_600_000 = 2 through integer division. Example:
                // 30 seconds ago gives 0 minutes, which `coerceAtLeast(1)` raises to 1. A future
                // date gives a negative difference and also ends at 1 minute.
                val differenceMillis = System.currentTimeMillis() - publicationDate.time
                val oneHourMillis = 60 * 60 * 1000

                PublicationTime.Time(
                    if (differenceMillis >= oneHourMillis) {
                        TextResource.fromRes(
                            R.string.e,
                            differenceMillis / oneHourMillis
                        )
                    } else {
                        TextResource.fromRes(
                            R.string.f, (differenceMillis / (60 * 1000))
                                .coerceAtLeast(1)
                        )
                    }
                )
            } else {
                PublicationTime.Date(DateResource.fromDate(publicationDate))
            }
        }
    }

    /**
     * The `String` id made here is parsed back by `onBookmarkToggle`. The fallback letter is the
     * provider name's first character in upper case, or an empty string when the provider name is
     * empty.
     */
    private fun News.toNewsItemState(endOfYesterday: Date): NewsItemState {
        return NewsItemState(
            id = this.id.toString(),
            linkUrl = this.linkUrl,
            providerImageState = ProviderImageState(
                url = this.providerImageUrl,
                fallbackLetter = this.providerName
                    .firstOrNull()
                    ?.toString()
                    ?.uppercase()
                    ?: ""
            ),
            publicationTime = this.toPublicationTime(endOfYesterday),
            isBookmark = true,
            providerName = this.providerName,
            posterUrl = this.posterUrl,
            title = this.title,
            description = this.description
        )
    }

    /**
     * An `EmptyAndError` id state takes precedence over every list state. Otherwise the list state
     * decides the result. In both error branches, `cause.isUnknown` selects drawable `a`, and any
     * other cause selects `b`. In every data branch, bookmarked items are filtered through
     * `toListUiEntity`, and the empty state is shown if nothing remains.
     */
    private fun toViewState(
        listState: NewsBookmarksListState,
        bookmarkedIdsState: NewsBookmarkIdsState,
    ): NewsBookmarksViewState {
        return when (bookmarkedIdsState) {
            is NewsBookmarkIdsState.EmptyAndError -> {
                NewsBookmarksViewState(
                    listState = NewsListState.EmptyAndError(
                        imageId = if (bookmarkedIdsState.cause.isUnknown)
                            R.drawable.a
                        else R.drawable.b,
                        message = bookmarkedIdsState.cause.message
                    )
                )
            }

            else -> {
                when (listState) {
                    is NewsBookmarksListState.None,
                    is NewsBookmarksListState.EmptyAndLoading -> {
                        NewsBookmarksViewState(
                            listState = NewsListState.EmptyAndLoading
                        )
                    }

                    is NewsBookmarksListState.EmptyAndError -> {
                        NewsBookmarksViewState(
                            listState = NewsListState.EmptyAndError(
                                imageId = if (listState.cause.isUnknown)
                                    R.drawable.a
                                else R.drawable.b,
                                message = listState.cause.message
                            )
                        )
                    }

                    is NewsBookmarksListState.Empty -> {
                        NewsBookmarksViewState(
                            listState = emptyListState()
                        )
                    }

                    is NewsBookmarksListState.Data -> {
                        // Refreshing follows the id state's loading/refreshing flag, and more
                        // pages are offered only while `data.hasMore` is true.
                        val listEntity = toListUiEntity(
                            newsData = listState.data,
                            bookmarkedIds = bookmarkedIdsState.ids,
                            isLoadingMore = false
                        )

                        NewsBookmarksViewState(
                            listState = if (listEntity.isNotEmpty()) {
                                NewsListState.Data(
                                    items = listEntity.toPersistentList(),
                                    isRefreshing = bookmarkedIdsState.isLoadingOrRefreshing,
                                    canLoadMoreItems = listState.data.hasMore,
                                    shouldScrollToTop = false
                                )
                            } else {
                                emptyListState()
                            }
                        )
                    }

                    is NewsBookmarksListState.DataAndRefreshing -> {
                        // Refreshing is shown unconditionally here, and loading more is disabled
                        // while the refresh runs.
                        val listEntity = toListUiEntity(
                            newsData = listState.data,
                            bookmarkedIds = bookmarkedIdsState.ids,
                            isLoadingMore = false
                        )

                        NewsBookmarksViewState(
                            listState = if (listEntity.isNotEmpty()) {
                                NewsListState.Data(
                                    items = listEntity.toPersistentList(),
                                    isRefreshing = true,
                                    canLoadMoreItems = false,
                                    shouldScrollToTop = false
                                )
                            } else {
                                emptyListState()
                            }
                        )
                    }

                    is NewsBookmarksListState.DataAndRefreshError -> {
                        // A failed refresh keeps showing the existing data, and it is treated like
                        // the plain `Data` case for refreshing and paging.
                        val listEntity = toListUiEntity(
                            newsData = listState.data,
                            bookmarkedIds = bookmarkedIdsState.ids,
                            isLoadingMore = false
                        )

                        NewsBookmarksViewState(
                            listState = if (listEntity.isNotEmpty()) {
                                NewsListState.Data(
                                    items = listEntity.toPersistentList(),
                                    isRefreshing = bookmarkedIdsState.isLoadingOrRefreshing,
                                    canLoadMoreItems = listState.data.hasMore,
                                    shouldScrollToTop = false
                                )
                            } else {
                                emptyListState()
                            }
                        )
                    }

                    is NewsBookmarksListState.DataAndLoadingMore -> {
                        // The only branch that appends the loading footer. Loading more is turned
                        // off while a page is already loading.
                        val listEntity = toListUiEntity(
                            newsData = listState.data,
                            bookmarkedIds = bookmarkedIdsState.ids,
                            isLoadingMore = true
                        )

                        NewsBookmarksViewState(
                            listState = if (listEntity.isNotEmpty()) {
                                NewsListState.Data(
                                    items = listEntity.toPersistentList(),
                                    isRefreshing = bookmarkedIdsState.isLoadingOrRefreshing,
                                    canLoadMoreItems = false,
                                    shouldScrollToTop = false
                                )
                            } else {
                                emptyListState()
                            }
                        )
                    }

                    is NewsBookmarksListState.DataAndLoadMoreError -> {
                        // Paging stays off after a failed page load; the retry comes from the
                        // `LoadMoreError` view event's `onRetry` instead.
                        val listEntity = toListUiEntity(
                            newsData = listState.data,
                            bookmarkedIds = bookmarkedIdsState.ids,
                            isLoadingMore = false
                        )

                        NewsBookmarksViewState(
                            listState = if (listEntity.isNotEmpty()) {
                                NewsListState.Data(
                                    items = listEntity.toPersistentList(),
                                    isRefreshing = bookmarkedIdsState.isLoadingOrRefreshing,
                                    canLoadMoreItems = false,
                                    shouldScrollToTop = false
                                )
                            } else {
                                emptyListState()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Also called by `onBackClick`. It leaves the current flow through `router.exit()`.
     */
    fun navigateBack() {
        router.exit()
    }

    /**
     * Serves as the filter for `setMinStateOfTypeDuration` on `uiState`. It is true only for
     * refreshing `Data` and for `EmptyAndLoading`.
     */
    private val NewsBookmarksViewState.isLoading: Boolean
        get() = when (listState) {
            is NewsListState.Data -> listState.isRefreshing
            is NewsListState.EmptyAndLoading -> true
            else -> false
        }

    companion object
}
