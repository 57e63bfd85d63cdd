/*
 * Drives the wallet address step of a buy by merging the calculator's state with the values pushed
 * into the address, extra id and CPF inputs into one view state. It also turns the calculator's
 * confirm, calculator and operation events into one-shot events for the host. The calculator holds
 * the typed address and extra id. The CPF text and its validation status stay local until Continue
 * writes the CPF to the CPF feature. Continue only sets a flag, and the go-on event is sent when a
 * later address validation succeeds with that flag still set; opening the address picker clears
 * it.
 */
package com.jalveno.app.widget.buywalletaddress.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeData
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.Provider
import com.jalveno.app.sdk.api.buy.base.entity.hasAdditionalData
import com.jalveno.app.sdk.api.buy.base.entity.hasPaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethodsInfoList
import com.jalveno.app.sdk.api.buy.base.entity.providerInfo
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.claculator.entity.BuyCalculatorEvent
import com.jalveno.app.sdk.api.buy.confirm.CPFFeature
import com.jalveno.app.sdk.api.buy.confirm.entity.BuyConfirmEvent
import com.jalveno.app.sdk.api.buy.operation.entity.BuyOperationEvent
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceParams
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceResult
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.buyinput.BuyInputParams
import com.jalveno.app.widget.buyinput.BuyInputValidationStatus
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressViewEvent
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidgetParams
import com.jalveno.app.widget.buywalletaddress.ErrorTag
import flags.CountryFlags
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The wallet address step of the buy flow, on the calculator of params.buyCalcId: the destination address (picked,
 * scanned), its extra id, the CPF some providers need; continue validates the destination and, once it is valid,
 * asks the host to go on to the provider.
 */
