/*
 * Drives the crypto currency picker screen: it asks the list feature to refresh, then combines the
 * list state, the search text, the selected ticker and theme changes into one view state exposed
 * as a StateFlow. The list is filtered by the interactor and split into a popular block and an all
 * block, and each block gets a header only when it has coins. Selecting a coin marks it as
 * selected, passes it to the calculator looked up by the screen's calcId, and triggers a debounced
 * exit that closes the screen once selections stop for 200 ms.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.currency.crypto.BuyCryptoCurrencyListFeature
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrency
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListData
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListState
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.coinOrTicker
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.networkColor
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.oppositeNetworkColor
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.feature.buy.crypto.currencies.R
import com.jalveno.app.ui.feature.buy.crypto.currencies.domain.CryptoCurrencyFilterInteractor
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ContentViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.CryptoCurrenciesViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ListItemViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.SearchViewState
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class CryptoCurrencyViewModel @Inject constructor(
    params: CryptoCurrenciesScreenParams,
    calculatorsFeature: BuyCalculatorsFeature,
    private val cryptoCurrencyListFeature: BuyCryptoCurrencyListFeature,
    private val filterInteractor: CryptoCurrencyFilterInteractor,
    private val flowRouter: FlowRouter,
    private val themesFeature: ThemesFeature
) : ViewModel() {

    /**
     * Looked up by the calcId from the screen params, so the chosen currency is written into that
     * calculator instance.
     */
    private val calculatorFeature: BuyCalculatorFeature = calculatorsFeature.getOrCreate(params.calcId)

    private val searchText = MutableStateFlow("")
    /**
     * Starts from the ticker passed in. After a selection it holds the matched currency's ticker,
     * and list items compare against it case-insensitively.
     */
    private val selectedTicker = MutableStateFlow(params.selectedTicker)
    /**
     * Has no replay, so a selection counts only while the exit collector set up in init is still
     * active.
     */
    private val searchTrigger = MutableSharedFlow<Unit>()
    /**
     * Must stay declared after searchText, because createInitialState reads searchText.value while
     * this initializer runs.
     */
    private val mutableViewState = MutableStateFlow(createInitialState())
    val viewState: StateFlow<CryptoCurrenciesViewState> = mutableViewState

    init {
        cryptoCurrencyListFeature.refresh()
        observeState()
        // Leave the screen once after the first selection has settled
        searchTrigger
            .debounce(200L)
            .take(1)
            .onEach { flowRouter.exit() }
            .launchIn(viewModelScope)
    }

    private fun createInitialState(): CryptoCurrenciesViewState {
        return CryptoCurrenciesViewState(
            search = SearchViewState(searchText.value),
            content = ContentViewState.NoneAndLoading
        )
    }

    private fun observeState() {
        viewModelScope.launch {
            // The theme value itself is unused. It is combined only so that a theme change
            // rebuilds the items, whose network colors toListItem reads from themesFeature. An
            // emission from any of the four sources rebuilds the whole view state.
            combine(
                cryptoCurrencyListFeature.state,
                searchText,
                selectedTicker,
                themesFeature.observeCurrentTheme()
            ) { state, searchText, selectedTicker, _ ->
                buildViewState(state, searchText, selectedTicker)
            }.collect { state ->
                mutableViewState.value = state
            }
        }
    }

    private fun buildViewState(state: BuyCryptoCurrencyListState, searchText: String, selectedTicker: String): CryptoCurrenciesViewState {
        return CryptoCurrenciesViewState(
            search = SearchViewState(searchText),
            content = when (state) {
                is BuyCryptoCurrencyListState.None -> ContentViewState.DataEmpty
                is BuyCryptoCurrencyListState.NoneAndLoading -> ContentViewState.NoneAndLoading
                is BuyCryptoCurrencyListState.Data -> {
                    // An empty result means neither the top nor the all currencies survived the
                    // search, and the screen shows it the same way as the None state.
                    val filteredData = filterInteractor.filter(searchText, state.data)
                    if (filteredData.isEmpty) {
                        ContentViewState.DataEmpty
                    } else {
                        ContentViewState.Data(filteredData.buildListItems(selectedTicker), false)
                    }
                }
                is BuyCryptoCurrencyListState.DataAndLoading -> {
                    val filteredData = filterInteractor.filter(searchText, state.data)
                    if (filteredData.isEmpty) {
                        ContentViewState.DataEmpty
                    } else {
                        // The true flag marks that a load is still running while the filtered data
                        // is shown, whereas the Data branch passes false.
                        ContentViewState.Data(filteredData.buildListItems(selectedTicker), true)
                    }
                }
                is BuyCryptoCurrencyListState.DataLoadingError -> ContentViewState.DataLoadingError
            }
        )
    }

    /**
     * Produces an optional popular block followed by an all block. For example, 2 top and 5 other
     * coins give Section, 2 coins, Section, 5 coins, which is 9 items. Each section uses a fixed
     * key string.
     */
    private fun BuyCryptoCurrencyListData.buildListItems(selectedTicker: String): List<ListItemViewState> =
        buildList {
            if (topCurrencies.isNotEmpty()) {
                add(
                    ListItemViewState.Section(
                        title = R.string.popular_currencies.toTextResource(),
                        key = "section_popular"
                    )
                )
                addAll(
                    topCurrencies.map {
                        // The selected ticker is lowercased here so that toListItem can compare it
                        // with its own lowercased ticker.
                        it.toListItem(
                            selectedTicker = selectedTicker.lowercase()
                        )
                    }
                )
            }

            if (allCurrencies.isNotEmpty()) {
                add(
                    ListItemViewState.Section(
                        title = R.string.all_currencies.toTextResource(),
                        key = "section_all"
                    )
                )
                addAll(
                    allCurrencies.map {
                        it.toListItem(
                            selectedTicker = selectedTicker.lowercase()
                        )
                    }
                )
            }
        }

    /**
     * isSelected is a case-insensitive match: a selected BTC and a coin ticker btc both become
     * btc. Both network colors are recomputed on every build from the current theme flag.
     */
    private fun BuyCryptoCurrency.toListItem(selectedTicker: String): ListItemViewState.Coin =
        ListItemViewState.Coin(
            name = name,
            fullName = fullName,
            ticker = ticker,
            iconUrl = iconUrl,
            network = network,
            fallbackIconUrl = fallbackIconUrl,
            isSelected = ticker.lowercase() == selectedTicker,
            primaryColorNetwork = networkColor(isLightTheme = themesFeature.isDarkThemeEnabled()),
            secondaryColorNetwork = oppositeNetworkColor(isLightTheme = themesFeature.isDarkThemeEnabled()),
            coin = coin
        )

    fun updateSearchText(text: String) {
        searchText.value = text
    }

    fun clearSearchText() {
        searchText.value = ""
    }

    fun onSearchDismissed() {
        // nothing to do
    }

    fun onCurrencySelected(ticker: String) {
        log(msg = "selected currency: $ticker")
        // Searches the top currencies first, then all currencies, using an exact, case-sensitive
        // ticker match. The result is null if the list is not in a data state or no ticker
        // matches.
        val currency = cryptoCurrencyListFeature.state.value.extractListData()
            ?.let {
                it.topCurrencies.find { it.ticker == ticker }
                    ?: it.allCurrencies.find { it.ticker == ticker }
            }
        // True only when the ticker appears among the top currencies. A missing list yields null,
        // which the == true check turns into false.
        val isPopular = cryptoCurrencyListFeature.state.value.extractListData()
            ?.topCurrencies
            ?.map { it.ticker }
            ?.contains(ticker) == true

        // An unknown ticker changes neither the selection nor the calculator, yet the exit below
        // is still triggered.
        if (currency != null) {
            selectedTicker.update {
                currency.ticker
            }
            // The calculator receives the ticker upper-cased with the default locale, the coin
            // from coinOrTicker, and whether the currency came from the popular list.
            calculatorFeature.selectCryptoCurrency(
                BuyCalculatorCurrency(
                    name = currency.name,
                    fullName = currency.fullName,
                    ticker = currency.ticker.uppercase(Locale.getDefault()),
                    imageUrl = currency.iconUrl,
                    network = currency.network,
                    extraIdName = currency.extraIdName,
                    primaryColorNetwork = currency.primaryColorNetwork,
                    secondaryColorNetwork = currency.secondaryColorNetwork,
                    coin = currency.coinOrTicker(),
                ),
                isTop = isPopular,
            )
        }

        // emit is a suspending call, so it runs in viewModelScope. The debounced collector in init
        // turns the first settled selection into a single exit.
        viewModelScope.launch {
            searchTrigger.emit(Unit)
        }
    }

    /**
     * Unlike init, which calls refresh on the list feature, this asks it to load currencies.
     */
    fun refresh() {
        cryptoCurrencyListFeature.loadCurrencies()
    }

    /**
     * Exits at once, without the debounce used after a selection.
     */
    fun onBackPressed() {
        flowRouter.exit()
    }
}

/**
 * Returns the list data only for the Data and DataAndLoading states. Every other state yields
 * null, which onCurrencySelected treats as nothing to select.
 */
private fun BuyCryptoCurrencyListState.extractListData(): BuyCryptoCurrencyListData? =
    when (this) {
        is BuyCryptoCurrencyListState.Data -> data
        is BuyCryptoCurrencyListState.DataAndLoading -> data
        is BuyCryptoCurrencyListState.DataLoadingError -> null
        is BuyCryptoCurrencyListState.None -> null
        is BuyCryptoCurrencyListState.NoneAndLoading -> null
    }

/**
 * True only when both lists are empty, so one non-empty list is enough to show content.
 */
private val BuyCryptoCurrencyListData.isEmpty: Boolean
    get() =
        topCurrencies.isEmpty() && allCurrencies.isEmpty()
