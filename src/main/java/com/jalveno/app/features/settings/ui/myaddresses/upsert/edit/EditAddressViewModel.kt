/*
 * Drives a screen for editing a saved crypto address by mirroring the shared addresses feature
 * state into one view state. It combines address state, the currency list and the current theme,
 * and rebuilds the label, currency, address, extra-id and save-button fields on every emission.
 * User edits are forwarded to the addresses feature rather than stored here, so they come back
 * through the same combined stream. A Updated event from the feature refreshes the addresses and
 * leaves the screen, and a separate boolean flow controls the discard-changes dialog.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.edit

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
import com.jalveno.app.sdk.api.addresses.entity.SavedAddressEvent
import com.jalveno.app.sdk.api.addresses.entity.UpdateState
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

class EditAddressViewModel @Inject constructor(
    private val router: FlowRouter,
    private val addresses: AddressesFeature,
    private val currencies: CryptoCurrenciesFeature,
    private val appEvents: AppEventsFeature,
    private val topFlow: UiTopFlowFeature,

    private val dispatchers: Dispatchers,
    private val themes: ThemesFeature,
    private val exchangeChooser: UiExchangeChooseCurrencyFeature,
) : ViewModel() {

    /**
     * Starting state shown before the first combined emission: currency and extra-id fields are
     * null and the address is empty. Titles, hints and button text set here persist because
     * toViewState copies this state instead of building a new one.
     */
    private val mutableState =
        MutableStateFlow(
            UpsertAddressViewState(
                title = R.string.Addresses_Update_Title.toTextResource(),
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
                    text = R.string.Addresses_Update_Save.toTextResource(),
                    state = ButtonState.IDLE,
                )
            )
        )

    val state: StateFlow<UpsertAddressViewState> = mutableState

    /**
     * True while the discard dialog should be visible; onDiscardConfirmed and onDiscardDismissed
     * both reset it to false.
     */
    private val mutableDiscardDialog = MutableStateFlow(false)
    val discardDialog: StateFlow<Boolean> = mutableDiscardDialog

    /**
     * Taken once at construction and collected by observeMessages; it must be declared above init
     * so it is assigned before that block runs.
     */
    private val messages = addresses.observeEvents()

    /**
     * Every way out of the screen goes through here (the Updated event, back with no changes,
     * confirmed discard), so the refresh request always precedes router.exit().
     */
    private fun exitScreen() {
        addresses.refreshAddresses()
        router.exit()
    }

    private fun observeData() {
        viewModelScope.launch {
            // The theme value is not read inside the lambda, but including the theme flow re-runs
            // toViewState on theme changes so network colors, which depend on isDarkThemeEnabled,
            // are recomputed. A null currency list is treated as empty, which yields the fallback
            // currency field.
            combine(
                addresses.observeState(),
                currencies.state
                    .map { it.allCurrencies() }
                    .distinctUntilChanged(),
                themes.observeCurrentTheme()
            ) { swap, currencies, theme ->
                toViewState(swap.updateState, currencies ?: emptyList())
            }.collect { state ->
                mutableState.value = state
            }
        }
    }

    private fun observeMessages() {
        viewModelScope.launch {
            messages.collect { message ->
                when (message) {
                    // Only Updated is acted on; every other event is ignored.
                    SavedAddressEvent.Updated -> exitScreen()
                    else -> Unit
                }
            }
        }
    }

    private fun loadCurrencies() {
        currencies.refresh()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so mutableState and
     * messages already exist when these calls start collecting.
     */
    init {
        observeData()
        observeMessages()
        loadCurrencies()
    }


    private suspend fun toViewState(
        state: UpdateState,
        cryptoCurrencies: List<Currency>
    ): UpsertAddressViewState =
        withContext(dispatchers.mainDispatcher()) {
            // Reading and copying the current value on the main dispatcher keeps fields this
            // function does not set, such as title and hints, unchanged.
            val oldState = mutableState.value

            // Matches by exact ticker; if the list is empty or has no match, currency is null and
            // the fallback below is used.
            val currency: Currency? = cryptoCurrencies.find { it.ticker == state.address.currency }

            oldState.copy(
                labelState = oldState.labelState.copy(value = state.address.label.toTextResource()),
                currencyState = currency?.let {
                    // Built only when the currency was found in the list, so icons and network
                    // colors are available.
                    CurrencyFieldState(
                        iconUrl = it.colorIconUrl,
                        ticker = it.ticker.uppercase(),
                        networkType = it.network,
                        isEnabled = true,
                        fallbackIconUrl = it.iconUrl,
                        primaryColorNetwork = it.getNetworkColor(themes.isDarkThemeEnabled()),
                        secondaryColorNetwork = it.getInvertedNetworkColor(themes.isDarkThemeEnabled()),
                        coin = it.getUpperCaseCoin()
                    )
                } ?: CurrencyFieldState(
                    iconUrl = null,
                    ticker = state.address.currency?.uppercase(),
                    networkType = null,
                    isEnabled = true,
                    coin = state.address.currency?.uppercase()
                ),
                addressState = oldState.addressState.copy(
                    value = state.address.address.toTextResource(),
                    error = when (state.validationState) {
                        is ValidationState.Error.InvalidAddress ->
                            TextResource.fromRes(R.string.Addresses_ValidationError_InvalidAddress)

                        is ValidationState.Error.AddressAlreadySaved ->
                            TextResource.fromRes(R.string.Addresses_ValidationError_AddressAlreadySaved)

                        else -> null
                    },
                ),
                extraIdState = currency?.extraIdName?.let { extraIdName ->
                    AddressInputFieldState(
                        editable = true,
                        mode = Mode.ReadyToScan,
                        hint = extraIdName.toTextResource(),
                        value = (state.address.extraId ?: "").toTextResource(),
                        networkType = null,
                        error = when (state.validationState) {
                            is ValidationState.Error.InvalidExtraId ->
                                TextResource.fromRes(
                                    R.string.Addresses_ValidationError_InvalidExtraId_Template,
                                    extraIdName
                                )

                            else -> null
                        },
                    )
                },
                actionButtonState = oldState.actionButtonState.copy(
                    state = when {
                        // Checked first, so a pending request shows LOADING even if the address or
                        // currency is blank.
                        state.isLoading -> ButtonState.LOADING
                        // isBlank treats whitespace-only input such as "  " as empty, which
                        // disables the button.
                        state.address.address.isBlank() -> ButtonState.DISABLED
                        // Both a null and an empty currency disable saving.
                        state.address.currency.isNullOrBlank() -> ButtonState.DISABLED
                        else -> ButtonState.IDLE
                    }
                )
            )
        }

    /**
     * The edit is not applied locally; the view state updates when the addresses feature emits its
     * new state.
     */
    fun onAddressChanged(address: String) {
        addresses.selectAddress(address)
    }

    fun onChooseCurrency() {
        // Navigates through the top-level flow router instead of this screen's router, with the
        // chooser in address-update mode.
        topFlow.getFlowRouter().navigateTo(
            exchangeChooser.getFragmentScreen(
                ExchangeCurrencyChooseParams(
                    mode = ExchangeCurrencyChooseMode.Address(
                        operationType = ExchangeCurrencyChooseMode.Address.OperationType.Update
                    )
                )
            )
        )
    }

    // Unsaved changes ask for confirmation before leaving the screen
    fun onBackPressed() {
        // Reads the addresses feature's current state synchronously, not this view's copy, so the
        // check uses the latest edit flag.
        if (addresses.observeState().value.updateState.wasInitialDataChanged) {
            mutableDiscardDialog.value = true
        } else {
            exitScreen()
        }
    }

    fun onDiscardConfirmed() {
        mutableDiscardDialog.value = false
        exitScreen()
    }

    fun onDiscardDismissed() {
        mutableDiscardDialog.value = false
    }

    fun onExtraIdChanged(extraId: String) {
        addresses.setExtraId(extraId)
    }

    fun onLabelChanged(label: String) {
        addresses.setLabel(label)
    }

    /**
     * Only calls clearSelection on the addresses feature; leaving the screen happens later, when
     * the Updated event arrives in observeMessages.
     */
    fun onSaveClicked() {
        addresses.clearSelection()
    }

    /**
     * Not called from init, so the screen-show event is logged only when the UI calls this.
     */
    fun trackScreenShow() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_MY_ADDRESSES_EDIT))
    }
}
