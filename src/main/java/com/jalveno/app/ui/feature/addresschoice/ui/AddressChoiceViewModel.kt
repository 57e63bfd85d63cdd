/*
 * Backs an address-picking screen where the user either types an address or taps one from two
 * lists, recent and saved, and the choice is returned through the interactor before the router
 * exits. Three state flows feed the UI: the lists state, the pager tab state and the view state
 * holding the address input and the optional buy input. The lists flow is built by combining
 * addresses, saved state, currencies and theme into page states. When a buy calculator id is
 * passed in, typed addresses are also pushed into that calculator, and cancelling restores the
 * calculator's address captured at construction.
 */
package com.jalveno.app.ui.feature.addresschoice.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.setMinStateOfTypeDuration
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeData
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceResult
import com.jalveno.app.ui.feature.addresschoice.R
import com.jalveno.app.ui.feature.addresschoice.domain.AddressChoiceInteractor
import com.jalveno.app.widget.addresslists.domain.entity.AddressView
import com.jalveno.app.widget.addresslists.domain.entity.PageState
import com.jalveno.app.widget.addresslists.domain.entity.getAddresses
import com.jalveno.app.widget.addresslists.domain.toAddressView
import com.jalveno.app.widget.addresslists.domain.toPageState
import com.jalveno.app.widget.buyinput.BuyInputParams
import com.valsarex.system.navigation.FlowRouter
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AddressChoiceViewModel @Inject constructor(
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val router: FlowRouter,
    private val interactor: AddressChoiceInteractor,
    private val addressesFeature: AddressesFeature,
    private val currenciesFeature: CryptoCurrenciesFeature,
    private val appEventsFeature: AppEventsFeature,
    private val dispatchers: Dispatchers,
    private val screenParams: AddressChoiceScreenParams,
    private val themesFeature: ThemesFeature,
) : ViewModel() {

    /**
     * Holds the pending delayed clearSelection call so that a newer keystroke can cancel the older
     * one.
     */
    private var addressEnterJob: Job? = null
    /**
     * Present only when the screen params carry a buyCalcId; every calculator call below goes
     * through a null check on this field.
     */
    private val buyCalculator: BuyCalculatorFeature? = screenParams.buyCalcId?.let {
        buyCalculatorsFeature.getOrCreate(it)
    }
    /**
     * Captured once when the view model is created, before any typed value reaches the calculator,
     * so cancelSelection can put the calculator back to the address it held on entry. It must stay
     * declared after buyCalculator, because property initializers run in declaration order.
     */
    private val initialAddress = buyCalculator
        ?.state?.value?.confirmState?.address?.address

    /**
     * Starts with both pages in NoneAndLoading and no change flags, and the lists pipeline
     * re-emits this same value on start.
     */
    private val listsMutableState = MutableStateFlow(initialListsState())
    val listsState: StateFlow<AddressChoiceListsViewState> = listsMutableState
    private fun initialListsState(): AddressChoiceListsViewState {
        return AddressChoiceListsViewState(
            recentPage = PageState.NoneAndLoading,
            isRecentChanged = false,
            savedPage = PageState.NoneAndLoading,
            isSavedChanged = false,
        )
    }

    /**
     * The pager opens on the Recent tab, using the enum's ordinal as the tab index.
     */
    private val pagerMutableState = MutableStateFlow(initialPagerState())
    val pagerState: StateFlow<AddressChoosePagerState> = pagerMutableState
    private fun initialPagerState(): AddressChoosePagerState {
        return AddressChoosePagerState(
            selectedTabIndex = AddressesPage.Recent.ordinal,
        )
    }

    private val viewMutableState = MutableStateFlow(initialViewState())
    val viewState: StateFlow<AddressChoiceViewState> = viewMutableState
    /**
     * Builds both inputs from screenParams. The buy input exists only when buyCalcId is set, so a
     * null buyInputParams later means the screen has no calculator.
     */
    private fun initialViewState(): AddressChoiceViewState {
        val title = screenParams.titleId.toTextResource()
        val addressInput = AddressInputState(
            inputState = TextInputState(
                value = TextInputValue.StringValue(screenParams.initialAddress),
                label = TextResource.fromRes(
                    screenParams.addressHintId,
                    *screenParams.addressHintParams.toTypedArray(),
                ),
            ),
            network = screenParams.networkType,
            primaryColorNetwork = screenParams.primaryNetworkColor(isLightTheme = themesFeature.isDarkThemeEnabled()),
            secondaryColorNetwork = screenParams.secondaryNetworkColor(isLightTheme = themesFeature.isDarkThemeEnabled()),
        )
        // Both inputs reuse the same hint resource and hint params, so they show the same label.
        val buyInput = screenParams.buyCalcId?.let { buyCalcId ->
            BuyInputParams(
                label = TextResource.fromRes(
                    screenParams.addressHintId,
                    *screenParams.addressHintParams.toTypedArray(),
                ),
                network = screenParams.networkType?.let {
                    // The badge is created only when a network type is given; otherwise the buy
                    // input gets a null network.
                    NetworkTypeData(
                        name = it,
                        primaryColor = screenParams.primaryColorNetwork,
                        secondaryColor = screenParams.secondaryColorNetwork,
                    )
                },
                forcedValue = BuyInputParams.ForcedValue(screenParams.initialAddress),
                showQrButton = false,
                showClipboardButton = true,
                isOnlyClickable = false,
                validationType = BuyInputParams.ValidationType.Address(
                    buyCalcId = buyCalcId,
                    errorText = R.string.error_invalid_address.toTextResource()
                ),
            )
        }
        return AddressChoiceViewState(
            title = title,
            addressInputState = addressInput,
            buyInputParams = buyInput,
            isAddressWarningVisible = screenParams.isAddressWarningVisible,
        )
    }

    /**
     * The lists collector is launched first, then the data requests are made. Lists start with
     * NoneAndLoading until the feature flows emit.
     */
    init {
        observeListsData()
        currenciesFeature.refresh()
        loadRecentAddresses()
        initAddresses()
        observeThemeChanges()
    }

    /**
     * Resets the calculator to its entry address, with an empty string when none was captured, and
     * clears its selection before reporting Canceled and leaving. Any address typed on this screen
     * is therefore discarded from the calculator.
     */
    private fun cancelSelection() {
        buyCalculator?.let {
            it.setAddressValue(initialAddress ?: "")
            it.clearSelection()
        }
        interactor.sendResult(result = AddressChoiceResult.Canceled)
        router.exit()
    }

    /**
     * Reads the typed value from the address input state, which onAddressEntered keeps current.
     */
    private fun confirmSelection() {
        val addressInputValue = viewMutableState.value.addressInputState.inputState.value
        // An unchanged address counts as a cancel. For example, an initial "abc" confirmed as
        // "abc" sends Canceled, not Success, and still runs the calculator reset.
        if (addressInputValue.stringValue == screenParams.initialAddress) {
            cancelSelection()
        } else {
            // A typed address carries the screen's initial extra id and isPickedAddress false,
            // unlike a list tap.
            interactor.sendResult(
                result = AddressChoiceResult.Success(
                    address = addressInputValue.stringValue,
                    extraId = screenParams.initialExtraId,
                    isPickedAddress = false,
                ),
            )
            router.exit()
        }
    }

    /**
     * Turns the address and currency feeds into the two list pages and records whether each page's
     * compared address moved since the last state.
     */
    private fun observeListsData() {
        viewModelScope.launch {
            val addressesSingleFlow = addressesFeature.observeAddresses()
            val addressesSavedFlow = addressesFeature.observeState()
            val allCurrenciesFlow = currenciesFeature.state.map { state ->
                state.allCurrencies()
            }
            // Combine emits only after each of the four flows has emitted once, and then on every
            // later emission. The theme value is ignored, but it triggers a re-map so the address
            // views pick up theme-dependent colors.
            combine(
                addressesSingleFlow,
                addressesSavedFlow,
                allCurrenciesFlow,
                themesFeature.observeCurrentTheme(),
            ) { listForSelection, listSaved, currencies, _ ->
                withContext(dispatchers.mainDispatcher()) {
                    // A null currency list becomes empty, so mapAddresses still runs and every
                    // address gets a null currency.
                    val safeCurrencies = currencies.orEmpty()
                    val singlePageState = listForSelection.listState.toPageState(
                        transform = { newData ->
                            mapAddresses(
                                addresses = newData,
                                currencies = safeCurrencies,
                            )
                        },
                        isAdditionalLoading = false,
                    )
                    val savedPageState = listSaved.listState.toPageState(
                        transform = { newData ->
                            mapAddresses(
                                addresses = newData,
                                currencies = safeCurrencies,
                            )
                        },
                        isAdditionalLoading = false,
                    )
                    // The change flags compare against the state last collected. A state still
                    // held by the duration steps below is therefore not yet the baseline.
                    val currentListsState = listsMutableState.value
                    val isRecentChanged =
                        isTopAddressChanged(currentListsState.recentPage, singlePageState)
                    val isSavedChanged =
                        isTopAddressChanged(currentListsState.savedPage, savedPageState)

                    // copy keeps any other fields of the current state and replaces only the two
                    // pages and their flags.
                    currentListsState.copy(
                        recentPage = singlePageState,
                        isRecentChanged = isRecentChanged,
                        savedPage = savedPageState,
                        isSavedChanged = isSavedChanged,
                    )
                }
            }.onStart {
                // Emitting the initial state before any combined value lets the first duration
                // step see a NoneAndLoading state from the start.
                emit(initialListsState())
            }.setMinStateOfTypeDuration(
                duration = 1000L,
                dispatcher = dispatchers.mainDispatcher(),
                filter = { state ->
                    val hasNoneAndLoading =
                        state.recentPage is PageState.NoneAndLoading ||
                                state.savedPage is PageState.NoneAndLoading
                    hasNoneAndLoading
                },
            ).setMinStateOfTypeDuration(
                duration = 400L,
                dispatcher = dispatchers.mainDispatcher(),
                filter = { state ->
                    val hasDataAndLoading =
                        state.recentPage is PageState.DataAndLoading || state.savedPage is PageState.DataAndLoading
                    hasDataAndLoading
                },
            ).collect { state ->
                listsMutableState.value = state
            }
        }
    }

    /**
     * Each theme emission recomputes both network colors on the address input and leaves the typed
     * value unchanged.
     */
    private fun observeThemeChanges() {
        viewModelScope.launch {
            themesFeature.observeCurrentTheme().collect {
                viewMutableState.value = viewMutableState.value.copy(
                    addressInputState = viewMutableState.value.addressInputState.copy(
                        primaryColorNetwork = screenParams.primaryNetworkColor(
                            isLightTheme = themesFeature.isDarkThemeEnabled()
                        ),
                        secondaryColorNetwork = screenParams.secondaryNetworkColor(
                            isLightTheme = themesFeature.isDarkThemeEnabled()
                        ),
                    )
                )
            }
        }
    }

    /**
     * Called from init after loadRecentAddresses.
     */
    private fun initAddresses() {
        addressesFeature.clearState()
    }

    private fun loadRecentAddresses() {
        addressesFeature.onBackPressed()
    }

    private fun loadSavedAddresses() {
        addressesFeature.onSavePressed()
    }

    /**
     * Returns false when either page has no address list or either list is empty, so the first
     * load from NoneAndLoading never raises a flag. Otherwise it compares the last elements: old
     * [A, B] against new [A, C] gives true, and against [C, B] gives false.
     */
    private fun isTopAddressChanged(oldState: PageState, newState: PageState): Boolean {
        val oldData = oldState.getAddresses() ?: return false
        val newData = newState.getAddresses() ?: return false
        if (oldData.isEmpty() || newData.isEmpty()) return false
        return oldData.last() != newData.last()
    }

    /**
     * A tapped list item returns its own extra id and isPickedAddress true, and it skips the
     * initial-address check done for typed input.
     */
    fun onAddressSelected(addressView: AddressView) {
        interactor.sendResult(
            result = AddressChoiceResult.Success(
                address = addressView.address,
                extraId = addressView.extraId,
                isPickedAddress = true,
            ),
        )
        router.exit()
    }

    fun onConfirmClicked() {
        confirmSelection()
    }

    fun onDoneClicked() {
        confirmSelection()
    }

    fun onBackPressed() {
        cancelSelection()
    }

    /**
     * With a buy input present, clearing the selection is debounced by 500 ms. Typing "a" and then
     * "ab" 200 ms later cancels the first job, so clearSelection runs once, 500 ms after "ab".
     * Without a buy input it is cleared at once. setAddressValue is never delayed.
     */
    fun onAddressEntered(address: String, isScanResult: Boolean = false) {
        buyCalculator?.let { buyCalculator ->
            buyCalculator.setAddressValue(address)
            // buyInputParams is null exactly when buyCalcId was null at creation, and copy
            // preserves that.
            if (viewMutableState.value.buyInputParams == null) {
                buyCalculator.clearSelection()
            } else {
                addressEnterJob?.cancel()
                addressEnterJob = viewModelScope.launch {
                    delay(500)
                    buyCalculator.clearSelection()
                }
            }
        }
        // The plain address input is always updated, so confirmSelection reads the latest text.
        viewMutableState.update { state ->
            state.copy(
                addressInputState = state.addressInputState.copy(
                    inputState = state.addressInputState.inputState.copy(
                        value = TextInputValue.StringValue(address)
                    )
                ),
                buyInputParams = if (isScanResult) {
                    // Only a scan result overwrites the buy input's forced value, so the buy input
                    // is told to show the scanned text. Values typed by hand leave forcedValue as
                    // it was.
                    state.buyInputParams?.copy(
                        forcedValue = BuyInputParams.ForcedValue(address)
                    )
                } else {
                    state.buyInputParams
                },
            )
        }
    }

    /**
     * Currencies are requested on every page change, and the matching address request follows.
     * Indices that match neither page only trigger the currency load.
     */
    fun onPageSelected(pageIndex: Int) {
        currenciesFeature.load()
        if (pageIndex == AddressesPage.Recent.ordinal) {
            loadRecentAddresses()
        } else if (pageIndex == AddressesPage.Saved.ordinal) {
            loadSavedAddresses()
        }
    }

    fun onScreenShown() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.ADDRESS_CHOICE))
    }

    /**
     * Viewing a tab clears that tab's change flag. The pipeline sets it again when the next
     * comparison finds a different last address.
     */
    fun onListTabChanged(pageIndex: Int) {
        if (pageIndex == AddressesPage.Recent.ordinal) {
            listsMutableState.value = listsMutableState.value.copy(
                isRecentChanged = false,
            )
        } else if (pageIndex == AddressesPage.Saved.ordinal) {
            listsMutableState.value = listsMutableState.value.copy(
                isSavedChanged = false,
            )
        }
    }

    /**
     * The selection logic lives in the pager state's select method; this only stores its result.
     */
    fun onPagerTabSelected(tabIndex: Int) {
        pagerMutableState.value = pagerMutableState.value.select(newTabIndex = tabIndex)
    }

    /**
     * Keeps only addresses whose currency equals screenParams.currencyName and looks up the
     * Currency with that name once for all of them. If no currency matches, each view is built
     * with a null currency. The list becomes persistent for the page state.
     */
    private suspend fun mapAddresses(
        addresses: List<Address>,
        currencies: List<Currency>,
    ): PersistentList<AddressView> = withContext(dispatchers.mainDispatcher()) {
        val currency =
            currencies.firstOrNull { it.name == screenParams.currencyName }
        addresses.filter { it.currency == screenParams.currencyName }
            .map { entity ->
                entity.toAddressView(currency = currency, isLightTheme = themesFeature.isDarkThemeEnabled())
            }
            .toPersistentList()
    }

    companion object
}
