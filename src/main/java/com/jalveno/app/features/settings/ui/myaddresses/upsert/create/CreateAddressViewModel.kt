/*
 * Drives the screen for adding a saved crypto address by mirroring the creation state held in
 * AddressesFeature into one UpsertAddressViewState. Setters and the save action only forward user
 * input to AddressesFeature, whose state comes back through the combined observer in observeData
 * and is rebuilt by mapToViewState. A second observer waits for the feature's Created event and
 * then leaves the screen through closeScreen. The isSaving flow is a separate flag that the leave
 * prompt reads, set by onExit and cleared by the two dialog callbacks.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.customview.input_fields.InputFieldState
import com.jalveno.app.features.settings.ui.myaddresses.upsert.ActionButtonState
import com.jalveno.app.features.settings.ui.myaddresses.upsert.UpsertAddressViewState
import com.jalveno.app.features.settings.ui.myaddresses.upsert.compose.CurrencyFieldState
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.CreationState
import com.jalveno.app.sdk.api.addresses.entity.SavedAddressEvent
import com.jalveno.app.sdk.api.addresses.entity.ValidationState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.exchange.choosecurrency.UiExchangeChooseCurrencyFeature
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseMode
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseParams
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.view.addressinputfield.domain.entity.AddressInputFieldState
import com.jalveno.app.widget.view.addressinputfield.domain.entity.Mode
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The three init calls start collecting before the currency refresh is requested, so the refreshed
 * list reaches the combined observer.
 */
