/*
 * Drives the buy confirmation screen, where the user enters the destination address, an extra id
 * when the currency has one and, for some offers, a CPF number. All screen data comes from one
 * calculator looked up by buyCalcId. uiState rebuilds ConfirmViewState whenever the calculator
 * state, the CPF text or the theme changes, and that same pass also updates the extra-id input
 * flow. User actions are forwarded to the calculator. Its confirm, calculator and operation event
 * streams are collected from init and become one-off ConfirmViewEvents or navigation. A successful
 * address validation event is what opens the provider screen.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.feature.transactions.TransactionDetailsState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.buy.base.entity.Address
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyConfirmState
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.amount
import com.jalveno.app.sdk.api.buy.base.entity.hasAdditionalData
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethods
import com.jalveno.app.sdk.api.buy.base.entity.providerId
import com.jalveno.app.sdk.api.buy.base.entity.toUpperCoinOrTicker
import com.jalveno.app.sdk.api.buy.base.entity.getPrimaryColorForTheme
import com.jalveno.app.sdk.api.buy.base.entity.getSecondaryColorForTheme
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.claculator.entity.BuyCalculatorEvent
import com.jalveno.app.sdk.api.buy.confirm.CPFFeature
import com.jalveno.app.sdk.api.buy.confirm.entity.BuyConfirmEvent
import com.jalveno.app.sdk.api.buy.operation.entity.BuyOperationEvent
import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature
import com.jalveno.app.sdk.api.buy.providers.entity.Provider
import com.jalveno.app.sdk.api.buy.providers.entity.toData
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.config.TargetStore
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceParams
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceResult
import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.api.buy.base.entity.LogTagName
import com.jalveno.app.ui.api.buy.provider.UiBuyProviderFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.buy.confirm.R
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams
import flags.CountryFlags
import com.valsarex.system.navigation.FlowRouter
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.text.Charsets
import kotlin.text.Regex

/**
 * buyCalcId is the key for the calculator used throughout, and it is passed on unchanged to the
 * address picker and to the provider screen. logTag only labels the log lines written by
 * onDownloadWallet.
 */
