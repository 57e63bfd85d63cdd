/*
 * A view model for picking a crypto currency from a searchable, sectioned list. On creation it
 * fetches currencies from the data feature, lets the delegate extract a list and caches it in
 * `currencies`, then `updateViewState` ranks that cache against the search text and splits it into
 * a top section and a rest section. Search changes re-rank the cached list in memory, and only
 * while the content is neither loading nor an error. Choosing a currency passes it to the delegate
 * and exits through the router.
 */
package com.jalveno.app.feature.exchange.currencychoose.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.feature.exchange.currencychoose.delegates.CurrencyChooseDelegate
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.log
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CurrencyChooseViewModel @Inject constructor(
    mode: CurrencyChooseMode,
    private val router: FlowRouter,
    private val currenciesDataFeature: CryptoCurrenciesDataFeature,
    private val dispatchers: Dispatchers,
    private val delegate: CurrencyChooseDelegate,
    private val themesFeature: ThemesFeature
) : ViewModel() {

    /**
     * Membership in topTickers puts a matched currency into the top section and sets `isTopCoin`
     * on selection. Within that section, priorityTickers are moved to the front by a stable sort,
     * so top matches [USDT, ETH, DOGE, BTC] become [ETH, BTC, USDT, DOGE].
     */
    private val topTickers = listOf("BTC", "ETH", "TRX", "USDT", "DOGE", "XRP", "LTC", "BNB", "BCH")
    private val priorityTickers = listOf("BTC", "ETH", "XRP")
    /**
     * Turns on the fixed-rate icon for coins that have it and the bottom explanation under the
     * list.
     */
    private val isExchangeMode = mode is CurrencyChooseMode.Exchange

    /**
     * Replaced on each successful load and read by search and selection. It stays empty until the
     * first success, so a selection made before then finds nothing.
     */
    private var currencies: List<Currency> = emptyList()

    private val mutableViewState = MutableStateFlow(createInitialState())
    val viewState: StateFlow<CurrencyChooseViewState> = mutableViewState

    init {
        loadCurrencies()
    }

    private fun createInitialState() = CurrencyChooseViewState(
        search = CurrencyChooseViewState.SearchState(),
        content = CurrencyChooseViewState.ContentState.Loading
    )

    private fun loadCurrencies() {
        // Content is set to Loading first so that search input during a reload updates only the
        // text and does not re-filter stale data.
        viewModelScope.launch {
            mutableViewState.value = mutableViewState.value.copy(
                content = CurrencyChooseViewState.ContentState.Loading
            )

            // The fetch runs on the unconfined dispatcher. Both branches move their state writes
            // back to the main dispatcher: the error branch explicitly, and the success branch
            // inside updateViewState.
            withContext(dispatchers.unconfinedDispatcher()) {
                when (val currenciesResult = currenciesDataFeature.getCurrencies()) {
                    is GetCurrenciesResult.Error -> {
                        // Known errors show one image and unknown errors another; the error's own
                        // message is shown either way.
                        val errorDetails = currenciesResult.error
                        withContext(dispatchers.mainDispatcher()) {
                            mutableViewState.value = mutableViewState.value.copy(
                                content = CurrencyChooseViewState.ContentState.Error(
                                    imageId = if (!errorDetails.isUnknown) R.drawable.j1 else R.drawable.k1,
                                    message = errorDetails.message
                                )
                            )
                        }
                    }
                    is GetCurrenciesResult.Success -> {
                        // The cache is stored before ranking so that later search and selection
                        // calls read the same list.
                        currencies = delegate.extractCurrencies(currenciesResult)
                        updateViewState(currencies)
                    }
                }
            }
        }
    }

    /**
     * Selection is decided by equality with the delegate's chosen currency. The colour icon is
     * primary and the plain icon is the fallback. Network colours depend on whether the light
     * theme is active.
     */
    private fun Currency.createCoinItem(selectedCurrency: Currency?, isLight: Boolean) =
        CurrencyChooseViewState.ContentState.Data.ListItemState.Coin(
            isSelected = this == selectedCurrency,
            showFixedRateIcon = isExchangeMode && fixedRateEnabled,
            ticker = ticker,
            coinName = getUpperCaseCoin(),
            fullName = fullName,
            iconUrl = colorIconUrl,
            fallbackIconUrl = iconUrl,
            network = network,
            primaryColorNetwork = getNetworkColor(isLight),
            secondaryColorNetwork = getInvertedNetworkColor(isLight)
        )

    private suspend fun updateViewState(currencies: List<Currency>) {
        withContext(dispatchers.mainDispatcher()) {
            // Matching is case-insensitive because both sides are lowercased. With an empty
            // search, every non-empty ticker contains "", so all currencies fall into the third
            // bucket in source order.
            val search = mutableViewState.value.search.text.lowercase()

            // Each currency lands in the bucket of the first matcher it satisfies, so closer matches come first
            val matchers = listOf<(Currency) -> Boolean>(
                { it.ticker.lowercase() == search },
                { it.fullName.lowercase() == search },
                { it.ticker.lowercase().contains(search) },
                { it.fullName.lowercase().contains(search) },
                { it.network?.lowercase() == search },
                { it.fullName.lowercase().startsWith(search) }
            )
            // One bucket per matcher. Concatenating them later gives ranked order while keeping
            // source order inside each bucket. For example, searching "eth" puts ticker ETH in
            // bucket 0 and "Ethereum Classic" with a ticker not containing "eth" in bucket 3.
            val buckets = List(matchers.size) { mutableListOf<Currency>() }
            for (currency in currencies) {
                // indexOfFirst returns -1 when no matcher accepts the currency, and that currency
                // is dropped.
                val index = matchers.indexOfFirst { matcher -> matcher(currency) }
                if (index >= 0) {
                    buckets[index].add(currency)
                }
            }
            val matchedCurrencies = buckets.flatten()

            // groupBy keeps the ranked order within both the top group and the other group.
            val filteredCurrencies = matchedCurrencies
                .groupBy { topTickers.contains(it.ticker.uppercase()) }

            val topCurrencies =
                filteredCurrencies[true]?.sortedByDescending { priorityTickers.contains(it.ticker.uppercase()) }
                    .orEmpty()
            val otherCurrencies = filteredCurrencies[false].orEmpty()
            // If nothing matches the search, an empty state is shown instead of a list with no
            // sections.
            val isEmptyResult = topCurrencies.isEmpty() && otherCurrencies.isEmpty()

            // The delegate sees only the currencies that match the current search, not the full
            // cache.
            val selectedCurrency = delegate.findSelectedCurrency(matchedCurrencies)
            // The theme is read on every update, so colours follow the theme in effect at the time
            // of the latest search or load.
            val isLight = !themesFeature.isDarkThemeEnabled()

            mutableViewState.value = mutableViewState.value.copy(
                content = if (isEmptyResult) {
                    CurrencyChooseViewState.ContentState.DataEmpty
                } else {
                    CurrencyChooseViewState.ContentState.Data(
                        items = buildListItems(
                            topCurrencies = topCurrencies,
                            allCurrencies = otherCurrencies,
                            selectedCurrency = selectedCurrency,
                            isLight = isLight
                        ),
                        showBottomExplanation = isExchangeMode
                    )
                }
            )
        }
    }

    /**
     * A section header is added only when its section has coins. The fixed keys let the list tell
     * the two headers apart from coin rows.
     */
    private fun buildListItems(
        topCurrencies: List<Currency>,
        allCurrencies: List<Currency>,
        selectedCurrency: Currency?,
        isLight: Boolean,
    ): ImmutableList<CurrencyChooseViewState.ContentState.Data.ListItemState> =
        buildList<CurrencyChooseViewState.ContentState.Data.ListItemState> {
            if (topCurrencies.isNotEmpty()) {
                add(CurrencyChooseViewState.ContentState.Data.ListItemState.Section(
                    title = R.string.P3.toTextResource(),
                    key = "section_top"
                ))
                addAll(topCurrencies.map { currency ->
                    currency.createCoinItem(
                        selectedCurrency = selectedCurrency,
                        isLight = isLight
                    )
                })
            }
            if (allCurrencies.isNotEmpty()) {
                add(CurrencyChooseViewState.ContentState.Data.ListItemState.Section(
                    title = R.string.q0.toTextResource(),
                    key = "section_all"
                ))
                addAll(allCurrencies.map { currency ->
                    currency.createCoinItem(
                        selectedCurrency = selectedCurrency,
                        isLight = isLight
                    )
                })
            }
        }.toImmutableList()

    fun onChangeSearchText(text: String) {
        // The text is stored before the re-rank so that updateViewState reads the new search. A
        // new coroutine is launched because updateViewState suspends.
        mutableViewState.value = mutableViewState.value.copy(
            search = CurrencyChooseViewState.SearchState(text = text)
        )
        if (mutableViewState.value.content !is CurrencyChooseViewState.ContentState.Loading &&
            mutableViewState.value.content !is CurrencyChooseViewState.ContentState.Error
        ) {
            viewModelScope.launch {
                updateViewState(currencies = currencies)
            }
        }
    }

    fun onClearSearchText() {
        // Clearing the text brings the full cached list back in source order under the same
        // Loading and Error guard.
        mutableViewState.value = mutableViewState.value.copy(
            search = CurrencyChooseViewState.SearchState(text = "")
        )
        if (mutableViewState.value.content !is CurrencyChooseViewState.ContentState.Loading &&
            mutableViewState.value.content !is CurrencyChooseViewState.ContentState.Error
        ) {
            viewModelScope.launch {
                updateViewState(currencies = currencies)
            }
        }
    }

    fun reload() {
        loadCurrencies()
    }

    fun onDelegateAction() {
        // Forwards the event unchanged; the delegate decides what showing the screen means.
        delegate.onScreenShown()
    }

    fun onCurrencySelected(ticker: String) {
        log("Selected currency: $ticker")
        // The lookup uses the full cache with an exact, case-sensitive ticker match, while
        // isTopCoin compares in upper case. The router exits only when a currency is found.
        val selected = currencies.find { it.ticker == ticker }
        if (selected != null) {
            delegate.selectCurrency(
                currency = selected,
                isTopCoin = topTickers.contains(selected.ticker.uppercase())
            )
            router.exit()
        }
    }

    fun onBackPressed() {
        // Leaves without selecting anything.
        router.exit()
    }

}
