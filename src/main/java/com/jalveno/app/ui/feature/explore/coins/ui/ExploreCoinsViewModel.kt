/*
 * Turns a paged, searchable coin list into screen state for one explore category. Depending on the
 * launch mode, a tap on a coin opens either the coin's details or an alert-creation screen. Four
 * sources are combined into one view state: the shared period filter, the coin feature built for
 * this screen, the alerts state for this screen's key, and the theme. List items, prices and mini
 * charts are rebuilt on every emission. Search text goes straight to the coin feature and also
 * through a debounced stream used only for analytics. Alert-creation modes switch the shared
 * period on start and put the old one back in onCleared, so both ends must stay paired.
 */
package com.jalveno.app.ui.feature.explore.coins.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.presentation.formatting.formatPercentage
import com.jalveno.app.base.presentation.lcen.LcenViewState
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.feature.explore.coins.CoinItemState
import com.jalveno.app.compose.feature.explore.coins.CoinPriceChange
import com.jalveno.app.compose.feature.explore.coins.CoinPriceState
import com.jalveno.app.compose.feature.explore.coins.CoinSmallChartState
import com.jalveno.app.compose.feature.explore.coins.SmallChartPoint
import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.entity.AlertsState
import com.jalveno.app.sdk.api.alerts.entity.getData
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AlertsEventType
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.explore.coins.CoinsData
import com.jalveno.app.sdk.api.explore.coins.CoinsDataState
import com.jalveno.app.sdk.api.explore.coins.CoinsFilter
import com.jalveno.app.sdk.api.explore.coins.CoinsState
import com.jalveno.app.sdk.api.explore.coins.ExploreCoinsFeature
import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams
import com.jalveno.app.sdk.api.explore.coins.factory.ExploreCoinsFeatureFactory
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.getDisplayName
import com.jalveno.app.sdk.api.explore.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.explore.entity.getNetworkColor
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.entity.PriceHistoryItem
import com.jalveno.app.sdk.api.explore.main.entity.ExploreMainFilter
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature
import com.jalveno.app.ui.api.alerts.movement.entity.AlertMovementParams
import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature
import com.jalveno.app.ui.api.alerts.target.entity.AlertsTargetParams
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.valsarex.system.navigation.FlowRouter
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ExploreCoinsViewModel @Inject constructor(
	private val alertsFeatures: AlertsFeatures,
	private val router: FlowRouter,
	private val exploreCoinsFeatureFactory: ExploreCoinsFeatureFactory,
	private val screenParams: ExploreCoinsScreenParams,
	private val coinInfoFeature: UiExploreCoinInfoFeature,
	private val uiExploreCoinsFeature: UiExploreCoinsFeature,
	private val targetAlertFeature: UiTargetAlertFeature,
	private val movementAlertFeature: UiMovementAlertFeature,
	private val mainFilterFeature: ExploreMainFilterFeature,
	private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
	private val appEventsFeature: AppEventsFeature,
	private val keyboardStateFeature: KeyboardStateFeature,
	private val dispatchers: Dispatchers,
	private val themesFeature: ThemesFeature,
) : ViewModel() {

	/**
	 * Built from screen params alone, so it does not need coinsFeature. It is what the UI sees
	 * until every combined source has emitted at least once.
	 */
	private val initialViewState: ExploreCoinsViewState = buildInitialState()

	/**
	 * Keyed by the screen's UUID. The category slug is fixed here, and only the search text
	 * changes later through search().
	 */
	private val coinsFeature: ExploreCoinsFeature = exploreCoinsFeatureFactory.create(
		id = screenParams.screenUuid,
		params = CoinsParams(
			filter = CoinsFilter(
				categorySlug = screenParams.categorySlug,
				searchText = "",
			),
		)
	)

	/**
	 * Used both to fetch the alerts feature and as the key in the alert screens' params, so the
	 * alert screens opened from here receive the same key.
	 */
	private val category: String = screenParams.mode.key ?: "main"
	private val alertsFeature: AlertsFeature = alertsFeatures.getOrCreate(category, "")

	/**
	 * Holds the current query for the UI and for openCoinsCategory. searchTextEvents carries the
	 * same text separately, for the debounced analytics log only.
	 */
	private val searchQueryFlow: MutableStateFlow<String> = MutableStateFlow("")
	private val searchTextEvents: MutableSharedFlow<String> = MutableSharedFlow()
	/**
	 * Set only in the alert-creation modes and read back in onCleared. It stays null in View mode,
	 * so that mode never resets the period.
	 */
	private var previousPeriod: Period? = null

	/**
	 * Properties initialize top to bottom, so coinsFeature and alertsFeature must stay declared
	 * above this line. combine emits only after all four sources have emitted, and each later
	 * emission from any of them rebuilds the whole state. A theme emission therefore also triggers
	 * a rebuild, and buildCoinItem reads the dark-theme flag for the network colors.
	 */
	val viewStateFlow: StateFlow<ExploreCoinsViewState> = combine(
		mainFilterFeature.state,
		coinsFeature.state,
		alertsFeature.state,
		themesFeature.observeCurrentTheme(),
		::computeViewState,
	).flowOn(dispatchers.unconfinedDispatcher())
		.stateIn(
			scope = viewModelScope,
			started = SharingStarted.Eagerly,
			initialValue = initialViewState,
		)

	/**
	 * Conflated, so if the UI has not collected yet, only the latest event is kept and send never
	 * suspends.
	 */
	private val eventChannel: Channel<ExploreCoinsEvent> = Channel(Channel.CONFLATED)
	val events: Flow<ExploreCoinsEvent> = eventChannel.receiveAsFlow()

	init {
		applyLaunchMode()
		coinsFeature.refresh()
		cryptoCurrenciesFeature.refresh()
		// An initial query from the screen params takes the same path as typed text, updating
		// searchQueryFlow and the coin feature's search.
		screenParams.searchQuery?.let(::onSearchTextChange)
		if (screenParams.shouldStartInput) {
			viewModelScope.launch {
				// send is a suspend function, hence the launch. The event waits in the conflated
				// channel until the UI collects events.
				eventChannel.send(ExploreCoinsEvent.StartInput)
			}
		}
		observeSearchInput()
	}

	private fun applyLaunchMode() {
		when (screenParams.mode) {
			is ExploreCoinsScreenLaunchMode.View -> Unit
			is ExploreCoinsScreenLaunchMode.TargetAlertCreation,
			is ExploreCoinsScreenLaunchMode.MovementAlertCreation,
			-> {
				// Captured before applyPeriod overwrites it. If the two steps were swapped,
				// onCleared would restore the new period instead of the old one.
				previousPeriod = mainFilterFeature.state.value.period
				mainFilterFeature.applyPeriod(screenParams.period)
			}
		}
	}

	private fun buildInitialState(): ExploreCoinsViewState {
		return ExploreCoinsViewState(
			title = buildTitle(),
			filter = FilterViewState(
				categorySlug = screenParams.categorySlug,
				periodName = periodTitle(period = screenParams.period),
			),
			content = ContentViewState.EmptyAndLoading,
		)
	}

	private fun buildTitle(): SpannableString {
		// When shouldHaveTitle is false, the title is an empty text in every mode.
		val titleRes: TextResource = if (screenParams.shouldHaveTitle) {
			when (screenParams.mode) {
				is ExploreCoinsScreenLaunchMode.View -> {
					// CategoryType.Other shows the screen's categoryName as given rather than a
					// string resource.
					categoryTitle(
						category = CategoryType.fromSlug(screenParams.categorySlug),
						otherCategoryName = screenParams.categoryName,
					)
				}
				is ExploreCoinsScreenLaunchMode.TargetAlertCreation -> {
					R.string.o0.toTextResource()
				}
				is ExploreCoinsScreenLaunchMode.MovementAlertCreation -> {
					R.string.o0.toTextResource()
				}
			}
		} else {
			"".toTextResource()
		}
		return SpannableString.fromTextResource(titleRes)
	}

	private fun categoryTitle(category: CategoryType, otherCategoryName: String): TextResource {
		return when (category) {
			CategoryType.All -> R.string.g1.toTextResource()
			CategoryType.Gainers -> R.string.h1.toTextResource()
			CategoryType.Losers -> R.string.i1.toTextResource()
			CategoryType.Popular -> R.string.j1.toTextResource()
			CategoryType.Recent -> R.string.k1.toTextResource()
			CategoryType.Other -> otherCategoryName.toTextResource()
		}
	}

	/**
	 * Exposes the mutable query flow through the read-only StateFlow type, so only this class can
	 * change it.
	 */
	fun getSearchQueryFlow(): StateFlow<String> {
		return searchQueryFlow
	}

	private fun observeSearchInput() {
		// A MutableSharedFlow with no replay drops values emitted while it has no subscriber.
		// debounce(500) keeps only text that stayed unchanged for 500 ms, so typing "b", "bt",
		// "btc" quickly logs a single event for "btc". Empty text is never logged. shareIn with
		// Eagerly starts collecting at once in viewModelScope.
		searchTextEvents
			.debounce(500)
			.onEach { searchText ->
				if (searchText.isNotEmpty()) {
					appEventsFeature.logEvent(AppEvent.ExploreCoins.OnSearchSuccess(searchText))
				}
			}
			.shareIn(viewModelScope, SharingStarted.Eagerly)
	}

	private fun computeViewState(
		filterState: ExploreMainFilter,
		coinsState: CoinsState,
		alertsState: AlertsState,
		theme: CurrentTheme,
	): ExploreCoinsViewState {
		return buildViewState(
			coinsState = coinsState,
			mainFilter = filterState,
			alertsState = alertsState,
		)
	}

	/**
	 * 24H goes to 1W, 1W to 1M, and 1M back to 24H. Any other period, such as 1H, jumps to 24H, so
	 * cycling never reaches 1H.
	 */
	fun cyclePeriod() {
		mainFilterFeature.applyPeriod(
			when (mainFilterFeature.state.value.period) {
				Period.Change24H -> Period.Change1W
				Period.Change1W -> Period.Change1M
				Period.Change1M -> Period.Change24H
				else -> Period.Change24H
			},
		)
	}

	/**
	 * Each mode logs its own event before navigating. Target creation first sets the ticker on the
	 * alerts feature, movement creation first loads that ticker's alerts, and View opens the coin
	 * info screen.
	 */
	fun onCoinClick(coinTicker: String) {
		when (screenParams.mode) {
			is ExploreCoinsScreenLaunchMode.TargetAlertCreation -> {
				appEventsFeature.logEvent(
					AppEvent.Alerts.OnSelectCoin(
						cryptoCurrencyTicker = coinTicker,
						alertType = AlertsEventType.TARGET,
					)
				)
				alertsFeature.setTicker(coinTicker)
				router.navigateTo(targetAlertFeature.getFragmentScreen(
					params = AlertsTargetParams(
						key = category,
						ticker = coinTicker,
						type = AlertsTargetParams.Type.Create,
					),
				))
			}
			is ExploreCoinsScreenLaunchMode.MovementAlertCreation -> {
				appEventsFeature.logEvent(
					AppEvent.Alerts.OnSelectCoin(
						cryptoCurrencyTicker = coinTicker,
						alertType = AlertsEventType.MOVEMENT,
					)
				)
				alertsFeature.loadAlertsForTicker(coinTicker)
				router.navigateTo(movementAlertFeature.getFragmentScreen(
					params = AlertMovementParams(
						key = category,
						ticker = coinTicker,
						type = AlertMovementParams.Type.Create,
					),
				))
			}
			is ExploreCoinsScreenLaunchMode.View -> {
				appEventsFeature.logEvent(AppEvent.ExploreCoins.ClickOnCoin(coinTicker = coinTicker))
				router.navigateTo(coinInfoFeature.getFragmentScreen(ticker = coinTicker))
			}
		}
	}

	fun navigateBack() {
		router.exit()
	}

	fun loadMoreCoins() {
		coinsFeature.loadMore()
	}

	/**
	 * Only exact lowercase slug matches are recognized. Any other slug, including a differently
	 * cased one, is logged as the other-category screen.
	 */
	fun logScreenShow() {
		appEventsFeature.logEvent(
			event = AppEvent.OnScreenShow(
				screen = when {
					screenParams.categorySlug == "all" -> AppEventScreen.EXPLORE_COINS_CATEGORY_ALL
					screenParams.categorySlug == "popular" -> AppEventScreen.EXPLORE_COINS_CATEGORY_POPULAR
					screenParams.categorySlug == "gainers" -> AppEventScreen.EXPLORE_COINS_CATEGORY_GAINERS
					screenParams.categorySlug == "losers" -> AppEventScreen.EXPLORE_COINS_CATEGORY_LOSERS
					screenParams.categorySlug == "recent" -> AppEventScreen.EXPLORE_COINS_CATEGORY_RESENT
					else -> AppEventScreen.EXPLORE_COINS_CATEGORY_OTHER
				}
			)
		)
	}

	/**
	 * Opens another instance of this screen on the all category. It carries over the current
	 * period, the current query and whether the keyboard is open, so input starts there if it was
	 * active here.
	 */
	fun openCoinsCategory() {
		val filterState = mainFilterFeature.state.value
		router.navigateTo(
			uiExploreCoinsFeature.getFragmentScreen(
				categoryName = "All",
				categorySlug = "all",
				period = filterState.period,
				shouldStartInput = keyboardStateFeature.state.value,
				shouldHaveTitle = true,
				searchQuery = searchQueryFlow.value,
			)
		)
	}

	/**
	 * The emit is launched because it suspends. The query flow and the coin search update at once,
	 * without waiting for the debounce.
	 */
	fun onSearchTextChange(searchText: String) {
		viewModelScope.launch {
			searchTextEvents.emit(searchText)
		}
		searchQueryFlow.value = searchText
		coinsFeature.search(searchText = searchText)
	}

	/**
	 * Does not emit to searchTextEvents, so clearing produces no analytics event.
	 */
	fun clearSearch() {
		searchQueryFlow.value = ""
		coinsFeature.search(searchText = "")
	}

	fun refreshCoins() {
		coinsFeature.refresh()
	}

	/**
	 * Calls retry rather than refresh on the coin feature, while the currencies are refreshed.
	 */
	fun onResume() {
		cryptoCurrenciesFeature.refresh()
		coinsFeature.retry()
	}

	/**
	 * Resets the coin feature's search. In the alert-creation modes only, it also puts back the
	 * period saved by applyLaunchMode.
	 */
	override fun onCleared() {
		super.onCleared()
		coinsFeature.search(searchText = "")
		previousPeriod?.let { mainFilterFeature.applyPeriod(period = it) }
	}

	private fun buildViewState(
		coinsState: CoinsState,
		mainFilter: ExploreMainFilter,
		alertsState: AlertsState,
	): ExploreCoinsViewState {
		// The slug comes from the coin state's filter, not from the screen params, so it follows
		// the feature's own filter.
		val filterState = FilterViewState(
			categorySlug = coinsState.filter.categorySlug,
			periodName = periodTitle(period = mainFilter.period),
		)
		val contentState = when (val content = coinsState.content) {
			is CoinsDataState.Empty -> {
				// The all category gets only a description and no search-in-all button. Other
				// categories get a title, a description with an argument, and the button.
				if (filterState.categorySlug == "all") {
					ContentViewState.EmptyAndWarning(
						description = TextResource.fromRes(R.string.l1),
						shouldShowSearchInAllButton = false,
					)
				} else {
					ContentViewState.EmptyAndWarning(
						title = TextResource.fromRes(R.string.n1),
						description = TextResource.fromRes(R.string.m1, "ExampleSwap"),
						shouldShowSearchInAllButton = true,
					)
				}
			}
			is CoinsDataState.EmptyAndLoading -> {
				ContentViewState.EmptyAndLoading
			}
			is CoinsDataState.EmptyAndError -> {
				ContentViewState.EmptyAndError(
					error = content.error.message.toTextResource()
				)
			}
			is CoinsDataState.Data -> {
				// The four data states build the same list and differ only in flags: refreshing,
				// refreshing search, or, for loading more, a LoadingMoreItem appended after the
				// coins.
				ContentViewState.Data(
					data = buildCoinItems(
						coins = content.data,
						isLoadingMore = false,
						alertsState = alertsState,
					),
					isRefreshing = false,
					isRefreshingSearch = false,
					hasMore = content.data.hasMore,
				)
			}
			is CoinsDataState.DataAndRefreshing -> {
				ContentViewState.Data(
					data = buildCoinItems(
						coins = content.data,
						isLoadingMore = false,
						alertsState = alertsState,
					),
					isRefreshing = true,
					isRefreshingSearch = false,
					hasMore = content.data.hasMore,
				)
			}
			is CoinsDataState.DataAndRefreshingSearch -> {
				ContentViewState.Data(
					data = buildCoinItems(
						coins = content.data,
						isLoadingMore = false,
						alertsState = alertsState,
					),
					isRefreshing = false,
					isRefreshingSearch = true,
					hasMore = content.data.hasMore,
				)
			}
			is CoinsDataState.DataAndLoadingMore -> {
				ContentViewState.Data(
					data = buildCoinItems(
						coins = content.data,
						isLoadingMore = true,
						alertsState = alertsState,
					),
					isRefreshing = false,
					isRefreshingSearch = false,
					hasMore = content.data.hasMore,
				)
			}
		}
		// The title is rebuilt on each emission from screen params only, so it stays the same for
		// the life of the screen.
		return ExploreCoinsViewState(
			title = buildTitle(),
			filter = filterState,
			content = contentState,
		)
	}

	private fun buildCoinItems(
		coins: CoinsData,
		isLoadingMore: Boolean,
		alertsState: AlertsState,
	): ImmutableList<ListItem> {
		val items = mutableListOf<ListItem>()
		// Coins keep the order of coins.list. When the loading item is present, it is always last.
		for (coin in coins.list) {
			items.add(ListItem.CoinItem(buildCoinItem(coin, alertsState)))
		}
		if (isLoadingMore) {
			items.add(ListItem.LoadingMoreItem)
		}
		return items.toImmutableList()
	}

	private fun buildCoinItem(coin: Coin, alertsState: AlertsState): CoinItemState {
		// Kotlin's > and < on BigDecimal use compareTo, which ignores scale, so 0.00 counts as
		// zero and takes the zero-change color.
		val changeColor = when {
			coin.priceChangePercent > BigDecimal.valueOf(0) -> R.color.v
			coin.priceChangePercent < BigDecimal.valueOf(0) -> R.color.I
			else -> R.color.g
		}
		// In alert-creation modes, the shown price is the createdPrice of the first loaded alert
		// with the same ticker. It falls back to the coin's price when no alert matches, the list
		// has no data, or createdPrice is null.
		val coinPrice: BigDecimal? = when (screenParams.mode) {
			is ExploreCoinsScreenLaunchMode.TargetAlertCreation,
			is ExploreCoinsScreenLaunchMode.MovementAlertCreation,
			-> {
				alertsState.listState.getData()?.list?.firstOrNull {
					it.ticker == coin.ticker
				}?.createdPrice ?: coin.price
			}
			is ExploreCoinsScreenLaunchMode.View -> {
				coin.price
			}
		}
		// If both prices are null, a fixed string resource is shown instead of a formatted number.
		val price: TextResource = coinPrice?.let { it.formatMoney(6) }?.toTextResource()
			?: R.string.U1.toTextResource()
		val priceChangePct = CoinPriceChange(
			string = coin.priceChangePercent.formatPercentage(
				addPlusSign = true,
				addMinusSign = true,
			),
			colorId = changeColor,
		)
		val priceChart = buildPriceChart(history = coin.priceHistory.toList())
		// A flat or too-short chart is drawn dashed in the zero-change color whatever the price
		// change. Otherwise the line uses the change color.
		val smallChartState = CoinSmallChartState(
			colorId = if (priceChart.second) R.color.g else changeColor,
			points = priceChart.first,
			isDashed = priceChart.second,
		)
		return CoinItemState(
			id = coin.ticker,
			ticker = coin.ticker,
			iconUrl = coin.iconUrl,
			fullName = coin.fullName ?: coin.ticker.uppercase(),
			network = coin.network,
			isInWatchlist = coin.isInWatchlist,
			priceData = LcenViewState.Content(
				CoinPriceState(
					price = price,
					priceChange = priceChangePct,
					chartState = smallChartState,
				),
			),
			primaryColorNetwork = coin.getNetworkColor(themesFeature.isDarkThemeEnabled()),
			secondaryColorNetwork = coin.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
			coin = coin.getDisplayName(),
		)
	}

	// Returns the chart points scaled to [0, 1] and whether the chart is empty (too few points or a flat price).
	private fun buildPriceChart(history: List<PriceHistoryItem>): Pair<ImmutableList<SmallChartPoint>, Boolean> {
		// Fewer than two points cannot form a line. This check also keeps history.lastIndex above
		// zero for the step division below.
		if (history.size < 2) {
			return Pair(CoinSmallChartState.flatLine(), true)
		}
		val min = history.minBy { it.price }
		val max = history.maxBy { it.price }
		val range = max.price.subtract(min.price)
		// A zero range would make BigDecimal.divide throw, so a flat price history returns here.
		if (range.toDouble() == 0.0) {
			return Pair(CoinSmallChartState.flatLine(), true)
		}
		// x runs in steps of 1/(size - 1), and the last point is pinned to 1.0 so the line spans the
		// full width. For 4 points, x is 0, 1/3, 2/3, 1.0.
		val step = 1f / history.lastIndex
		// y is inverted. With prices 10, 15 and 20 the range is 10, so y comes out as 1.0, 0.5 and
		// 0.0: the highest price maps to 0 and the lowest to 1. The division is rounded half-up to
		// 8 places before conversion to float.
		return Pair(
			history.mapIndexed { index, chartPoint ->
				SmallChartPoint(
					xFactor = if (index == history.lastIndex) 1.0f else index * step,
					yFactor = BigDecimal.ONE.subtract(
						chartPoint.price.subtract(min.price).divide(range, 8, RoundingMode.HALF_UP)
					).toFloat(),
				)
			}.toImmutableList(),
			false,
		)
	}

	/**
	 * The when has no else branch, so it covers every Period value, and adding a new Period
	 * requires a branch here.
	 */
	private fun periodTitle(period: Period): TextResource {
		return when (period) {
			Period.Change1H -> R.string.o1.toTextResource()
			Period.Change24H -> R.string.r1.toTextResource()
			Period.Change1W -> R.string.q1.toTextResource()
			Period.Change1M -> R.string.p1.toTextResource()
		}
	}
}