class BuyWalletAddressViewModel @Inject constructor(
    private val params: BuyWalletAddressWidgetParams,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val uiAddressChoiceFeature: UiAddressChoiceFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val appEventsFeature: AppEventsFeature,
    configFeature: ConfigFeature,
    resourceReader: ResourceReader,
    private val activityContextHolder: ActivityContextHolder,
    private val cpfFeature: CPFFeature,
) : ViewModel() {

    /**
     * Every flow, setter and snapshot below goes through this one calculator, fetched once at
     * construction by params.buyCalcId.
     */
    private val calculatorFeature = buyCalculatorsFeature.getOrCreate(params.buyCalcId)

    // Values pushed into the input fields (a scan or a picked address); typing goes to the calculator only.
    private val forcedAddress = MutableStateFlow(BuyInputParams.ForcedValue(calculatorFeature.state.value.confirmState.address.address))
    /**
     * The initial forced values are a snapshot of the calculator at construction; a missing extra
     * id becomes an empty string, so the input always gets a non-null value.
     */
    private val forcedExtraId = MutableStateFlow(BuyInputParams.ForcedValue(calculatorFeature.state.value.confirmState.address.extraId.orEmpty()))
    /**
     * Holds the CPF as typed; it reaches cpfFeature only in onGoToProviderClick, so leaving the
     * step without Continue keeps the stored CPF unchanged.
     */
    private val cpf = MutableStateFlow(cpfFeature.cpf)
    /**
     * Read once at construction and never reassigned, so every view state hands the CPF input the
     * stored value it started with, not what was typed since.
     */
    private val forcedCpf = BuyInputParams.ForcedValue(cpfFeature.cpf)
    /**
     * Starts at None, so when the chosen offer needs a CPF the confirm button stays disabled until
     * the input reports Success.
     */
    private val cpfStatus = MutableStateFlow<BuyInputValidationStatus>(BuyInputValidationStatus.None)
    // Set by Continue: the address choice validates what is typed there too, and only Continue's validation goes on.
    private var isGoToProviderAsked = false

    /**
     * Rebuilt whenever the calculator state, a forced address or extra id, or the CPF status
     * changes; the CPF text is not an input here, so typing it alone does not rebuild the state.
     * Eager sharing with an initial value means viewState.value is filled before any collector
     * appears.
     */
    val viewState: StateFlow<BuyWalletAddressViewState> =
        combine(calculatorFeature.state, forcedAddress, forcedExtraId, cpfStatus) { state, address, extraId, cpfStatus ->
            state.toViewState(address, extraId, cpfStatus)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            calculatorFeature.state.value.toViewState(forcedAddress.value, forcedExtraId.value, cpfStatus.value),
        )

    /**
     * Buffered so the handlers below rarely wait on the host; receiveAsFlow hands each event to
     * just one collector, so eventsFlow needs a single consumer.
     */
    private val events = Channel<BuyWalletAddressViewEvent>(Channel.BUFFERED)
    val eventsFlow: Flow<BuyWalletAddressViewEvent> = events.receiveAsFlow()

    init {
        // The three subscriptions run side by side for the ViewModel's lifetime, so events from
        // different sources reach the channel in whatever order they arrive.
        calculatorFeature.confirmEvents().onEach { event ->
            when (event) {
                // The destination is valid: only now, if Continue asked, does the flow go on to the provider.
                BuyConfirmEvent.AddressValidation.Success -> {
                    // The address error is hidden before any go-on event, so the host clears it
                    // first.
                    events.send(BuyWalletAddressViewEvent.HideError(ErrorTag.AddressValidation))
                    if (isGoToProviderAsked) events.send(BuyWalletAddressViewEvent.OnGoToProviderClick)
                    // Cleared after every success, so a later validation, for example after an
                    // edit, does not move the flow on again without another Continue.
                    isGoToProviderAsked = false
                }
                // A new check hides the old error so a stale message does not stay up while it
                // runs.
                BuyConfirmEvent.AddressValidation.Loading ->
                    events.send(BuyWalletAddressViewEvent.HideError(ErrorTag.AddressValidation))
                is BuyConfirmEvent.AddressValidation.Error -> event.message?.let {
                    // An error with no message sends nothing, so whatever error was shown before
                    // stays as it was.
                    events.send(BuyWalletAddressViewEvent.ShowError(it, ErrorTag.AddressValidation))
                }
            }
        }.launchIn(viewModelScope)
        calculatorFeature.calculatorEvents().onEach { event ->
            when (event) {
                is BuyCalculatorEvent.OtherError -> event.cause.message?.let {
                    // A cause without a message shows nothing; a later calculator Success hides
                    // whatever the Calculator tag shows.
                    events.send(BuyWalletAddressViewEvent.ShowRecoverableError(it, Snackbar.LENGTH_LONG, ErrorTag.Calculator))
                }
                is BuyCalculatorEvent.Success -> events.send(BuyWalletAddressViewEvent.HideError(ErrorTag.Calculator))
                else -> Unit
            }
        }.launchIn(viewModelScope)
        calculatorFeature.operationEvents().onEach { event ->
            when (event) {
                // Operation failures map one to one onto host events; Success needs nothing here.
                BuyOperationEvent.CpfInvalidEvent -> events.send(BuyWalletAddressViewEvent.ShowCpfValidationError)
                BuyOperationEvent.BrlaLimitsErrorEvent -> events.send(BuyWalletAddressViewEvent.ShowBrlaLimitsError)
                is BuyOperationEvent.Success -> Unit
            }
        }.launchIn(viewModelScope)
    }

    fun onScreenShown() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.BUY_CONFIRM))
    }

    /**
     * Unlike typing, a scan both forces the value into the input and stores it in the calculator.
     */
    fun onAddressScanned(value: String) {
        forcedAddress.value = BuyInputParams.ForcedValue(value)
        calculatorFeature.setAddressValue(value)
    }

    /**
     * Handled like a scan: the text is forced into the input and stored in the calculator.
     */
    fun onExtraIdTextChanged(value: String) {
        forcedExtraId.value = BuyInputParams.ForcedValue(value)
        calculatorFeature.setExtraId(value)
    }

    /**
     * Typed changes go to the calculator only, with null stored as an empty string.
     */
    fun onAddressChanged(value: String?) = calculatorFeature.setAddressValue(value.orEmpty())

    fun onExtraIdChanged(value: String?) = calculatorFeature.setExtraId(value.orEmpty())

    /**
     * Kept locally; nothing reads it until onGoToProviderClick.
     */
    fun onCpfValueChanged(value: String?) {
        cpf.value = value.orEmpty()
    }

    /**
     * Feeds viewState, where it gates the confirm button while a CPF input is shown.
     */
    fun onCpfValidationStatusChange(status: BuyInputValidationStatus) {
        cpfStatus.value = status
    }

    // The address and extra id are validated by the calculator (their inputs show its result).
    fun onAddressValidationStatusChange(status: BuyInputValidationStatus) = Unit

    fun onExtraIdValidationStatusChange(status: BuyInputValidationStatus) = Unit

    /**
     * Both scan requests only emit an event for the host; no scanning happens in this class.
     */
    fun onScanAddress() = send(BuyWalletAddressViewEvent.ScanAddress)

    fun onScanExtraId() = send(BuyWalletAddressViewEvent.ScanExtraId)

    fun onAddressInputClick() {
        // Opening the picker cancels a pending Continue, so the picker's own validation success
        // cannot move the flow on.
        isGoToProviderAsked = false
        // The request is built from a snapshot taken at click time; the hint parameter uses the
        // same code-or-name fallback as the address label.
        val state = calculatorFeature.state.value
        val crypto = state.calculatorState.sourceData.cryptoCurrency
        val request = AddressChoiceParams(
            titleId = R.string.buy_wallet_address_title,
            currencyName = state.calculatorState.tickerOf().lowercase(),
            initialAddress = state.confirmState.address.address,
            initialExtraId = state.confirmState.address.extraId,
            networkType = crypto.network,
            addressHintId = R.string.buy_wallet_address_label,
            addressHintParams = listOf(state.calculatorState.upperCaseCodeOf() ?: state.calculatorState.upperCaseNameOf()),
            isAddressWarningVisible = false,
            primaryColorNetwork = crypto.primaryColorNetwork,
            secondaryColorNetwork = crypto.secondaryColorNetwork,
            coin = crypto.coin ?: state.calculatorState.tickerOf(),
            buyCalcId = params.buyCalcId,
        )
        // The picker suspends until it returns; any result other than Success leaves the address
        // and extra id untouched.
        viewModelScope.launch {
            val result = uiAddressChoiceFeature.chooseAddress(request, uiTopFlowFeature.getFlowRouter())
            if (result is AddressChoiceResult.Success) {
                // The inputs are forced to the picked values; a null extra id shows as empty text
                // but reaches the calculator as null.
                forcedAddress.value = BuyInputParams.ForcedValue(result.address)
                forcedExtraId.value = BuyInputParams.ForcedValue(result.extraId.orEmpty())
                calculatorFeature.setAddress(result.address, result.extraId, result.isPickedAddress)
            }
        }
    }

    fun onSetDestinationExtraIdRequired(isRequired: Boolean) = calculatorFeature.setLoading(isRequired)

    /**
     * A currency with no extra id name sends an empty string to the host.
     */
    fun onShowExtraIdRequiredInfoClick() {
        send(BuyWalletAddressViewEvent.ShowExtraIdRequiredInfo(
            calculatorFeature.state.value.calculatorState.sourceData.cryptoCurrency.extraIdName.orEmpty()
        ))
    }

    fun onDontHaveAWallet() {
        // The hint click is logged before the host is asked to show the no-wallet info.
        appEventsFeature.logEvent(AppEvent.OnDontHaveAWallet.OnHintClick)
        send(BuyWalletAddressViewEvent.ShowDontHaveAWallet)
    }

    /** Saves the CPF and validates the destination; the confirm event of a valid one moves the flow on. */
    fun onGoToProviderClick() {
        // Stored before validation starts, so the CPF is saved even if the destination then turns
        // out invalid.
        cpfFeature.cpf = cpf.value
        // Set before the calculator call so that the validation Success it leads to finds the flag
        // true.
        isGoToProviderAsked = true
        calculatorFeature.clearSelection()
    }

    private fun send(event: BuyWalletAddressViewEvent) {
        // Each call launches its own coroutine, so non-suspending callers can emit without
        // blocking on the channel.
        viewModelScope.launch { events.send(event) }
    }

    private fun BuyState.chosenOffer(): Offer? {
        // While the calculator is loading or failed, the last known offers are used, so the chosen
        // offer stays visible.
        val offers = when (val calc = calculatorState) {
            is BuyCalculatorState.Success -> calc.offersSorted
            is BuyCalculatorState.Loading -> calc.lastOffersSorted
            is BuyCalculatorState.Error -> calc.lastOffersSorted
        }
        // No chosen offer means no offer to show, whatever the list holds.
        val chosen = offersState.chosenOffer ?: return null
        // Matches both provider id and payment method; for example, a provider that no longer
        // offers the chosen method gives null.
        return offers?.firstOrNull { it.providerInfo.provider.providerId == chosen.offerId && it.hasPaymentMethod(chosen.paymentMethod) }
    }

    private fun BuyState.toViewState(
        address: BuyInputParams.ForcedValue,
        extraId: BuyInputParams.ForcedValue,
        cpfStatus: BuyInputValidationStatus,
    ): BuyWalletAddressViewState {
        val data = calculatorState.sourceData
        val crypto = data.cryptoCurrency
        val offer = chosenOffer()
        val paymentMethod = offersState.chosenOffer?.paymentMethod
        // A currency with no code falls back to its upper-cased name.
        val cryptoName = calculatorState.upperCaseCodeOf() ?: calculatorState.upperCaseNameOf()
        // The network badge exists only when the currency has a network, and the same badge goes
        // to the address input.
        val network = crypto.network?.let { NetworkTypeData(it, crypto.primaryColorNetwork, crypto.secondaryColorNetwork) }
        // A CPF is needed only when the chosen offer has additional data; with no offer, none is
        // needed.
        val needsCpf = offer?.hasAdditionalData == true
        val destination = confirmState.address
        // Filled when the extra id is not required, when the currency has no extra id name so no
        // field is shown, or when its text is not blank. For example, required, named and blank
        // gives false, which disables the confirm button.
        val isExtraIdFilled = !destination.isExtraIdRequired || crypto.extraIdName == null || !destination.extraId.isNullOrBlank()
        // The received amount comes from the chosen offer's entry for the chosen payment method,
        // or is empty when none matches. The provider logo falls back to Unknown with the
        // provider's name when no icon exists, and to Unknown with no data when no offer is
        // chosen.
        return BuyWalletAddressViewState(
            sendCurrencyData = BuyWalletAddressViewState.CurrencyData(
                ticker = data.fiatCurrency.ticker.uppercase(),
                amountText = data.fiatAmount,
                currencyName = data.fiatCurrency.fullName,
                iconUrl = data.fiatCurrency.imageUrl,
            ),
            getCurrencyData = BuyWalletAddressViewState.CurrencyData(
                ticker = cryptoName,
                amountText = offer?.paymentMethodsInfoList?.firstOrNull { it.paymentMethod == paymentMethod }?.amount?.toPlainString().orEmpty(),
                currencyName = crypto.fullName,
                iconUrl = crypto.imageUrl,
                network = network,
            ),
            providerLogoState = offer?.providerInfo?.let { info ->
                info.provider.providerIconOf()?.let { ProviderLogoState.Known(it, info.name.toTextResource()) }
                    ?: ProviderLogoState.Unknown(ProviderLogoState.Unknown.State.Data(info.name.toTextResource()))
            } ?: ProviderLogoState.Unknown(ProviderLogoState.Unknown.State.None),
            paymentMethods = paymentMethod?.let {
                // At most one payment method is shown: the chosen one, or an empty list when none
                // is chosen.
                persistentListOf(
                    if (it == PaymentMethod.BankTransfer) {
                        // BankTransfer is caught here before paymentLogoOf, which throws for it;
                        // its icon is the country's flag, or a placeholder when no flag is found.
                        PaymentMethodType.BankTransfer(
                            CountryFlags.findFlagResId(activityContextHolder.activityContext, data.country.country.code) ?: R.drawable.flag_placeholder
                        )
                    } else {
                        it.paymentLogoOf()
                    }
                )
            } ?: persistentListOf(),
            addressState = BuyInputParams(
                label = TextResource.fromRes(R.string.buy_wallet_address_label, cryptoName),
                forcedValue = address,
                isOnlyClickable = true,
                showQrButton = true,
                showClipboardButton = false,
                validationType = BuyInputParams.ValidationType.Address(params.buyCalcId, R.string.buy_wallet_address_error.toTextResource()),
                network = network,
            ),
            extraIdState = crypto.extraIdName?.let { name ->
                ExtraIdState(
                    name = name,
                    isRequired = destination.isExtraIdRequired,
                    inputParams = BuyInputParams(
                        label = name.toTextResource(),
                        forcedValue = extraId,
                        isOnlyClickable = false,
                        showQrButton = true,
                        showClipboardButton = true,
                        validationType = BuyInputParams.ValidationType.ExtraId(
                            params.buyCalcId, TextResource.fromRes(R.string.buy_wallet_extra_id_error, name)
                        ),
                    ),
                )
            },
            isDontHaveWalletButtonVisible = true,
            isConfirmButtonEnabled = destination.address.isNotBlank() && isExtraIdFilled &&
                destination.validation != AddressValidationStatus.AddressInvalid &&
                destination.validation != AddressValidationStatus.ExtraIdInvalid &&
                calculatorState is BuyCalculatorState.Success &&
                (!needsCpf || cpfStatus == BuyInputValidationStatus.Success),
            isF2CProgressBarVisible = false,
            cpfInputState = if (needsCpf) {
                // The CPF input exists only while the chosen offer needs a CPF.
                BuyInputParams(
                    label = R.string.buy_cpf_label.toTextResource(),
                    forcedValue = forcedCpf,
                    isOnlyClickable = false,
                    showQrButton = false,
                    showClipboardButton = true,
                    validationType = BuyInputParams.ValidationType.Cpf(params.buyCalcId, R.string.buy_cpf_error.toTextResource()),
                )
            } else {
                // Without the CPF input, the confirm check ignores cpfStatus, since needsCpf is
                // false.
                null
            },
        )
    }
}

