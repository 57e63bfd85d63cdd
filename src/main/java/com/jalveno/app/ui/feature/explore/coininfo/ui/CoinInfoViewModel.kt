/*
 * Drives the coin info screen. It resolves the coin once from the currency list and builds a top
 * bar and a pager of Overview, optional News, Transactions and Alerts pages, rebuilding that state
 * whenever watchlist ids, language or theme emit. Results from the info, chart, coin news,
 * bookmark and alerts features become CoinInfoViewEvent values on one small channel, tagged by
 * ErrorTag so the UI can show or hide each source's error separately. Property initializers run in
 * declaration order before init, and buildViewState reads fields declared above mutableViewState,
 * so that order must be kept. selectedTabIndex and alertsTabVisited are shared by tab clicks and
 * alert-creation handling.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.SearchDirection
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.sdk.api.alerts.entity.AlertsEvent
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AlertsEventType
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.CoinInfoTab
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartRefreshEvent
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period as ChartPeriod
import com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures
import com.jalveno.app.sdk.api.explore.coinchart.storage.entity.CoinChartParams
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoRefreshEvent
import com.jalveno.app.sdk.api.explore.coininfo.entity.getInfo
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.explore.news.coin.entity.NewsCoinEvent
import com.jalveno.app.sdk.api.explore.news.coin.storage.ExploreNewsCoinFeatures
import com.jalveno.app.sdk.api.explore.news.main.entity.dataOrNull
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistTickersState
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksEvent
import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature
import com.jalveno.app.ui.api.alerts.movement.entity.AlertMovementParams
import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature
import com.jalveno.app.ui.api.alerts.target.entity.AlertsTargetParams
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.feature.explore.coininfo.R
import com.jalveno.app.widget.alertslist.AlertListWidgetNavigationSource
import com.jalveno.app.widget.alertslist.AlertsListWidgetParams
import com.jalveno.app.widget.coinoverview.CoinOverviewWidgetParams
import com.jalveno.app.widget.cointransactions.CoinTransactionsWidgetParams
import com.jalveno.app.widget.news.coin.NewsCoinWidgetParams
import com.valsarex.system.navigation.FlowRouter
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.jalveno.app.sdk.api.explore.news.main.entity.News as ExploreNews
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News as BookmarkNews

class CoinInfoViewModel @Inject constructor(
    infoFeatures: ExploreCoinInfoFeatures,
    chartFeatures: ExploreCoinChartFeatures,
    newsCoinFeatures: ExploreNewsCoinFeatures,
    exploreMainFilterFeature: ExploreMainFilterFeature,
    coinsFeature: CryptoCurrenciesFeature,
    alertsFeatures: AlertsFeatures,
    private val languagesFeature: LanguagesFeature,
    private val watchlistFeature: WatchlistFeature,
    private val newsBookmarksFeature: NewsBookmarksFeature,
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
    private val screenParams: CoinInfoScreenParams,
    private val themesFeature: ThemesFeature,
    private val targetAlertFeature: UiTargetAlertFeature,
    private val movementAlertFeature: UiMovementAlertFeature,
    private val uiCoinInfoFeature: UiExploreCoinInfoFeature,
) : ViewModel() {
    /**
     * Both arguments are the screen's ticker. Creation-success events from this instance drive
     * observeAlertsEvents, and the create-alert handlers prepare it before navigating.
     */
    private val alertsFeature = alertsFeatures.getOrCreate(screenParams.ticker, screenParams.ticker)

    /**
     * Becomes true once the user opens the Alerts tab, or once the first creation success has been
     * fully handled. After that, further successes only switch the tab, without navigating back or
     * showing the snackbar.
     */
    private var alertsTabVisited = false
    /**
     * Mirrors the pager's current index so that rebuilt states keep the selected tab; it starts at
     * 0, the Overview page.
     */
    private var selectedTabIndex = 0

    /**
     * Looked up once from the list snapshot at construction. It is null when the list is not
     * loaded yet or lacks this ticker, and later list updates are not picked up.
     */
    private val currency =
        coinsFeature.state.value.allCurrencies()?.find { it.ticker == screenParams.ticker }
    /**
     * Fallbacks for an unknown coin: for screen ticker "btc", ticker becomes "BTC" and
     * currencyCode stays "btc", while currencyName and currencyLogo are null.
     */
    private val ticker = currency?.tickerUpper ?: screenParams.ticker.uppercase()
    private val currencyName = currency?.fullName
    private val currencyLogo = currency?.network
    private val currencyCode = currency?.coin ?: screenParams.ticker

    /**
     * For that unknown "btc" coin the text is "BTC BTC". The colored span targets the upper-cased
     * code and is set to search from the end, where the code sits, because the same text can also
     * appear in the ticker part.
     */
    private val titleText = SpannableString(
        "$ticker ${currencyCode.uppercase()}".toTextResource(),
        persistentListOf(
            Span.Color(currencyCode.uppercase(), R.color.d, searchDirection = SearchDirection.EndToStart)
        )
    )
    /**
     * Read once, so changing the explore filter later does not change this screen's chart or
     * overview period.
     */
    private val period = exploreMainFilterFeature.state.value.period

    private val infoFeature = infoFeatures.getByTicker(screenParams.ticker)
    /**
     * The when is exhaustive over Period, so adding a period value fails to compile until it is
     * mapped here; for example, Change24H selects the Day chart.
     */
    private val chartFeature = chartFeatures.getOrCreate(
        ticker = screenParams.ticker,
        params = CoinChartParams(
            when (period) {
                Period.Change1H -> ChartPeriod.Hour
                Period.Change24H -> ChartPeriod.Day
                Period.Change1W -> ChartPeriod.Week
                Period.Change1M -> ChartPeriod.Month
            }
        )
    )
    private val newsCoinFeature = newsCoinFeatures.getFeatureByTicker(screenParams.ticker)

    /**
     * Built synchronously so that viewState has a value before any collector runs. buildViewState
     * reads currency, titleText, period, newsCoinFeature and selectedTabIndex, which is why this
     * line must stay below them.
     */
    private val mutableViewState = MutableStateFlow(buildViewState(watchlistFeature.tickersState.value))

    val viewState: StateFlow<CoinInfoViewState> = mutableViewState
    /**
     * Holds up to five pending events. With DROP_OLDEST, send never suspends, and the oldest event
     * is discarded when a sixth arrives before the UI has received them. Each event reaches only
     * one receiver. The channel is declared above init because every observer sends to it.
     */
    val eventChannel: Channel<CoinInfoViewEvent> = Channel(5, BufferOverflow.DROP_OLDEST)

    /**
     * Starts loading coin info and the chart's auto-refresh, then launches the collectors. All of
     * them run in viewModelScope and stop when the view model is cleared.
     */
    init {
        infoFeature.refresh()
        chartFeature.startAutoRefresh()
        observeData()
        observeInfoEvents()
        observeChartEvents()
        observeNewsEvents()
        observeAlertsEvents()
        observeBookmarkedNewsIdsEvents()
    }

    /**
     * On a target or movement creation success, moves the pager to the Alerts page. If the user
     * has not yet opened that tab, it also returns to this coin's screen, queues a success
     * snackbar and waits 500 ms. It then calls clearPriceTarget for a target alert or
     * cancelAlertEdit for a movement alert. The delay suspends this collector, so later alert
     * events wait behind it.
     */
    private fun observeAlertsEvents() {
        alertsFeature.events.onEach { event ->
            when (event) {
                is AlertsEvent.TargetCreationSuccess, is AlertsEvent.MovementCreationSuccess -> {
                    // Alerts is always the last page built, so the index is 3 with the News page
                    // and 2 without it. A result of -1 would mean there is no Alerts page and
                    // leaves everything unchanged.
                    val alertsPageIndex = mutableViewState.value.contentState.pages.indexOfFirst { it is CoinInfoPageState.Alerts }
                    if (alertsPageIndex == -1) return@onEach

                    mutableViewState.value = mutableViewState.value.copy(
                        contentState = mutableViewState.value.contentState.copy(
                            currentPageIndex = alertsPageIndex
                        )
                    )
                    // Keeps the field in step with the state so that a later rebuild in
                    // observeData does not jump back to the old tab.
                    selectedTabIndex = alertsPageIndex
                    if (alertsTabVisited) return@onEach

                    // Navigates back through the router to this coin's info screen, away from the
                    // alert-creation screens.
                    router.backTo(uiCoinInfoFeature.getFragmentScreen(screenParams.ticker))
                    eventChannel.send(CoinInfoViewEvent.ShowSuccessSnackbar(
                        TextResource.fromRes(R.string.a)
                    ))
                    delay(500)
                    if (event is AlertsEvent.TargetCreationSuccess) {
                        alertsFeature.clearPriceTarget()
                    } else {
                        alertsFeature.cancelAlertEdit()
                    }
                    // Set only after the whole sequence has run; if the scope is cancelled during
                    // the delay, the flag stays false.
                    alertsTabVisited = true
                }
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Maps bookmark id-list events to errors. Loading and refreshing states clear the IdsList
     * error. A load or refresh error is shown only when both coin news and coin info are loaded.
     * Otherwise the handler waits 500 ms and refreshes the bookmarks again, so each further error
     * while data is still missing schedules another silent retry. Add and delete events use a tag
     * that carries the news id, so each item's error is shown and cleared on its own.
     */
    private fun observeBookmarkedNewsIdsEvents() {
        newsBookmarksFeature.idsEvents.onEach { event ->
            when (event) {
                is NewsBookmarksEvent.IdsList.Loading,
                is NewsBookmarksEvent.IdsList.LoadSuccess,
                is NewsBookmarksEvent.IdsList.Refreshing,
                is NewsBookmarksEvent.IdsList.RefreshSuccess -> {
                    eventChannel.send(CoinInfoViewEvent.HideError(ErrorTag.IdsList))
                }

                is NewsBookmarksEvent.IdsList.LoadError -> {
                    if (newsCoinFeature.state.value.dataOrNull != null && infoFeature.state.value.getInfo() != null) {
                        // Recoverable errors get a retry that reloads every source through
                        // onRetry; the others only display the message.
                        val error = if (event.error.isRecoverable) {
                            CoinInfoViewEvent.ShowRecoverableError(
                                message = event.error.message,
                                onRetry = { onRetry() },
                                tag = ErrorTag.IdsList
                            )
                        } else {
                            CoinInfoViewEvent.ShowUnrecoverableError(
                                message = event.error.message,
                                tag = ErrorTag.IdsList
                            )
                        }
                        eventChannel.send(error)
                    } else {
                        delay(500)
                        newsBookmarksFeature.refresh()
                    }
                }

                is NewsBookmarksEvent.IdsList.RefreshError -> {
                    if (newsCoinFeature.state.value.dataOrNull != null && infoFeature.state.value.getInfo() != null) {
                        val error = if (event.error.isRecoverable) {
                            CoinInfoViewEvent.ShowRecoverableError(
                                message = event.error.message,
                                onRetry = { onRetry() },
                                tag = ErrorTag.IdsList
                            )
                        } else {
                            CoinInfoViewEvent.ShowUnrecoverableError(
                                message = event.error.message,
                                tag = ErrorTag.IdsList
                            )
                        }
                        eventChannel.send(error)
                    } else {
                        delay(500)
                        newsBookmarksFeature.refresh()
                    }
                }

                is NewsBookmarksEvent.IdsList.Adding -> {
                    eventChannel.send(
                        CoinInfoViewEvent.HideError(ErrorTag.IdsListMutation(event.id))
                    )
                }

                is NewsBookmarksEvent.IdsList.AdditionSuccess -> {
                    eventChannel.send(
                        CoinInfoViewEvent.HideError(ErrorTag.IdsListMutation(event.id))
                    )
                }

                is NewsBookmarksEvent.IdsList.DeletingEvent -> {
                    eventChannel.send(
                        CoinInfoViewEvent.HideError(ErrorTag.IdsListMutation(event.id))
                    )
                }

                is NewsBookmarksEvent.IdsList.DeletionSuccess -> {
                    eventChannel.send(
                        CoinInfoViewEvent.HideError(ErrorTag.IdsListMutation(event.id))
                    )
                }

                is NewsBookmarksEvent.IdsList.AdditionError -> {
                    // Retrying an addition calls toggleBookmark with isBookmark false, which adds
                    // the item again, and then reloads all sources. For news id 42 the error
                    // carries the tag "IdsListMutation-42".
                    val error = if (event.error.isRecoverable) {
                        CoinInfoViewEvent.ShowRecoverableError(
                            message = event.error.message,
                            onRetry = {
                                toggleBookmark(isBookmark = false, id = event.id)
                                onRetry()
                            },
                            tag = ErrorTag.IdsListMutation(event.id)
                        )
                    } else {
                        CoinInfoViewEvent.ShowUnrecoverableError(
                            message = event.error.message,
                            tag = ErrorTag.IdsListMutation(event.id)
                        )
                    }
                    eventChannel.send(error)
                }

                is NewsBookmarksEvent.IdsList.DeletionError -> {
                    // Retrying a deletion passes isBookmark true, which removes the bookmark
                    // again, before calling onRetry.
                    val error = if (event.error.isRecoverable) {
                        CoinInfoViewEvent.ShowRecoverableError(
                            message = event.error.message,
                            onRetry = {
                                toggleBookmark(isBookmark = true, id = event.id)
                                onRetry()
                            },
                            tag = ErrorTag.IdsListMutation(event.id)
                        )
                    } else {
                        CoinInfoViewEvent.ShowUnrecoverableError(
                            message = event.error.message,
                            tag = ErrorTag.IdsListMutation(event.id)
                        )
                    }
                    eventChannel.send(error)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Picks the error type from the event subtype rather than an isRecoverable flag, and takes the
     * text from cause.textMessage. Any refresh start or success clears the Chart error.
     */
    private fun observeChartEvents() {
        chartFeature.chartEvents.onEach { event ->
            when (event) {
                is CoinChartRefreshEvent.Refreshing,
                is CoinChartRefreshEvent.Success -> {
                    eventChannel.send(CoinInfoViewEvent.HideError(ErrorTag.Chart))
                }

                is CoinChartRefreshEvent.Error.Recoverable -> {
                    eventChannel.send(
                        CoinInfoViewEvent.ShowRecoverableError(
                            message = event.cause.textMessage,
                            onRetry = { onRetry() },
                            tag = ErrorTag.Chart
                        )
                    )
                }

                is CoinChartRefreshEvent.Error.Unrecoverable -> {
                    eventChannel.send(
                        CoinInfoViewEvent.ShowUnrecoverableError(
                            message = event.cause.textMessage,
                            tag = ErrorTag.Chart
                        )
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * combine waits until each of the three sources has emitted once, then rebuilds on every
     * emission. Language and theme values are ignored and act only as triggers, since
     * buildViewState reads the dark-theme flag itself. distinctUntilChangedBy skips watchlist
     * updates whose ids are unchanged. The first combined emission replaces the state built at
     * construction.
     */
    private fun observeData() {
        combine(
            watchlistFeature.tickersState.distinctUntilChangedBy { it.ids },
            languagesFeature.state,
            themesFeature.observeCurrentTheme()
        ) { watchlistState, _, _ ->
            buildViewState(watchlistState)
        }.onEach { newState ->
            mutableViewState.value = newState
        }.launchIn(viewModelScope)
    }

    /**
     * Follows the same show/hide pattern as the chart, tagged CoinOverviewInfo and using
     * cause.message as the text.
     */
    private fun observeInfoEvents() {
        infoFeature.refreshEvents.onEach { event ->
            when (event) {
                is CoinInfoRefreshEvent.Refreshing,
                is CoinInfoRefreshEvent.Success -> {
                    eventChannel.send(CoinInfoViewEvent.HideError(ErrorTag.CoinOverviewInfo))
                }

                is CoinInfoRefreshEvent.Error.Recoverable -> {
                    eventChannel.send(
                        CoinInfoViewEvent.ShowRecoverableError(
                            message = event.cause.message,
                            onRetry = { onRetry() },
                            tag = ErrorTag.CoinOverviewInfo
                        )
                    )
                }

                is CoinInfoRefreshEvent.Error.Unrecoverable -> {
                    eventChannel.send(
                        CoinInfoViewEvent.ShowUnrecoverableError(
                            message = event.cause.message,
                            tag = ErrorTag.CoinOverviewInfo
                        )
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Refresh and load-more events share the NewsList tag, so a success of either kind also clears
     * an error from the other. A refresh error retries every source, while a load-more error
     * retries only the next page through onLoadMoreNews.
     */
    private fun observeNewsEvents() {
        newsCoinFeature.events.onEach { event ->
            when (event) {
                is NewsCoinEvent.Refreshing,
                is NewsCoinEvent.RefreshSuccess,
                is NewsCoinEvent.LoadingMore,
                is NewsCoinEvent.LoadMoreSuccess -> {
                    eventChannel.send(CoinInfoViewEvent.HideError(ErrorTag.NewsList))
                }

                is NewsCoinEvent.RefreshError -> {
                    val error = if (event.cause.isRecoverable) {
                        CoinInfoViewEvent.ShowRecoverableError(
                            message = event.cause.message,
                            onRetry = { onRetry() },
                            tag = ErrorTag.NewsList
                        )
                    } else {
                        CoinInfoViewEvent.ShowUnrecoverableError(
                            message = event.cause.message,
                            tag = ErrorTag.NewsList
                        )
                    }
                    eventChannel.send(error)
                }

                is NewsCoinEvent.LoadMoreError -> {
                    val error = if (event.cause.isRecoverable) {
                        CoinInfoViewEvent.ShowRecoverableError(
                            message = event.cause.message,
                            onRetry = { onLoadMoreNews() },
                            tag = ErrorTag.NewsList
                        )
                    } else {
                        CoinInfoViewEvent.ShowUnrecoverableError(
                            message = event.cause.message,
                            tag = ErrorTag.NewsList
                        )
                    }
                    eventChannel.send(error)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Logs the screen-shown analytics event and changes no state.
     */
    fun onScreenShown() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.EXPLORE_COIN_INFO))
    }

    /**
     * Reloads every source whichever one failed: coin info, chart auto-refresh, the bookmark id
     * list and coin news.
     */
    private fun onRetry() {
        infoFeature.refresh()
        chartFeature.startAutoRefresh()
        newsBookmarksFeature.refresh()
        newsCoinFeature.reloadOrRefreshIfError()
    }

    /**
     * Called only from the retry of a load-more error.
     */
    private fun onLoadMoreNews() {
        newsCoinFeature.loadMore()
    }

    /**
     * isBookmark is the item's current state: true removes the bookmark by id, false adds it.
     */
    private fun toggleBookmark(isBookmark: Boolean, id: Long) {
        if (isBookmark) {
            newsBookmarksFeature.removeBookmark(id = id)
        } else {
            // Adding needs the full news object, so it is looked up in the currently loaded
            // list. If the id is not in that list or there is no data, nothing is added.
            newsCoinFeature.state.value
                .dataOrNull
                ?.list
                ?.find { it.id == id }
                ?.let { news ->
                    newsBookmarksFeature.addBookmark(news.mapToBookmarkNews())
                }
        }
    }

    /**
     * Builds the whole screen state from current feature values. Pages come in a fixed order:
     * Overview, News only when the news providers are ready, Transactions, then Alerts, each
     * paired with its title resource. The pairs are split into two lists of equal length, so
     * titles and pages line up by index. News readiness is read on each call, so a change in it
     * appears only on the next rebuild.
     */
    private fun buildViewState(watchlistState: WatchlistTickersState): CoinInfoViewState {
        val isNewsFeatureEnabled = newsCoinFeature.isProvidersReady()
        val isInWatchlist = screenParams.ticker in watchlistState.ids

        val indexedPages = buildList<Pair<Int, CoinInfoPageState>> {
            // When the currency is unknown, fullName falls back to the upper-cased ticker and coin
            // to the upper-cased screen ticker. Both network colors depend on the current
            // dark-theme flag.
            add(
                R.string.d to CoinInfoPageState.Overview(
                    params = CoinOverviewWidgetParams(
                        fullName = currencyName ?: ticker,
                        ticker = screenParams.ticker,
                        extraIdName = currency?.extraIdName,
                        imageUrl = currency?.colorIconUrl,
                        network = currencyLogo,
                        period = period,
                        primaryColorNetwork = currency?.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                        secondaryColorNetwork = currency?.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
                        coin = currency?.getUpperCaseCoin() ?: screenParams.ticker.uppercase(),
                    )
                )
            )
            if (isNewsFeatureEnabled) {
                add(
                    R.string.c to CoinInfoPageState.News(
                        params = NewsCoinWidgetParams(
                            ticker = screenParams.ticker
                        )
                    )
                )
            }
            add(
                R.string.e to CoinInfoPageState.Transactions(
                    params = CoinTransactionsWidgetParams(ticker = screenParams.ticker)
                )
            )
            add(
                R.string.b to CoinInfoPageState.Alerts(
                    params = AlertsListWidgetParams(
                        ticker = screenParams.ticker,
                        navigationSource = AlertListWidgetNavigationSource.CoinOverview
                    )
                )
            )
        }

        // showBottomBorder is the inverse of news readiness. currentPageIndex is clamped to the
        // last page: with selectedTabIndex 3 and news turned off there are three pages, so index 2
        // is used, though the field itself still holds 3.
        return CoinInfoViewState(
            topNavState = CoinInfoTopNavState(
                title = titleText,
                network = currency?.network,
                primaryColorNetwork = currency?.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = currency?.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
                showBottomBorder = !isNewsFeatureEnabled,
                isInWatchlist = isInWatchlist,
            ),
            contentState = CoinInfoContentState(
                pageTitleIds = indexedPages.map { it.first }.toPersistentList(),
                pages = indexedPages.map { it.second }.toPersistentList(),
                currentPageIndex = selectedTabIndex.coerceAtMost(indexedPages.lastIndex)
            )
        )
    }

    /**
     * Sets the ticker on the alerts feature and logs the target choice. It then opens target
     * creation with the ticker as both key and ticker; the success comes back through
     * observeAlertsEvents.
     */
    fun onCreateTargetAlert() {
        val tickerToCreate = screenParams.ticker
        alertsFeature.setTicker(tickerToCreate)
        appEventsFeature.logEvent(AppEvent.Alerts.OnAlertsChooseType(AlertsEventType.TARGET))
        router.navigateTo(
            targetAlertFeature.getFragmentScreen(
                AlertsTargetParams(
                    key = tickerToCreate,
                    ticker = tickerToCreate,
                    type = AlertsTargetParams.Type.Create
                )
            )
        )
    }

    /**
     * Logs first, then loads this ticker's alerts before opening movement creation, using the same
     * value for key and ticker.
     */
    fun onCreateMovementAlert() {
        appEventsFeature.logEvent(AppEvent.Alerts.OnAlertsChooseType(AlertsEventType.MOVEMENT))
        val tickerToCreate = screenParams.ticker
        alertsFeature.loadAlertsForTicker(tickerToCreate)
        router.navigateTo(
            movementAlertFeature.getFragmentScreen(
                AlertMovementParams(
                    key = tickerToCreate,
                    ticker = tickerToCreate,
                    type = AlertMovementParams.Type.Create
                )
            )
        )
    }

    /**
     * send is a suspend function, so it runs inside a coroutine; with DROP_OLDEST it does not wait
     * for a receiver.
     */
    fun onShowCreateAlertBottomSheet() {
        viewModelScope.launch {
            eventChannel.send(CoinInfoViewEvent.ShowCreateAlertBottomSheet)
        }
    }

    /**
     * Ignores a tap on the tab that is already selected, so no duplicate analytics event is
     * logged.
     */
    fun onTabSelected(selectedTabIndex: Int) {
        if (selectedTabIndex == this.selectedTabIndex) return
        // The page is read from the current state before that state is updated to the new index.
        val selectedPage = mutableViewState.value.contentState.pages.getOrNull(selectedTabIndex)
        appEventsFeature.logEvent(
            AppEvent.OnCoinInfoClickTab(
                ticker = screenParams.ticker,
                tab = when (selectedPage) {
                    // This mapping and the alerts check below follow the page at the selected
                    // index, whether or not news is enabled.
                    is CoinInfoPageState.Overview -> CoinInfoTab.OVERVIEW
                    is CoinInfoPageState.News -> CoinInfoTab.NEWS
                    is CoinInfoPageState.Transactions -> CoinInfoTab.TRANSACTIONS
                    else -> CoinInfoTab.ALERTS
                }
            )
        )
        // Opening Alerts by hand marks it visited, so later creation successes only switch the
        // tab.
        if (selectedPage is CoinInfoPageState.Alerts) {
            alertsTabVisited = true
        }
        // The state is updated before the field, and both hold the new index afterwards; later
        // rebuilds take their index from the field.
        mutableViewState.value = mutableViewState.value.copy(
            contentState = mutableViewState.value.contentState.copy(
                currentPageIndex = selectedTabIndex
            )
        )
        this.selectedTabIndex = selectedTabIndex
    }

    /**
     * Decides from the published state, which reflects the watchlist ids as of the last rebuild.
     * The mark flips only when observeData sees the ids change, not here.
     */
    fun onWatchlistToggle() {
        val tickerToToggle = screenParams.ticker
        val isInWatchlist = viewState.value.topNavState.isInWatchlist

        if (isInWatchlist) {
            watchlistFeature.removeTicker(tickerToToggle)
            appEventsFeature.logEvent(AppEvent.OnCoinInfoRemoveCoinFromWatchlist(tickerToToggle))
        } else {
            watchlistFeature.addTicker(tickerToToggle)
            appEventsFeature.logEvent(AppEvent.OnCoinInfoAddCoinToWatchlist(tickerToToggle))
        }
    }

    /**
     * Leaves the screen through the router.
     */
    fun goBack() {
        router.exit()
    }

    companion object
}

/**
 * Copies each field the bookmark entity takes from a coin-news item; used when adding a bookmark
 * from the loaded news list.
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