internal class ConfirmViewModel @Inject constructor(
    @BuyCalcIdName private val buyCalcId: String,
    @LogTagName private val logTag: String,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val addressChoiceFeature: UiAddressChoiceFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val providers: BuyProvidersFeature,
    private val buyProviderFeature: UiBuyProviderFeature,
    private val appEventsFeature: AppEventsFeature,
    private val configFeature: ConfigFeature,
    private val deviceIdFeature: DeviceIdFeature,
    private val router: FlowRouter,
    private val resourceReader: ResourceReader,
    private val activityContextHolder: ActivityContextHolder,
    private val abTestsFeature: AbTestsFeature,
    private val cpfFeature: CPFFeature,
    private val buyProvidersFeature: BuyProvidersFeature,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val themesFeature: ThemesFeature,
) : ViewModel() {

    companion object {
        /**
         * Passed as roundingScale to every amount and rate formatted here. Fiat amounts and rates
         * round with CEILING, while crypto offer amounts use the FLOOR default of the private
         * formatMoney overload.
         */
        private const val MONEY_SCALE = 8
    }

    /**
     * Must stay declared before the flows below. Kotlin runs property initializers in order, and
     * both addressInputStateFlow and the initial uiState read calculatorFeature.state.value at
     * once.
     */
    private val calculatorFeature = buyCalculatorsFeature.getOrCreate(buyCalcId)

    /**
     * Holds the extra-id text field. After creation its text changes only through
     * updateAddressInput, while toViewState rewrites its enabled and error fields on each
     * recompute, so calculator updates never overwrite what the user typed.
     */
    private val addressInputStateFlow = MutableStateFlow(
        createExtraIdInput(
            extraId = calculatorFeature.state.value.confirmState.address.extraId,
            extraIdName = calculatorFeature.state.value.calculatorState.sourceData.cryptoCurrency.extraIdName ?: "",
            isExtraIdInvalid = calculatorFeature.state.value.confirmState.address.validation == AddressValidationStatus.ExtraIdInvalid
        )
    )
    val addressState: StateFlow<AddressInputState> = addressInputStateFlow

    /**
     * Seeded from the stored CPF and edited locally; it is written back to cpfFeature only in
     * onConfirm. It must precede uiState, which reads it through getButtonState.
     */
    private val cpfState = MutableStateFlow(cpfFeature.cpf)
    /**
     * Matched against the whole string, so only exactly eleven digits pass. For example
     * "12345678901" matches, while "123.456.789-01" and ten digits do not. Declared before uiState
     * because the initial value calls getButtonState, which reads it.
     */
    private val cpfRegex = Regex(pattern = "[0-9]{11}")

    /**
     * The theme value is ignored in the lambda, but it is combined so a theme change emits again
     * (the network badge colours follow the theme).
     */
    val uiState: StateFlow<ConfirmViewState> = combine(
        calculatorFeature.state,
        cpfState,
        themesFeature.observeCurrentTheme(),
    ) { buyState, cpf, _ ->
        buyState.toViewState(
            cpf = cpf
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = calculatorFeature.state.value.toViewState(
            cpf = cpfFeature.cpf
        )
    )

    /**
     * CONFLATED keeps only the newest unread event, and send never suspends. So if HideError and
     * then ShowError are sent before the screen collects, only ShowError arrives. Declared before
     * init, whose collectors send into it.
     */
    private val viewEventChannel = Channel<ConfirmViewEvent>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to a single collector, so a second collector would split the
     * events rather than copy them.
     */
    val viewEvents = viewEventChannel.receiveAsFlow()

    /**
     * The three collectors run concurrently in viewModelScope and stop when the view model is
     * cleared.
     */
    init {
        observeConfirmEvents()
        observeCalculatorEvents()
        observeOperationEvents()
    }

    fun onAddressChanged(value: String) {
        // The calculator owns the address; the new text returns through uiState as the address
        // field's value.
        calculatorFeature.setAddressValue(address = value)
    }

    fun onCpfChanged(cpf: String) {
        // Changing cpfState makes uiState recompute, so the CPF error text and the confirm button
        // follow each keystroke.
        cpfState.update { cpf }
    }

    fun onConfirm() {
        cpfFeature.cpf = cpfState.value
        // Validates the destination; its Success event opens the provider.
        calculatorFeature.clearSelection()
    }

    fun onDontHaveAWallet() {
        // Launched because Channel.send is a suspend function; the analytics event below is logged
        // without waiting for delivery.
        viewModelScope.launch {
            viewEventChannel.send(element = ConfirmViewEvent.ShowDontHaveAWallet)
        }
        appEventsFeature.logEvent(event = AppEvent.OnDontHaveAWallet.OnHintClick)
    }

    fun onDownloadWallet() {
        appEventsFeature.logEvent(event = AppEvent.OnDontHaveAWallet.OnDownloadWalletClick)

        val deviceId = deviceIdFeature.getDeviceId()
        // URL-encoding with UTF-8 lets a device id that contains characters such as spaces or '&'
        // be inserted as one query value; a space, for example, becomes '+'.
        val encodeDeviceId = URLEncoder.encode(deviceId, Charsets.UTF_8.name())
        Log.i(
            logTag,
            "Generating wallet link. Device id: $deviceId, encoded device id: $encodeDeviceId"
        )
        // The encoded id fills the template's single %s placeholder via String.format.
        val walletLink =
            "https://links.example/LINK_TEMPLATE_ID/walletapp?c=nowalletyet&af_sub1=%s".format(
                encodeDeviceId
            )
        Log.i(logTag, "Generated wallet link: $walletLink")
        router.navigateTo(screen = Screens.buildUrlScreen(url = walletLink))
    }

    fun onBack() {
        router.exit()
    }

    fun onAddressTextChanged(value: String) {
        updateAddressInput(value = value)
        calculatorFeature.setExtraId(extraId = value)
    }

    fun onExtraIdTextChanged(value: String) {
        // Updates the visible text at once and also hands it to the calculator, whose validation
        // result comes back through uiState.
        updateAddressInput(value = value)
        calculatorFeature.setExtraId(extraId = value)
    }

    fun onSetDestinationExtraIdRequired(isRequired: Boolean) {
        calculatorFeature.setLoading(value = isRequired)
    }

    fun onPickAddress() {
        // Snapshot of the current calculator state, used to prefill the picker with the current
        // address, extra id, network and network colours.
        val request = AddressChoiceParams(
            titleId = R.string.j,
            currencyName = (calculatorFeature.state.value).calculatorState.currencyName,
            initialAddress = (calculatorFeature.state.value).confirmState.address.address,
            initialExtraId = (calculatorFeature.state.value).confirmState.address.extraId,
            networkType = (calculatorFeature.state.value).calculatorState.networkName,
            addressHintId = R.string.n,
            addressHintParams = listOf((calculatorFeature.state.value).calculatorState.currencyName),
            isAddressWarningVisible = false,
            primaryColorNetwork = (calculatorFeature.state.value).calculatorState.sourceData.cryptoCurrency.primaryColorNetwork,
            secondaryColorNetwork = (calculatorFeature.state.value).calculatorState.sourceData.cryptoCurrency.secondaryColorNetwork,
            coin = (calculatorFeature.state.value).calculatorState.sourceData.cryptoCurrency.toUpperCoinOrTicker(),
            buyCalcId = buyCalcId,
        )
        viewModelScope.launch {
            // Suspends until the picker finishes. It runs on the top-level flow router from
            // topFlowFeature, not on this screen's router.
            val result = addressChoiceFeature.chooseAddress(
                params = request,
                router = topFlowFeature.getFlowRouter()
            )
            when (result) {
                // Cancelling leaves the entered address and extra id unchanged.
                AddressChoiceResult.Canceled -> {}

                is AddressChoiceResult.Success -> {
                    // The extra-id field text is set here because toViewState never copies the
                    // extra id into the text of addressInputStateFlow. A null extraId clears the
                    // field.
                    updateAddressInput(value = result.extraId ?: "")
                    calculatorFeature.setAddress(
                        address = result.address,
                        extraId = result.extraId,
                        isPickedAddress = result.isPickedAddress
                    )
                }
            }
        }
    }

    fun onRetryCalculation() {
        // After a retry, the calculator's Loading and Success events hide the calculator error.
        calculatorFeature.refresh()
    }

    fun onScanAddress() {
        viewModelScope.launch {
            // Scanning happens in the view; the view model only emits the request.
            viewEventChannel.send(element = ConfirmViewEvent.ScanAddress)
        }
    }

    fun onScanExtraId() {
        viewModelScope.launch {
            viewEventChannel.send(element = ConfirmViewEvent.ScanExtraId)
        }
    }

    fun onScreenShown() {
        appEventsFeature.logEvent(
            event = AppEvent.OnScreenShow(
                screen = AppEventScreen.BUY_CONFIRM
            )
        )
    }

    // The calculator refreshes its offers on request only (refresh()); it has no auto-update to switch.
    fun setAutoUpdate(autoUpdate: Boolean) = Unit

    fun onShowProgressInfo() {
        viewModelScope.launch {
            viewEventChannel.send(ConfirmViewEvent.ShowProgressInfo)
        }
    }

    /**
     * Builds the extra-id field. The label and error text take the extra-id name as a format
     * argument, and the error text exists only when isExtraIdInvalid is true.
     */
    private fun createExtraIdInput(
        extraId: String?,
        extraIdName: String,
        isExtraIdInvalid: Boolean,
    ) = AddressInputState(
        inputState = TextInputState(
            value = TextInputValue.StringValue(
                stringValue = extraId ?: "",
            ),
            label = TextResource.fromRes(R.string.x, extraIdName),
            isEnabled = true,
            isError = isExtraIdInvalid,
            errorText = if (isExtraIdInvalid) TextResource.fromRes(R.string.c, extraIdName) else null,
        ),
        network = null,
    )

    /**
     * Maps one calculator state plus the CPF text into the full screen state. It reads the theme,
     * config and providers state directly and updates addressInputStateFlow as a side effect. It
     * therefore runs for the initial value and on every emission of uiState.
     */
    private fun BuyState.toViewState(
        cpf: String,
    ): ConfirmViewState {
        val currentAddress = confirmState.address
        val toCurrency = calculatorState.sourceData.cryptoCurrency
        val isAddressInvalid = currentAddress.validation == AddressValidationStatus.AddressInvalid
        val isExtraIdInvalid = currentAddress.validation == AddressValidationStatus.ExtraIdInvalid
        // Read on each call rather than taken from the combined theme value, so the network
        // colours match the theme at the moment of recomputation.
        val isDarkTheme = themesFeature.isDarkThemeEnabled()

        // Built fresh from the calculator's address each time, unlike the extra-id field, so the
        // address text always mirrors calculator state.
        val addressInputState = AddressInputState(
            inputState = TextInputState(
                value = TextInputValue.StringValue(
                    stringValue = currentAddress.address,
                ),
                label = TextResource.fromRes(R.string.n, toCurrency.toUpperCoinOrTicker()),
                isEnabled = true,
                isError = isAddressInvalid,
                errorText = if (isAddressInvalid) R.string.b.toTextResource() else null,
            ),
            network = calculatorState.networkName,
            primaryColorNetwork = toCurrency.getPrimaryColorForTheme(isDarkTheme),
            secondaryColorNetwork = toCurrency.getSecondaryColorForTheme(isDarkTheme),
        )

        val toExtraIdName = calculatorState.sourceData.cryptoCurrency.extraIdName
        // Null when the currency has no extra-id name. Otherwise this produces both a new
        // ExtraIdState and an update of the shared input flow.
        val addressState = toExtraIdName?.let {
            val addressInputState =
                createExtraIdInput(currentAddress.extraId, toExtraIdName, isExtraIdInvalid)
            // Only the enabled flag, error flag and error text are copied. The value and label
            // stay as they were, so recomputes never reset what the user typed.
            addressInputStateFlow.update {
                it.copy(
                    inputState = it.inputState.copy(
                        isEnabled = addressInputState.inputState.isEnabled,
                        errorText = addressInputState.inputState.errorText,
                        isError = addressInputState.inputState.isError,
                    )
                )
            }

            return@let ExtraIdState(
                state = addressInputState,
                name = toExtraIdName
            )
        }

        // Loading drives the refresh indicator in refreshState.
        val isLoading = calculatorState is BuyCalculatorState.Loading
        // If the fiat amount is not a parseable number, the raw string is shown instead. For
        // example "abc" stays "abc", while a parseable amount is rounded up with CEILING.
        val fromAmount = calculatorState.sourceData.fiatAmount.toBigDecimalOrNull()
            ?.formatMoney(MONEY_SCALE, RoundingMode.CEILING)
            ?: calculatorState.sourceData.fiatAmount
        val fromCurrencyName = calculatorState.feeCurrency

        // Null when nothing is chosen or the chosen offer is missing from the current or last
        // offer list; several fields below then fall back to empty values.
        val chosenOffer = findSelectedOffer(buyState = this)

        // When the target store is GooglePlay, the address warning is hidden and the
        // don't-have-a-wallet link shows only while the address is blank. Otherwise the warning
        // shows and the link never does.
        val caution = configFeature.config.targetStore == TargetStore.GooglePlay

        // Methods are ordered by enum ordinal. BankTransfer is matched before logo is used, so
        // logo's error branch is not reached from here. It gets the flag of the source country, or
        // flag_placeholder when no flag is found. No chosen offer gives an empty list.
        val acceptedPaymentMethods =
            (chosenOffer?.paymentMethods?.sortedBy { it.ordinal }?.map { method ->
                when (method) {
                    PaymentMethod.BankTransfer ->
                        PaymentMethodType.BankTransfer(
                            countryLogo = CountryFlags.findFlagResId(
                                activityContextHolder.activityContext,
                                calculatorState.sourceData.country.country.code
                            ) ?: R.drawable.flag_placeholder,
                        )

                    else -> method.logo
                }
            } ?: emptyList()).toImmutableList()

        // Looks up the display name of the chosen offer's provider in the loaded providers list.
        // It is null when there is no offer, no loaded data or no matching id.
        val providerWithName = buyProvidersFeature.state.value.toData()?.providers?.firstOrNull {
            chosenOffer?.let { offer -> it.provider.id == offer.providerId } ?: false
        }

        // canRefresh is false while address validation is in the Loading status, letting the view
        // block a refresh during validation.
        return ConfirmViewState(
            refreshState = RefreshState(
                isRefreshing = isLoading,
                canRefresh = confirmState.address.validation != AddressValidationStatus.Loading,
            ),
            isF2CProgressBarVisible = true,
            shortProgressInfoParams = ExchangeShortProgressInfoWidgetParams(
                currentStep = ExchangeProgressStep.WalletAddress
            ),
            addressState = addressInputState,
            isExtraIdRequired = confirmState.address.isExtraIdRequired,
            extraIdState = addressState,
            detailsState = TransactionDetailsState(
                id = null,
                amountFromString = "$fromAmount $fromCurrencyName",
                amountToString = formatOfferAmount(),
                amountToWithoutDiscountString = formatOfferAmountOrNull(),
                amountToIconId = R.drawable.c,
                networkFrom = null,
                networkTo = calculatorState.networkName,
                primaryColorNetworkTo = toCurrency.getPrimaryColorForTheme(isDarkTheme),
                secondaryColorNetworkTo = toCurrency.getSecondaryColorForTheme(isDarkTheme),
                rateString = formatExchangeRate(),
                exchangeFee = null,
                networkFeeString = null,
            ),
            providerLogoState = chosenOffer.getProviderLogo(
                providerName = providerWithName?.name?.let { ProviderLogoState.Unknown.State.Data(it.toTextResource()) }
                    ?: ProviderLogoState.Unknown.State.None,
            ),
            confirmButtonState = this.getButtonState(),
            actionButtonTooltipText = confirmState.getExtraIdHint(toExtraIdName),
            paymentMethods = acceptedPaymentMethods,
            isAddressWarningVisible = !caution,
            isDontHaveAWalletVisible = caution && currentAddress.address.isBlank(),
            cpfInputState = if (chosenOffer != null &&
                Provider.Brla.id == chosenOffer.providerId &&
                chosenOffer.hasAdditionalData
            ) {
                // Shown only for a Brla offer with additional data. isCpfValid treats an empty CPF
                // as valid, so no error appears before typing, yet getButtonState still disables
                // confirm until eleven digits are entered.
                TextInputState(
                    value = TextInputValue.StringValue(cpf),
                    label = TextResource.fromRes(R.string.l),
                    isError = !isCpfValid(),
                    errorText = if (!isCpfValid()) TextResource.fromRes(R.string.k) else null,
                )
            } else {
                null
            }
        )
    }

    /**
     * Decides the confirm button by running checks in order: a Brla CPF gate, a fast path to IDLE,
     * the blank-field gates, and then the validation status.
     */
    private fun BuyState.getButtonState(): ButtonState {
        // Unlike isCpfValid, an empty CPF fails here.
        val isCpfFormatValid = cpfRegex.matches(cpfState.value)
        val chosenOffer = findSelectedOffer(buyState = this)

        if (chosenOffer != null &&
            Provider.Brla.id == chosenOffer.providerId &&
            chosenOffer.hasAdditionalData &&
            !isCpfFormatValid
        ) {
            // Example: a Brla offer with additional data and CPF "" gives DISABLED even when the
            // address is valid.
            return ButtonState.DISABLED
        }

        // Any status other than AddressInvalid or ExtraIdInvalid passes here, including
        // NotValidated and Loading. With a Success calculator state, a running validation
        // therefore still shows IDLE.
        if (confirmState.address.address.isNotBlank() &&
            !confirmState.address.validation.isInvalid &&
            isExtraIdFilled(confirmState.address) &&
            calculatorState !is BuyCalculatorState.Loading &&
            calculatorState !is BuyCalculatorState.Error
        ) {
            return ButtonState.IDLE
        }

        if (confirmState.address.address.isBlank()) {
            return ButtonState.DISABLED
        } else if (!isExtraIdFilled(confirmState.address)) {
            return ButtonState.DISABLED
        }

        // Reached only when the address and extra id are filled and either the status is invalid
        // or the calculator is Loading or Error. Example: calculator Loading with status Loading
        // gives LOADING, while calculator Error with status Valid still gives IDLE.
        return when (confirmState.address.validation) {
            AddressValidationStatus.NotValidated -> {
                ButtonState.IDLE
            }

            AddressValidationStatus.Loading -> {
                ButtonState.LOADING
            }

            AddressValidationStatus.Valid -> {
                ButtonState.IDLE
            }

            AddressValidationStatus.AddressInvalid -> {
                ButtonState.DISABLED
            }

            AddressValidationStatus.ExtraIdInvalid -> {
                ButtonState.DISABLED
            }
        }
    }

    // Hint for a required extra id that was entered but left blank.
    private fun BuyConfirmState.getExtraIdHint(extraIdName: String?): TextResource? {
        // No hint while the address is blank or while either field has failed validation.
        if (address.address.isBlank()) {
            return null
        }
        if (address.validation.isInvalid) {
            return null
        }
        if (address.isExtraIdRequired) {
            val extraId = address.extraId
            // A null extra id gives no hint; only an entered value that is empty or whitespace
            // does, such as "" or "  ". The name falls back to an empty string when the currency
            // has none.
            if (extraId != null && extraId.isBlank()) {
                return TextResource.fromRes(R.string.u, extraIdName ?: "")
            }
        }
        return null
    }

    private fun observeCalculatorEvents() {
        viewModelScope.launch {
            // Loading and Success both clear the calculator error tag; Error and
            // FirstCalculationFinish are ignored here.
            calculatorFeature.calculatorEvents().collect { buyEvent ->
                when (buyEvent) {
                    is BuyCalculatorEvent.Error -> Unit

                    is BuyCalculatorEvent.FirstCalculationFinish -> Unit
                    is BuyCalculatorEvent.Loading,
                    is BuyCalculatorEvent.Success,
                        -> viewEventChannel.send(
                        ConfirmViewEvent.HideError(tag = ErrorTag.Calculator)
                    )

                    is BuyCalculatorEvent.OtherError -> {
                        // An OtherError without a message sends nothing, which leaves any shown
                        // error in place.
                        buyEvent.cause.message?.let { errorEvent ->
                            viewEventChannel.send(
                                ConfirmViewEvent.ShowError(
                                    message = resourceReader.resolveText(errorEvent),
                                    tag = ErrorTag.Calculator,
                                )
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun observeConfirmEvents() {
        viewModelScope.launch {
            calculatorFeature.confirmEvents().collect { confirmEvent ->
                when (confirmEvent) {
                    // Hides the address error before navigating. In this class, this event is the
                    // only caller of openProviderScreen.
                    BuyConfirmEvent.AddressValidation.Success -> {
                        viewEventChannel.send(
                            ConfirmViewEvent.HideError(ErrorTag.AddressValidation)
                        )
                        openProviderScreen()
                    }

                    BuyConfirmEvent.AddressValidation.Loading -> {
                        viewEventChannel.send(
                            ConfirmViewEvent.HideError(ErrorTag.AddressValidation)
                        )
                    }

                    is BuyConfirmEvent.AddressValidation.Error -> {
                        // Errors without a message are dropped, so an error already hidden by
                        // Loading stays hidden.
                        confirmEvent.message?.let {
                            viewEventChannel.send(
                                ConfirmViewEvent.ShowError(resourceReader.resolveText(it), ErrorTag.AddressValidation)
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun observeOperationEvents() {
        viewModelScope.launch {
            // Only the CPF and Brla limit failures reach the view; all other operation events are
            // ignored.
            calculatorFeature.operationEvents().collect { event ->
                when (event) {
                    is BuyOperationEvent.CpfInvalidEvent -> {
                        viewEventChannel.send(ConfirmViewEvent.ShowCpfValidationError)
                    }

                    is BuyOperationEvent.BrlaLimitsErrorEvent -> {
                        viewEventChannel.send(ConfirmViewEvent.ShowBrlaLimitsError)
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * The overload used by this class: no currency sign and no thousands separator, with FLOOR
     * unless a mode is passed.
     */
    private fun BigDecimal.formatMoney(scale: Int, mode: RoundingMode = RoundingMode.FLOOR) =
        formatMoney(
            roundingScale = scale,
            roundingMode = mode,
            currencySign = null,
            thousandsSeparator = null,
        )

    /**
     * Example: with crypto ticker "BTC", this gives the FLOOR-rounded amount followed by " BTC".
     * No chosen offer gives an empty string.
     */
    private fun BuyState.formatOfferAmount() =
        findSelectedOffer(buyState = this)?.let {
            "${it.amount.formatMoney(MONEY_SCALE)} ${calculatorState.sourceData.cryptoCurrency.toUpperCoinOrTicker()}"
        } ?: ""

    /**
     * Non-null only for an Offer.Data that carries amountWithoutDiscounts, formatted the same way
     * as the offer amount.
     */
    private fun BuyState.formatOfferAmountOrNull(): String? =
        findSelectedOffer(buyState = this)?.let {
            when {
                it is Offer.Data && it.amountWithoutDiscounts != null -> {
                    "${it.amountWithoutDiscounts?.formatMoney(MONEY_SCALE)} ${calculatorState.sourceData.cryptoCurrency.toUpperCoinOrTicker()}"
                }

                else -> null
            }
        }

    private fun findSelectedOffer(buyState: BuyState): Offer? {
        // Loading and Error fall back to the last sorted offers, so the chosen offer stays visible
        // while recalculating or after a failure.
        val offers = when (val state = buyState.calculatorState) {
            is BuyCalculatorState.Success -> state.offersSorted
            is BuyCalculatorState.Loading -> state.lastOffersSorted
            is BuyCalculatorState.Error -> state.lastOffersSorted
        }
        return offers?.firstOrNull { offer ->
            val chosenOffer = buyState.offersState.chosenOffer
            // An offer matches when its providerId equals the chosen offer's offerId. With no
            // chosen offer or a null list, the result is null.
            chosenOffer != null && offer.providerId == chosenOffer.offerId
        }
    }

    private fun BuyState.formatExchangeRate(): String {
        // Only Offer.Data has a rate; any other offer type, or no selection, yields an empty
        // string. Example: crypto BTC with fiat EUR gives "1 BTC ≈ <rate> EUR", with the rate
        // rounded up.
        return (findSelectedOffer(buyState = this) as? Offer.Data)?.let {
            val fromCurrency = calculatorState.feeCurrency
            val toCurrency = calculatorState.sourceData.cryptoCurrency.toUpperCoinOrTicker()
            "1 $toCurrency \u2248 ${
                it.rate.formatMoney(
                    scale = MONEY_SCALE,
                    mode = RoundingMode.CEILING
                )
            } $fromCurrency"
        } ?: ""
    }

    private fun Offer?.getProviderLogo(providerName: ProviderLogoState.Unknown.State): ProviderLogoState {
        // providerName is the fallback whenever no logo can be shown: no offer, an unknown
        // provider id, or a provider with no drawable.
        val selectedOffer = this ?: return ProviderLogoState.Unknown(state = providerName)

        val provider = Provider.fromId(selectedOffer.providerId)
        if (provider is Provider.Unknown) {
            return ProviderLogoState.Unknown(state = providerName)
        }

        val logoRes = provider.logoRes
            ?: return ProviderLogoState.Unknown(state = providerName)

        // Repeats the providers lookup for the title; an unmatched provider gets an empty title.
        val localName = buyProvidersFeature.state.value.toData()?.providers
            ?.firstOrNull { it.provider.id == selectedOffer.providerId }
            ?.name ?: ""

        return ProviderLogoState.Known(
            logoResId = logoRes,
            title = localName.toTextResource()
        )
    }

    private fun updateAddressInput(value: String) {
        addressInputStateFlow.update {
            // Replaces only the text; the label and error fields are left to toViewState.
            it.copy(inputState = it.inputState.copy(value = TextInputValue.StringValue(value)))
        }
    }

    private fun openProviderScreen() {
        // Uses this screen's router, unlike onPickAddress.
        router.navigateTo(buyProviderFeature.createAnimatedScreen(buyCalcId = buyCalcId))
    }

    private fun isExtraIdFilled(address: Address): Boolean {
        // Example: when required, an extraId of null or "  " gives false; when not required, the
        // result is true whatever the value.
        return if (address.isExtraIdRequired) {
            address.extraId?.isNotBlank() == true
        } else {
            true
        }
    }

    /**
     * Empty counts as valid, so the field shows no error before the user types.
     */
    private fun isCpfValid(): Boolean =
        cpfState.value.isEmpty() || cpfState.value.matches(cpfRegex)
}

private val BuyCalculatorState.currencyName: String
    get() = sourceData.cryptoCurrency.toUpperCoinOrTicker()

/**
 * Null when the currency has no network; otherwise the network name upper-cased.
 */
private val BuyCalculatorState.networkName: String?
    get() = sourceData.cryptoCurrency.network?.uppercase()

/**
 * The fiat ticker upper-cased, for example "eur" becomes "EUR". It is used as the from currency
 * and in the rate text.
 */
private val BuyCalculatorState.feeCurrency: String
    get() = sourceData.fiatCurrency.ticker.uppercase()

/**
 * A null result makes getProviderLogo fall back to the Unknown state with the provider name.
 */
private val Provider.logoRes: Int?
    get() = when (this) {
        is Provider.Transak -> R.drawable.ic_provider_transak
        is Provider.Banxa -> R.drawable.ic_provider_banxa
        is Provider.Brla -> R.drawable.ic_provider_brla
        is Provider.Topper -> R.drawable.ic_provider_topper
        is Provider.Unlimit -> R.drawable.ic_provider_unlimit
        is Provider.Voltex -> R.drawable.ic_provider_voltex
        is Provider.Wert -> R.drawable.ic_provider_wert
        is Provider.DrareRa -> R.drawable.ic_provider_drarera
        is Provider.Skrill -> R.drawable.ic_provider_skrill
        is Provider.Paybis -> R.drawable.ic_provider_paybis
        is Provider.Simplex -> R.drawable.ic_provider_simplex
        is Provider.Switchere -> R.drawable.ic_provider_switchere
        is Provider.Revolut -> R.drawable.ic_provider_revolut
        is Provider.Itez,
        is Provider.Swell,
        is Provider.Wyre,
        is Provider.Coinify,
        is Provider.Latamex,
        is Provider.Indacoin -> {
            null
        }
        is Provider.Unknown -> null
    }

/**
 * Each PaymentMethod maps to a Logo except BankTransfer, which throws IllegalStateException
 * through error(). Callers must handle BankTransfer first, as toViewState does.
 */
private val PaymentMethod.logo: PaymentMethodType.Logo
    get() {
        return when (this) {
            PaymentMethod.Card -> PaymentMethodType.Logo.Card
            PaymentMethod.BankTransfer -> error("Bank transfer is not a Logo payment method")
            PaymentMethod.AstroPay -> PaymentMethodType.Logo.AstroPay
            PaymentMethod.Simplex -> PaymentMethodType.Logo.Simplex
            PaymentMethod.GooglePay -> PaymentMethodType.Logo.GooglePay
            PaymentMethod.Ideal -> PaymentMethodType.Logo.Ideal
            PaymentMethod.Interac -> PaymentMethodType.Logo.Interac
            PaymentMethod.Oxxo -> PaymentMethodType.Logo.Oxxo
            PaymentMethod.Pix -> PaymentMethodType.Logo.Pix
            PaymentMethod.PayPal -> PaymentMethodType.Logo.PayPal
            PaymentMethod.Revolut -> PaymentMethodType.Logo.Revolut
            PaymentMethod.Sofort -> PaymentMethodType.Logo.Sofort
            PaymentMethod.Sbp -> PaymentMethodType.Logo.Sbp
            PaymentMethod.Codi -> PaymentMethodType.Logo.Codi
            PaymentMethod.Spei -> PaymentMethodType.Logo.Spei
            PaymentMethod.YellowCard -> PaymentMethodType.Logo.YellowCard
            PaymentMethod.Poli -> PaymentMethodType.Logo.Poli
            PaymentMethod.Bpay -> PaymentMethodType.Logo.Bpay
            PaymentMethod.Sepa -> PaymentMethodType.Logo.Sepa
            PaymentMethod.Skrill -> PaymentMethodType.Logo.Skrill
            PaymentMethod.Venmo -> PaymentMethodType.Logo.Venmo
            PaymentMethod.Ach -> PaymentMethodType.Logo.Ach
            PaymentMethod.GbpBankTransfer -> PaymentMethodType.Logo.GbpBankTransfer
            PaymentMethod.PayId -> PaymentMethodType.Logo.PayId
            PaymentMethod.Piastrix -> PaymentMethodType.Logo.Piastrix
            PaymentMethod.WireTransfer -> PaymentMethodType.Logo.WireTransfer
            PaymentMethod.Unknown -> PaymentMethodType.Logo.Unknown
        }
    }

/**
 * Either field failed the check.
 */
private val AddressValidationStatus.isInvalid: Boolean
    get() = this == AddressValidationStatus.AddressInvalid || this == AddressValidationStatus.ExtraIdInvalid