/**
 * The ticker is returned as stored, unlike the upper-cased code and name below.
 */
internal fun BuyCalculatorState.tickerOf(): String {
    val data = sourceData.cryptoCurrency
    // Read from the source currency, whichever subtype the calculator state is.
    return data.ticker
}

/**
 * Null when the source data has no code; otherwise the code is upper-cased.
 */
internal fun BuyCalculatorState.upperCaseCodeOf(): String? {
    val data = sourceData.cryptoCurrency
    // A null coin gives null, not an empty string, which callers use to fall back to the name.
    return data.coin?.uppercase()
}

/**
 * Always upper-cased and never null.
 */
internal fun BuyCalculatorState.upperCaseNameOf(): String {
    val data = sourceData.cryptoCurrency
    // Callers use this one as the fallback when the code is null.
    return data.name.uppercase()
}

/**
 * Returns null for providers with no bundled icon, including Unknown, so callers must handle a
 * missing logo.
 */
internal fun Provider.providerIconOf(): Int? {
    // The when has no else branch, so a new Provider subtype will not compile until it is mapped
    // here.
    return when (this) {
        is Provider.Banxa -> R.drawable.q1
        is Provider.Brla -> R.drawable.r1
        is Provider.DrareRa -> R.drawable.s1
        is Provider.Paybis -> R.drawable.t1
        is Provider.Revolut -> R.drawable.u1
        is Provider.Simplex -> R.drawable.v1
        is Provider.Skrill -> R.drawable.w1
        is Provider.Switchere -> R.drawable.x1
        is Provider.Topper -> R.drawable.y1
        is Provider.Transak -> R.drawable.z1
        is Provider.Unlimit -> R.drawable.A1
        is Provider.Voltex -> R.drawable.B1
        is Provider.Wert -> R.drawable.C1
        is Provider.Itez,
        is Provider.Indacoin,
        is Provider.Latamex,
        is Provider.Swell,
        is Provider.Wyre,
        is Provider.Coinify,
        is Provider.Unknown,
        -> null
    }
}

