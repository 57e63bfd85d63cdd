/*
 * Drives a fiat currency picker by asking the currency feature to load and then merging its state
 * with the current search text and the selected ticker into one view state that the UI observes.
 * Each change in any of those three inputs filters the currency data again through the filter
 * interactor and rebuilds the sectioned list. Picking a currency updates the selected ticker,
 * writes the currency into the buy calculator for the screen's calc id, and fires a one-shot event
 * that closes the screen. Search text and selection are held only in this view model's flows.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.currencies.fiat.FiatCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesData
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesState
import com.jalveno.app.ui.feature.buy.fiat.currencies.R
import com.jalveno.app.ui.feature.buy.fiat.currencies.domain.FiatCurrencyFilterInteractor
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.DataViewState
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.FiatCurrenciesViewState
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.ItemViewState
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.SearchViewState
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.log
import java.util.Locale
import javax.inject.Inject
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

internal class FiatCurrencyViewModel @Inject constructor(
    screenParams: FiatCurrenciesScreenParams,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val fiatCurrenciesFeature: FiatCurrenciesFeature,
    private val filterInteractor: FiatCurrencyFilterInteractor,
    private val flowRouter: FlowRouter,
    private val abTestsFeature: AbTestsFeature
) : ViewModel() {

    /**
     * The calculator is obtained by the calc id from the screen params; onSelect writes the chosen
     * currency into this instance.
     */
    private val buyCalculatorFeature: BuyCalculatorFeature = buyCalculatorsFeature.getOrCreate(id = screenParams.calcId)

    private val searchTextState = MutableStateFlow("")
    private val selectedTickerState = MutableStateFlow(screenParams.selectedTicker)
    /**
     * No replay and no buffer, so an emit suspends until the debounced collector started in init
     * has taken it. This is why onSelect emits inside a coroutine.
     */
    private val searchEvents = MutableSharedFlow<Unit>()

    /**
     * Holds a loading state with no search text until combine produces its first value.
     */
    private val _viewState = MutableStateFlow(createInitialViewState())
    val viewState: StateFlow<FiatCurrenciesViewState> = _viewState

    init {
        // Loading is requested before observation starts.
        fiatCurrenciesFeature.retry()
        observeState()
        // Leave the screen once, shortly after the first selection
        searchEvents
            .debounce(200)
            .take(1)
            .onEach { flowRouter.backTo(null) }
            .launchIn(viewModelScope)
    }

    private fun createInitialViewState(): FiatCurrenciesViewState {
        return FiatCurrenciesViewState.NoneAndLoading()
    }

    private fun observeState() {
        viewModelScope.launch {
            // Recomputes the view state whenever any of the three flows changes. The two local
            // StateFlows hold values from the start, so only the feature state decides when the
            // first result arrives.
            combine(
                fiatCurrenciesFeature.state,
                searchTextState,
                selectedTickerState,
                ::toViewState
            ).collect { _viewState.value = it }
        }
    }

    private fun toViewState(
        state: FiatCurrenciesState,
        searchText: String,
        selectedTicker: String
    ): FiatCurrenciesViewState {
        return when (state) {
            is FiatCurrenciesState.None -> FiatCurrenciesViewState.EmptyList(searchText.toSearchViewState())
            is FiatCurrenciesState.NoneAndLoading -> FiatCurrenciesViewState.NoneAndLoading(search = searchText.toSearchViewState())
            is FiatCurrenciesState.Data -> {
                // Filtering happens before the emptiness check. A search with no matches therefore
                // yields EmptyList carrying the search text, not a Data state with nothing in it.
                state.data.filterCurrencies(searchText).shouldHaveData(searchText) {
                    FiatCurrenciesViewState.Data(
                        data = it.toDataViewState(selectedTicker),
                        search = searchText.toSearchViewState()
                    )
                }
            }
            is FiatCurrenciesState.DataAndLoading -> {
                // Data that is still refreshing renders the same as settled data, and no loading
                // marker is added here.
                state.data.filterCurrencies(searchText).shouldHaveData(searchText) {
                    FiatCurrenciesViewState.Data(
                        data = it.toDataViewState(selectedTicker),
                        search = searchText.toSearchViewState()
                    )
                }
            }
            is FiatCurrenciesState.DataLoadingError -> FiatCurrenciesViewState.DataLoadingError
        }
    }

    fun setSearchText(searchText: String) {
        searchTextState.value = searchText
    }

    fun clearSearchText() {
        searchTextState.value = ""
    }

    fun onSearchFocused() {
    }

    /**
     * Tickers are matched exactly here, while the list marks the selected item case-insensitively.
     */
    fun onSelect(currencyTicker: String) {
        log("selected fiat currency: $currencyTicker")

        // Top currencies are searched first, so a ticker found in both lists resolves to the top
        // entry. Only Data and DataAndLoading carry lists; in any other state, currency is null
        // and nothing is selected.
        val currency = fiatCurrenciesFeature.state.value
            .extractDataOrNull()
            ?.let { data ->
                data.topCurrencies.find { it.ticker == currencyTicker }
                    ?: data.allCurrencies.find { it.ticker == currencyTicker }
            }
        // True only when the ticker appears among topCurrencies. It is passed to the calculator as
        // isTop.
        val isTodCurrencySelected = fiatCurrenciesFeature.state.value
            .extractDataOrNull()
            ?.topCurrencies
            ?.any { it.ticker == currencyTicker }
            ?: false
        if (currency != null) {
            selectedTickerState.update { currency.ticker }
            // The calculator receives the ticker uppercased with the default locale; for example,
            // usd becomes USD.
            buyCalculatorFeature.selectFiatCurrency(
                fiatCurrency = currency
                    .let { item ->
                        BuyCalculatorCurrency(
                            name = item.name,
                            fullName = item.fullName,
                            ticker = item.ticker.uppercase(Locale.getDefault()),
                            imageUrl = item.iconUrl,
                        )
                    },
                isTop = isTodCurrencySelected
            )
        }
        // Emitted even when no currency matched, so any tap closes the screen. The debounce in
        // init navigates back once 200 ms pass without another emit.
        viewModelScope.launch { searchEvents.emit(Unit) }
    }

    fun onRetry() {
        fiatCurrenciesFeature.refresh()
    }

    fun onBackPressed() {
        flowRouter.backTo(null)
    }

    private fun FiatCurrenciesData.toDataViewState(selectedTicker: String): DataViewState {
        // Callers pass the selected ticker already lowercased and the item's ticker is lowercased
        // here, so USD in the data matches a stored usd.
        fun FiatCurrency.toClickableItem(selectedTicker: String) = ItemViewState.ClickableItem(
            fullName = fullName,
            ticker = ticker,
            iconUrl = iconUrl,
            isSelected = ticker.lowercase() == selectedTicker,
        )

        // listOfNotNull drops the null headers of empty sections. For example, no top currencies
        // and three others give one All header plus three items, four entries in total.
        return DataViewState(
            listOfNotNull(
                if (topCurrencies.isNotEmpty()) {
                    ItemViewState.SectionName(R.string.fiat_currencies_top_section.toTextResource())
                } else null,
                *topCurrencies.map { it.toClickableItem(selectedTicker.lowercase()) }.toTypedArray(),
                if (allCurrencies.isNotEmpty()) {
                    ItemViewState.SectionName(title = R.string.fiat_currencies_all_section.toTextResource())
                } else null,
                *allCurrencies.map { it.toClickableItem(selectedTicker.lowercase()) }.toTypedArray(),
            )
        )
    }

    /**
     * The default noDataModifier is built from searchText, so callers supply only the non-empty
     * branch.
     */
    private inline fun FiatCurrenciesData.shouldHaveData(
        searchText: String,
        noDataModifier: () -> FiatCurrenciesViewState = { FiatCurrenciesViewState.EmptyList(searchText.toSearchViewState()) },
        modifier: (FiatCurrenciesData) -> FiatCurrenciesViewState
    ): FiatCurrenciesViewState {
        return when {
            isEmpty -> noDataModifier()
            else -> modifier(this)
        }
    }

    /**
     * True only when both lists are empty; a single non-empty section counts as data.
     */
    private val FiatCurrenciesData.isEmpty: Boolean
        get() = topCurrencies.isEmpty() && allCurrencies.isEmpty()

    /**
     * The matching rule lives in the filter interactor; this only passes the search text and data
     * through.
     */
    private fun FiatCurrenciesData.filterCurrencies(searchText: String): FiatCurrenciesData {
        return filterInteractor.filterCurrencies(
            searchText = searchText,
            data = this
        )
    }

    /**
     * Loading-only, empty and error states carry no list, so selection lookups find nothing in
     * them.
     */
    private fun FiatCurrenciesState.extractDataOrNull(): FiatCurrenciesData? {
        return when (this) {
            is FiatCurrenciesState.Data -> data
            is FiatCurrenciesState.DataAndLoading -> data
            else -> null
        }
    }

    private fun String.toSearchViewState(): SearchViewState {
        return SearchViewState(
            text = this,
        )
    }
}