class CreateAddressViewModel @Inject constructor(
    private val router: FlowRouter,
    private val addressesFeature: AddressesFeature,
    private val currenciesFeature: CryptoCurrenciesFeature,
    private val appEventsFeature: AppEventsFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val dispatchers: Dispatchers,
    private val themesFeature: ThemesFeature,
    private val uiExchangeChooseCurrencyFeature: UiExchangeChooseCurrencyFeature,
) : ViewModel() {

    /**
     * Starts from createInitialState so the title, hints and button text exist before the first
     * mapping; mapToViewState later copies these fields forward from the current value instead of
     * rebuilding them.
     */
    private val mutableViewState = MutableStateFlow(createInitialState())
    val viewState: StateFlow<UpsertAddressViewState> = mutableViewState

    /**
     * True while the leave prompt should be shown; onExit is the only place that sets it.
     */
    private val mutableIsSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = mutableIsSaving

    /**
     * Collected only in observeMessages; any event other than Created is ignored.
     */
    private val messages = addressesFeature.observeEvents()

    init {
        observeData()
        observeMessages()
        loadCurrencies()
    }

    /**
     * Starts with no currency or extra-id field and a disabled save button, since no currency or
     * address has been entered yet.
     */
    private fun createInitialState(): UpsertAddressViewState {
        return UpsertAddressViewState(
            title = R.string.Addresses_Creation_Title.toTextResource(),
            labelState = InputFieldState(
                editable = true,
                hint = R.string.Addresses_Upsert_Label.toTextResource(),
                value = null,
                error = null,
            ),
            currencyState = null,
            addressState = AddressInputFieldState(
                editable = true,
                mode = Mode.ReadyToScan,
                hint = R.string.Addresses_Upsert_YourAddress.toTextResource(),
                value = "".toTextResource(),
                networkType = null,
                error = null,
            ),
            extraIdState = null,
            actionButtonState = ActionButtonState(
                text = R.string.Addresses_Creation_Save.toTextResource(),
                state = ButtonState.DISABLED
            )
        )
    }

    /**
     * Used both when the feature reports a created address and when the user leaves, so the
     * feature's error state is cleared in both cases.
     */
    private fun closeScreen() {
        // addressesFeature.clearErrors() is called on every exit path before router.exit().
        addressesFeature.clearErrors()
        router.exit()
    }

    // observers

    private fun observeData() {
        // Runs for the ViewModel's lifetime; each emission of any of the three sources rebuilds
        // the whole view state.
        viewModelScope.launch {
            // The theme value is unused in the lambda, but its emissions re-run the mapping so
            // network colours follow theme changes. distinctUntilChanged skips re-mapping when a
            // currency update leaves the list equal, and a null list is treated as empty.
            combine(
                addressesFeature.observeState(),
                currenciesFeature.state.map { it.allCurrencies() }.distinctUntilChanged(),
                themesFeature.observeCurrentTheme()
            ) { savedAddressState, currencies, _ ->
                val currencyList = currencies ?: emptyList()
                // Runs before the mapping on every emission, so while the address has no currency
                // each emission launches another check.
                setDefaultCurrencyIfNeeded(savedAddressState.creationState, currencyList)
                // Its result is what the collector stores as the new view state.
                mapToViewState(savedAddressState.creationState, currencyList)
            }
                .collect {
                    mutableViewState.value = it
                }
        }
    }

    /**
     * Created is the only event that ends the screen; any other value falls through to Unit.
     */
    private fun observeMessages() {
        viewModelScope.launch {
            messages.collect {
                when (it) {
                    // The save path does not close the screen itself, so leaving after a save
                    // depends on the feature emitting Created.
                    SavedAddressEvent.Created -> closeScreen()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Results arrive through currenciesFeature.state, which observeData already collects.
     */
    private fun loadCurrencies() {
        currenciesFeature.refresh()
    }

    /**
     * Acts only while the address has no currency ticker, and only asks the feature to load
     * addresses for "btc" when that ticker is present in the given list; otherwise it does
     * nothing.
     */
    private fun setDefaultCurrencyIfNeeded(creationState: CreationState, currencies: List<Currency>) {
        val address = creationState.address
        val currentCurrencyTicker = address.currency
        if (currentCurrencyTicker == null) {
            viewModelScope.launch {
                withContext(dispatchers.mainDispatcher()) {
                    val btc = currencies.find { it.ticker == "btc" }
                    if (btc != null) {
                        addressesFeature.loadAddresses("btc")
                    }
                }
            }
        }
    }

    /**
     * Builds the view state on the main dispatcher from the feature state, reusing title and hints
     * from the current value.
     */
    private suspend fun mapToViewState(
        creationState: CreationState,
        currencies: List<Currency>
    ) = withContext(dispatchers.mainDispatcher()) {
        // A null or unknown ticker yields no match, which selects the fallback currency field
        // below.
        val currency = currencies.find {
            it.ticker == creationState.address.currency
        }

        val currentViewState = mutableViewState.value

        val title = currentViewState.title

        // Only the value changes; editable, hint and error stay as created initially.
        val labelState = currentViewState.labelState.copy(
            value = creationState.address.label?.toTextResource(),
        )

        // With a known currency, icons, network colours and coin come from it; otherwise the field
        // shows only the uppercased raw ticker with no icon or network, for example "eth" displays
        // as "ETH". In both cases canChangeCurrency decides whether the field can be tapped.
        val currencyState =
            if (currency != null)
                CurrencyFieldState(
                    iconUrl = currency.colorIconUrl,
                    ticker = currency.ticker.uppercase(),
                    networkType = currency.network,
                    isEnabled = creationState.canChangeCurrency,
                    fallbackIconUrl = currency.iconUrl,
                    primaryColorNetwork = currency.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                    secondaryColorNetwork = currency.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
                    coin = currency.getUpperCaseCoin()
                )
            else CurrencyFieldState(
                iconUrl = null,
                ticker = creationState.address.currency?.uppercase(),
                networkType = null,
                isEnabled = creationState.canChangeCurrency,
                coin = creationState.address.currency?.uppercase(),
            )

        val validationState = creationState.validationState
        // Only the invalid-address and already-saved errors are shown on the address field; other
        // validation states leave it without an error.
        val addressFieldError = when (validationState) {
            is ValidationState.Error.InvalidAddress ->
                TextResource.fromRes(R.string.Addresses_ValidationError_InvalidAddress)
            is ValidationState.Error.AddressAlreadySaved ->
                TextResource.fromRes(R.string.Addresses_ValidationError_AddressAlreadySaved)
            else -> null
        }

        // A null address is shown as an empty text rather than a missing value.
        val addressState = currentViewState.addressState.copy(
            value = creationState.address.address.orEmpty().toTextResource(),
            error = addressFieldError,
        )

        val extraIdName = currency?.extraIdName
        // The extra-id field exists only for a matched currency that defines an extra-id name, and
        // that name serves as both its hint and the argument of its error template.
        val extraIdState = extraIdName?.let {
            AddressInputFieldState(
                editable = true,
                mode = Mode.ReadyToScan,
                hint = it.toTextResource(),
                value = creationState.address.extraId.orEmpty().toTextResource(),
                networkType = null,
                error = if (validationState is ValidationState.Error.InvalidExtraId) {
                    TextResource.fromRes(R.string.Addresses_ValidationError_InvalidExtraId_Template, it)
                } else {
                    null
                },
            )
        }

        // Loading takes priority; otherwise both address and currency must be non-blank, so
        // address "abc" with no currency gives DISABLED.
        val buttonState =
            if (creationState.isLoading)
                ButtonState.LOADING
            else if (
                creationState.address.address.isNullOrBlank().not() &&
                creationState.address.currency.isNullOrBlank().not()
            )
                ButtonState.IDLE
            else
                ButtonState.DISABLED

        val actionButtonState = currentViewState.actionButtonState.copy(state = buttonState)

        UpsertAddressViewState(
            title = title,
            labelState = labelState,
            currencyState = currencyState,
            addressState = addressState,
            extraIdState = extraIdState,
            actionButtonState = actionButtonState,
        )
    }

    // user actions

    fun trackScreenShow() {
        // Called from the UI rather than from init, so the event is logged each time the screen
        // reports being shown.
        appEventsFeature.logEvent(
            AppEvent.OnScreenShow(
                screen = AppEventScreen.SETTINGS_MY_ADDRESSES_CREATE
            )
        )
    }

    /**
     * Navigation goes through the top-flow router, not the injected router, and the picker runs in
     * address-creation mode.
     */
    fun onCurrencyClick() {
        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiExchangeChooseCurrencyFeature.getFragmentScreen(
                params = ExchangeCurrencyChooseParams(
                    mode = ExchangeCurrencyChooseMode.Address(
                        operationType = ExchangeCurrencyChooseMode.Address.OperationType.Creation
                    )
                )
            )
        )
    }

    /**
     * The view does not update directly; the new address returns through observeState and
     * mapToViewState.
     */
    fun onAddressChanged(address: String) {
        addressesFeature.setAddress(address)
    }

    /**
     * Nothing here closes the screen; the Created event does that through observeMessages.
     */
    fun onSaveClicked() {
        // resetForm() saves the new address (the feature's CreateAddress); Created closes the screen.
        addressesFeature.resetForm()
    }

    /**
     * Reads the feature's current state synchronously, so the decision uses the latest input even
     * if a mapping is still pending.
     */
    fun onExit() {
        // If address, label and extra id are all null or blank, the screen closes at once.
        val creationState = addressesFeature.observeState().value.creationState.address
        if (
            creationState.address.isNullOrBlank() &&
            creationState.label.isNullOrBlank() &&
            creationState.extraId.isNullOrBlank()
        ) {
            closeScreen()
        } else {
            // Anything typed opens the leave prompt instead of closing. The prompt is then resolved
            // by onExitDialogConfirmed or onExitDialogDismissed, which both reset isSaving.
            mutableIsSaving.value = true
        }
    }

    /**
     * Leaving after confirmation goes through closeScreen, so errors are cleared here as well.
     */
    fun onExitDialogConfirmed() {
        mutableIsSaving.value = false
        closeScreen()
    }

    /**
     * Only hides the prompt; the entered data stays in the feature.
     */
    fun onExitDialogDismissed() {
        mutableIsSaving.value = false
    }

    /**
     * Like the address, the label value shown is taken from the feature state, not from this
     * argument.
     */
    fun onLabelChanged(label: String) {
        addressesFeature.updateLabel(label)
    }

    /**
     * The extra id is forwarded even when no extra-id field is shown; it only affects the view
     * through the feature state.
     */
    fun onExtraIdChanged(extraId: String) {
        addressesFeature.updateExtraId(extraId)
    }

    companion object
}