/**
 * BankTransfer throws IllegalStateException, so callers must filter it out before asking for a
 * logo. Every other method, including Unknown, maps to a Logo.
 */
internal fun PaymentMethod.paymentLogoOf(): PaymentMethodType.Logo {
    return when (this) {
        PaymentMethod.Revolut -> PaymentMethodType.Logo.Revolut
        PaymentMethod.Sbp -> PaymentMethodType.Logo.Sbp
        // Reached only if a caller skips the BankTransfer check that toViewState makes first.
        PaymentMethod.BankTransfer -> error("Bank transfer is not a Logo payment method")
        PaymentMethod.Card -> PaymentMethodType.Logo.Card
        PaymentMethod.GooglePay -> PaymentMethodType.Logo.GooglePay
        PaymentMethod.PayPal -> PaymentMethodType.Logo.PayPal
        PaymentMethod.Venmo -> PaymentMethodType.Logo.Venmo
        PaymentMethod.Skrill -> PaymentMethodType.Logo.Skrill
        PaymentMethod.Piastrix -> PaymentMethodType.Logo.Piastrix
        PaymentMethod.AstroPay -> PaymentMethodType.Logo.AstroPay
        PaymentMethod.Sepa -> PaymentMethodType.Logo.Sepa
        PaymentMethod.Ach -> PaymentMethodType.Logo.Ach
        PaymentMethod.GbpBankTransfer -> PaymentMethodType.Logo.GbpBankTransfer
        PaymentMethod.WireTransfer -> PaymentMethodType.Logo.WireTransfer
        PaymentMethod.Spei -> PaymentMethodType.Logo.Spei
        PaymentMethod.Bpay -> PaymentMethodType.Logo.Bpay
        PaymentMethod.Oxxo -> PaymentMethodType.Logo.Oxxo
        PaymentMethod.Poli -> PaymentMethodType.Logo.Poli
        PaymentMethod.Sofort -> PaymentMethodType.Logo.Sofort
        PaymentMethod.YellowCard -> PaymentMethodType.Logo.YellowCard
        PaymentMethod.Ideal -> PaymentMethodType.Logo.Ideal
        PaymentMethod.Codi -> PaymentMethodType.Logo.Codi
        PaymentMethod.Pix -> PaymentMethodType.Logo.Pix
        PaymentMethod.Interac -> PaymentMethodType.Logo.Interac
        PaymentMethod.PayId -> PaymentMethodType.Logo.PayId
        PaymentMethod.Simplex -> PaymentMethodType.Logo.Simplex
        // Exhaustive like the provider mapping, so a new payment method must get a branch before
        // this compiles.
        PaymentMethod.Unknown -> PaymentMethodType.Logo.Unknown
    }
}
