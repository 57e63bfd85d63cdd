/*
 * Drives a screen where the user picks a crypto currency for an address that is being created or
 * edited. On construction it loads the currency list on the IO dispatcher. After a successful
 * load, the full list is kept in `currencies` and filtered again on the default dispatcher
 * whenever the search pattern changes or is cleared. Each filter run ranks the matches, splits
 * them into popular and other groups, and marks the currency already set on the address. Selecting
 * a currency writes its ticker to the new or edited address through addressesFeature, chosen by
 * operationType, and then navigates back.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.log
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class CurrencyChooseViewModel @Inject constructor(
    private val router: FlowRouter,
    private val currenciesDataFeature: CryptoCurrenciesDataFeature,
    private val addressesFeature: AddressesFeature,
    private val appEventsFeature: AppEventsFeature,
    private val dispatchers: Dispatchers,
    private val operationType: OperationType
) : ViewModel() {

    /**
     * Tickers are uppercased with Locale.ROOT before this lookup, and currencies that match are
     * shown as topCurrencies.
     */
    private val popularCurrencies = listOf("BTC", "ETH", "TRX", "USDT", "DOGE", "XRP", "LTC", "BNB", "BCH")
    /**
     * Within the popular group these come first; the sort is stable, so every other currency keeps
     * its search-rank order.
     */
    private val priorityCurrencies = listOf("BTC", "ETH", "XRP")

    /**
     * Holds the unfiltered list from the last successful load and stays empty until then; filter
     * requests made before that are skipped because listState is not Data.
     */
    private var currencies = listOf<Currency>()

    private val mutableState = MutableStateFlow(createInitialState())

    init {
        loadCurrencies()
    }

    private fun createInitialState(): CurrencyChooseViewState = CurrencyChooseViewState("", CurrenciesState.Loading)

    private fun loadCurrencies() {
        viewModelScope.launch {
            // On retry this replaces an Error state, so the screen shows progress again.
            mutableState.value = mutableState.value.copy(listState = CurrenciesState.Loading)
            withContext(dispatchers.io()) {
                when (
                    val result = currenciesDataFeature.getCurrencies()
                ) {
                    is GetCurrenciesResult.Error -> {
                        // Network errors get one image and all other errors get another; the error
                        // message is passed through unchanged.
                        mutableState.value = mutableState.value.copy(
                            listState = CurrenciesState.Error(
                                if (result.error.isNetworkError) R.drawable.img_dizzy_face else R.drawable.img_eyes,
                                result.error.message
                            )
                        )
                    }
                    is GetCurrenciesResult.Success -> {
                        currencies = result.currencies
                        updateViewState(currencies)
                    }
                }
            }
        }
    }

    /**
     * Example with pattern "et": a currency with ticker "ETH" fails both equality checks but
     * passes the ticker-contains check, so it lands in the third bucket. With an empty pattern
     * every currency with a non-empty ticker lands in that bucket too, which keeps the loaded
     * order. Currencies matching no criterion are dropped.
     */
    private suspend fun updateViewState(currencyList: List<Currency>) =
        withContext(dispatchers.default()) {
            // The pattern is read once at the start of the run and compared again at publish time
            // to detect a stale run.
            val searchPattern = getState().value.searchPattern.lowercase()
            val criteria = listOf<(Currency) -> Boolean>(
                { it.ticker.lowercase() == searchPattern },
                { it.name.lowercase() == searchPattern },
                { it.ticker.lowercase().contains(searchPattern) },
                { it.name.lowercase().contains(searchPattern) },
                { it.alias?.lowercase() == searchPattern },
                { it.name.lowercase().startsWith(searchPattern) }
            )
            // Each currency goes only into the bucket of the first criterion it matches, so closer matches come first
            val buckets = List(criteria.size) { mutableListOf<Currency>() }
            for (currency in currencyList) {
                val index = criteria.indexOfFirst { predicate -> predicate(currency) }
                if (index >= 0) {
                    buckets[index].add(currency)
                }
            }
            val filteredCurrenciesList = buckets.flatten()

            // Keys appear only for groups that have members, which is why both lookups below fall
            // back to an empty list.
            val currenciesStat: Map<Boolean, List<Currency>> =
            filteredCurrenciesList.groupBy { currency ->
                popularCurrencies.contains(currency.ticker.uppercase(Locale.ROOT))
            }

            val initialCurrencySymbol =
                when (operationType) {
                    OperationType.Creation -> addressesFeature.savedAddressesState().value.newAddress.currency.ticker

                    OperationType.Update -> addressesFeature.savedAddressesState().value.editedAddress.currency.ticker
                }

            // Uses an exact, case-sensitive ticker match; the result is null when the search
            // filtered that currency out, so selectedCurrency can be null.
            val initialCurrency = filteredCurrenciesList.find {
                it.ticker.equals(initialCurrencySymbol)
            }

            // The arguments are swapped so that true (a priority ticker) sorts before false. For
            // example, [DOGE, ETH, BTC] becomes [ETH, BTC, DOGE].
            val popularCurrencies = currenciesStat[true]?.sortedWith { left, right ->
                compareValues(
                    priorityCurrencies.contains(right.ticker.uppercase()),
                    priorityCurrencies.contains(left.ticker.uppercase())
                )
            } ?: emptyList()
            val otherCurrencies = currenciesStat[false] ?: emptyList()

            // While the state is still Loading, the first result is published even if the pattern
            // changed during the run. A newer run then replaces it.
            mutableState.update { state ->
                // Once data is shown, a changed pattern means a newer filter run will publish its own result.
                if (state.listState is CurrenciesState.Data &&
                    state.searchPattern.lowercase() != searchPattern
                ) {
                    state
                } else {
                    state.copy(
                        listState = CurrenciesState.Data(
                            topCurrencies = popularCurrencies,
                            allCurrencies = otherCurrencies,
                            selectedCurrency = initialCurrency
                        )
                    )
                }
            }
        }

    /**
     * While the list is loading or failed, no filter is started; a successful load applies
     * whatever pattern is set by then.
     */
    fun clearSearchPattern() {
        mutableState.value = mutableState.value.copy(searchPattern = "")
        if (mutableState.value.listState is CurrenciesState.Data) {
            viewModelScope.launch {
                updateViewState(currencies)
            }
        }
    }

    fun navigateBack() = router.back()

    fun trackScreenShow() {
        appEventsFeature.track(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_MY_ADDRESSES_CURRENCY_CHOOSE))
    }

    fun onBackClick() = navigateBack()

    fun retryLoadCurrencies() = loadCurrencies()

    fun onCurrencySelected(selectedCurrency: Currency) {
        log(this, "Selected currency: ${selectedCurrency.ticker}")
        when (operationType) {
            OperationType.Creation -> {
                addressesFeature.setNewAddressCurrency(selectedCurrency.ticker)
            }

            OperationType.Update -> {
                addressesFeature.setEditedAddressCurrency(selectedCurrency.ticker)
            }
        }
        // Navigates back only after the ticker has been written, so the previous screen reads the
        // updated address.
        router.back()
    }

    fun updateSearchPattern(searchPattern: String) {
        // The pattern is stored right away so the input field reflects it. Each call launches its
        // own filter run, and the check in updateViewState discards runs whose pattern is
        // outdated.
        mutableState.value = mutableState.value.copy(searchPattern = searchPattern)
        if (mutableState.value.listState is CurrenciesState.Data) {
            viewModelScope.launch {
                updateViewState(currencies)
            }
        }
    }

    /**
     * Exposes the mutable flow typed as a read-only StateFlow.
     */
    fun getState(): StateFlow<CurrencyChooseViewState> = mutableState
}
