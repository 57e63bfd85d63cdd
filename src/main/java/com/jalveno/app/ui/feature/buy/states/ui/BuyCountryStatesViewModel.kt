/*
 * Drives a screen that lists the states of one country for a buy calculator. It asks the country
 * feature to load, then merges the country list state with the user's search text into a single
 * view state. Loading outcomes are passed on as one-off screen events. When the user picks a
 * state, the matching country and state are looked up in the current list and written to the
 * calculator found by params.calcId, and the router exits. Besides the view state, the search text
 * is the only state kept here.
 */
package com.jalveno.app.ui.feature.buy.states.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.NameAndCode
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.countries.BuyCountryFeature
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryListState
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryState
import com.jalveno.app.sdk.api.buy.countries.events.BuyCountryLoadingEvents
import com.jalveno.app.ui.feature.buy.states.domain.BuyCountryStatesFilterInteractor
import com.jalveno.app.ui.feature.buy.states.ui.events.BuyCountryStatesEvents
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.log
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class BuyCountryStatesViewModel @Inject constructor(
    private val countryFeature: BuyCountryFeature,
    private val countryStatesFilter: BuyCountryStatesFilterInteractor,
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
    private val params: BuyCountryStatesScreenParams,
    buyCalculatorsFeature: BuyCalculatorsFeature
) : ViewModel() {

    /**
     * The calculator is looked up once by params.calcId. The selection made in
     * onCountryStateSelected is written to this instance.
     */
    private val buyCalculatorFeature: BuyCalculatorFeature = buyCalculatorsFeature.getOrCreate(params.calcId)

    /**
     * There is no replay or buffer, so an event emitted while nothing collects events is dropped
     * and not kept for a later collector.
     */
    private val eventChannel = MutableSharedFlow<BuyCountryStatesEvents>()
    val events: SharedFlow<BuyCountryStatesEvents> = eventChannel

    /**
     * This is the second input to the combine in observeBuyCountriesState. Each change re-filters
     * the current country list.
     */
    private val searchText = MutableStateFlow("")
    /**
     * The view state stays NoneAndLoading until the combine below first emits.
     */
    private val viewState = MutableStateFlow(initialState())
    val state: StateFlow<BuyCountryStatesViewState> = viewState

    init {
        // Loading is requested at creation. Both observers then run in viewModelScope until the
        // ViewModel is cleared.
        countryFeature.load()
        observeBuyCountriesState()
        observeBuyCountriesEvents()
    }

    private fun initialState() = BuyCountryStatesViewState(
        searchText = "",
        listState = ListState.NoneAndLoading
    )

    private fun observeBuyCountriesEvents() {
        viewModelScope.launch {
            countryFeature.loadingEvents.collect {
                // An Error becomes a screen event carrying the cause's message, or "Server error"
                // when the message is null. Success is passed on. Every other event type is
                // ignored.
                when (it) {
                    is BuyCountryLoadingEvents.Error -> eventChannel.emit(BuyCountryStatesEvents.Error(it.cause.message ?: "Server error"))
                    is BuyCountryLoadingEvents.Success -> eventChannel.emit(BuyCountryStatesEvents.Success)
                    else -> {/*ignore*/ }
                }
            }
        }
    }

    private fun observeBuyCountriesState() {
        viewModelScope.launch {
            // combine re-runs buildViewState whenever either the country list state or the search
            // text changes, always pairing it with the latest value of the other.
            combine(countryFeature.state, searchText) { list, searchText ->
                buildViewState(list, searchText)
            }.collect {
                viewState.value = it
            }
        }
    }

    private fun mapCountryStates(list: List<BuyCountryState>): ImmutableList<CountryStateState> {
        // Only the first row whose code equals params.selectedStateCode is flagged. For example,
        // codes [A, B, C] with selected B give index 1, so only B is selected. With no match the
        // index is -1 and no row is selected.
        val selectedStateIndex = list.indexOfFirst { it.code == params.selectedStateCode }
        return list.mapIndexed { i, s -> CountryStateState(s.name, s.code, selectedStateIndex == i) }.toImmutableList()
    }

    /**
     * Maps each country list state to a list state. A list that is empty after filtering, or a
     * None list, becomes EmptyList. The loading flag is kept whenever the source state is still
     * loading.
     */
    private fun buildViewState(list: BuyCountryListState, searchText: String): BuyCountryStatesViewState =
        when (list) {
            is BuyCountryListState.Data -> {
                // Filtering gets the search text, all countries and the screen's country code, and
                // returns the state rows to show.
                val filtered = countryStatesFilter.filterStates(searchText, list.countries, params.selectedCountryCode)
                BuyCountryStatesViewState(
                    searchText = searchText,
                    listState = if (filtered.isEmpty()) {
                        ListState.EmptyList
                    } else {
                        ListState.Data(mapCountryStates(filtered))
                    }
                )
            }

            is BuyCountryListState.DataAndLoading -> {
                val filtered = countryStatesFilter.filterStates(searchText, list.countries, params.selectedCountryCode)
                BuyCountryStatesViewState(
                    searchText = searchText,
                    listState = if (filtered.isEmpty()) {
                        ListState.EmptyListAndLoading
                    } else {
                        ListState.DataAndLoading(mapCountryStates(filtered))
                    }
                )
            }

            is BuyCountryListState.None -> BuyCountryStatesViewState(
                searchText = searchText,
                listState = ListState.EmptyList,
            )

            is BuyCountryListState.NoneAndLoading -> BuyCountryStatesViewState(
                searchText = searchText,
                listState = ListState.NoneAndLoading,
            )
        }

    fun onSearchTextChanged(text: String) {
        searchText.value = text
    }

    fun clearSearchText() {
        searchText.value = ""
    }

    fun trackCalculatorScreenShow() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.BUY_CALCULATOR_STATE))
    }

    fun onCountryStateSelected(state: CountryStateState) {
        // Both a finished Data list and a DataAndLoading list are searched; otherwise the country
        // is null and nothing is selected.
        val countryState = countryFeature.state.value
        val country = when (countryState) {
            is BuyCountryListState.Data -> countryState.countries
            is BuyCountryListState.DataAndLoading -> countryState.countries
            else -> null
        }?.firstOrNull { it.code == params.selectedCountryCode }
        // The tapped row is matched by code within the country's statesList. If nothing matches,
        // the state is null but the country is still selected.
        val selectedState = country?.statesList?.firstOrNull { it.code == state.code }

        log(this, "selected country state: ${state.code}${selectedState?.let { "(${it.code})" } ?: ""}")

        // When the country is not in the current list, the calculator is left unchanged, yet the
        // screen still exits below.
        country?.let {
            buyCalculatorFeature.selectCountryAndState(
                BuyCountryAndState(
                    country = NameAndCode(name = it.name, code = it.code),
                    state = selectedState?.let { countryState -> NameAndCode(name = countryState.name, code = countryState.code) },
                )
            )
        }

        router.exit()
    }

    /**
     * Reloaded data reaches the screen through the same state and event observers started in init.
     */
    fun retryLoading() {
        countryFeature.reload()
    }

    fun onBackPressed() {
        router.exit()
    }
}
