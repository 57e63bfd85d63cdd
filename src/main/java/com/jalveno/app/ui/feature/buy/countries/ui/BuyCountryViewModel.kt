/*
 * Drives the country picker of a buy calculator by merging the loaded country list with the user's
 * search text into one view state, published on state. Loading starts when the view model is
 * created. After that, any change to the feature's list state or to searchTextState rebuilds the
 * view state through buildViewState. Loading outcomes become one-shot UI events on events. Picking
 * a country writes it, with its first state if it has one, into the calculator keyed by
 * screenParams.calcId, then exits through the router.
 */
package com.jalveno.app.ui.feature.buy.countries.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.NameAndCode
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.countries.BuyCountryFeature
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountry
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryListState
import com.jalveno.app.sdk.api.buy.countries.events.BuyCountryLoadingEvents
import com.jalveno.app.ui.feature.buy.countries.domain.BuyCountryFilterInteractor
import com.jalveno.app.ui.feature.buy.countries.ui.events.BuyCountriesEvents
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.log
import flags.CountryFlags
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class BuyCountryViewModel @Inject constructor(
    private val countryFeature: BuyCountryFeature,
    private val countryFilter: BuyCountryFilterInteractor,
    private val activityContextHolder: ActivityContextHolder,
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
    private val screenParams: BuyCountriesScreenParams,
    buyCalculatorsFeature: BuyCalculatorsFeature
) : ViewModel() {

    /**
     * Resolved once, at construction, from screenParams.calcId, so every selection made on this
     * screen goes to that one calculator.
     */
    private val buyCalculatorFeature: BuyCalculatorFeature =
        buyCalculatorsFeature.getOrCreate(screenParams.calcId)

    /**
     * Created with no replay and no buffer. emit suspends until current collectors take the event,
     * and if nobody is collecting, the event is dropped.
     */
    private val eventsFlow = MutableSharedFlow<BuyCountriesEvents>()
    val events: SharedFlow<BuyCountriesEvents> = eventsFlow

    /**
     * Starts empty to match the searchText of initialViewState. It is changed only through
     * setSearchText and clearSearchText.
     */
    private val searchTextState = MutableStateFlow("")
    /**
     * Holds NoneAndLoading until combine produces its first value.
     */
    private val viewStateHolder: MutableStateFlow<BuyCountriesViewState> =
        MutableStateFlow(initialViewState())
    val state: StateFlow<BuyCountriesViewState> = viewStateHolder


    /**
     * Both observers run in viewModelScope and stop when the view model is cleared.
     */
    init {
        countryFeature.load()
        observeBuyCountriesState()
        observeBuyCountriesEvents()
    }

    private fun initialViewState(): BuyCountriesViewState = BuyCountriesViewState(
        searchText = "",
        listState = ListState.NoneAndLoading
    )

    /**
     * Returns -1 when screenParams.countryCode is not in the list, so no row is marked. If a code
     * appears twice, only its first row is marked.
     */
    private fun indexOfSelectedCountry(countries: List<BuyCountry>): Int {
        return countries.indexOfFirst { it.code == screenParams.countryCode }
    }

    private fun observeBuyCountriesEvents() {
        viewModelScope.launch {
            // Error becomes a UI error carrying the cause's message, or "Server error" when that
            // message is null. Success is passed on as Success, and any other loading event is
            // ignored.
            countryFeature.loadingEvents.collect { events ->
                when (events) {
                    is BuyCountryLoadingEvents.Error -> eventsFlow.emit(
                        BuyCountriesEvents.Error(
                            events.cause.message ?: "Server error"
                        )
                    )
                    is BuyCountryLoadingEvents.Success -> eventsFlow.emit(BuyCountriesEvents.Success)
                    else -> Unit
                }
            }
        }
    }

    private fun observeBuyCountriesState() {
        viewModelScope.launch {
            // combine emits once both flows have a value, then again whenever either changes.
            // Typing therefore refilters the latest list without reloading it.
            combine(countryFeature.state, searchTextState, ::buildViewState).collect {
                viewStateHolder.value = it
            }
        }
    }

    /**
     * Runs on the already filtered list, so the selection index refers to filtered rows. If the
     * preselected country is filtered out, no row is marked. Each flag is resolved through the
     * current activity context.
     */
    private fun mapToCountryList(countries: List<BuyCountry>): ImmutableList<CountryState> {
        val selectedIndex = indexOfSelectedCountry(countries)
        return countries.mapIndexed { index, country ->
            CountryState(
                name = country.name,
                code = country.code,
                isSelected = index == selectedIndex,
                flagImageId = CountryFlags.findFlagResId(activityContextHolder.activityContext, country.code)
            )
        }.toImmutableList()
    }

    private fun buildViewState(
        list: BuyCountryListState,
        searchText: String
    ): BuyCountriesViewState {
        // None maps to EmptyList, the same state as a loaded list with no matches. Example: Data
        // with three countries and a search text matching none gives EmptyList, not Data with zero
        // rows.
        return when (list) {
            is BuyCountryListState.None -> BuyCountriesViewState(
                searchText = searchText,
                listState = ListState.EmptyList
            )
            is BuyCountryListState.NoneAndLoading -> BuyCountriesViewState(
                searchText = searchText,
                listState = ListState.NoneAndLoading
            )
            is BuyCountryListState.Data -> {
                val filteredList = countryFilter.filterCountries(searchText, list.countries)
                BuyCountriesViewState(
                    searchText = searchText,
                    listState = if (filteredList.isEmpty()) ListState.EmptyList else ListState.Data(
                        countries = mapToCountryList(filteredList)
                    )
                )
            }
            is BuyCountryListState.DataAndLoading -> {
                // Same filtering as Data, but the loading flag is kept, so an empty match gives
                // EmptyListAndLoading.
                val filteredList = countryFilter.filterCountries(searchText, list.countries)
                BuyCountriesViewState(
                    searchText = searchText,
                    listState = if (filteredList.isEmpty()) ListState.EmptyListAndLoading else ListState.DataAndLoading(
                        countries = mapToCountryList(filteredList)
                    )
                )
            }
        }
    }

    fun setSearchText(searchText: String) {
        searchTextState.value = searchText
    }

    /**
     * MutableStateFlow ignores an equal value, so no rebuild happens when the text is already
     * empty.
     */
    fun clearSearchText() {
        searchTextState.value = ""
    }

    /**
     * Never called inside this view model; the UI decides when the screen-show event is logged.
     */
    fun trackCalculatorScreenShow() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.BUY_CALCULATOR_COUNTRY))
    }

    fun onCountrySelected(country: CountryState) {
        // Both Data and DataAndLoading are searched. With no list, or when the code is not in
        // the list, no country is set, yet the screen still exits below.
        val countryState = countryFeature.state.value

        // Looks the code up in the feature's full current list, not the filtered UI rows.
        val selectedCountry = when (countryState) {
            is BuyCountryListState.Data -> countryState.countries
            is BuyCountryListState.DataAndLoading -> countryState.countries
            else -> null
        }?.find { it.code == country.code }
        // Takes only the first entry of statesList. The result is null when no country matched or
        // its states list has no entries.
        val selectedState = selectedCountry?.statesList?.firstOrNull()
        // Produces, for example, "selected country: US(CA)", or "selected country: US" when there
        // is no state.
        log("selected country: ${country.code}${if (selectedState != null) "(${selectedState.code})" else ""}")

        if (selectedCountry != null) {
            buyCalculatorFeature.selectCountryAndState(
                BuyCountryAndState(
                    NameAndCode(
                        selectedCountry.name,
                        selectedCountry.code
                    ), selectedState?.let { NameAndCode(it.name, it.code) }
                )
            )
        }

        router.exit()
    }

    /**
     * Results arrive through the same state and loadingEvents observers started in init.
     */
    fun reload() {
        countryFeature.reload()
    }

    /**
     * Leaves the screen without changing the calculator's country.
     */
    fun onBackPressed() {
        router.exit()
    }
}
