/*
 * Runs the exchange's confirm step on the same store the calculator uses, which is found through
 * calculatorId. Store state is mapped into one view state flow, and the destination and refund
 * address flows are derived from it. Store messages about transaction creation become one-off
 * events on a buffered channel that the fragment collects. User actions either dispatch
 * ConfirmAction or ExchangeAction to the store, or send scan events whose results come back
 * through the Scanned and Changed methods. buildViewState formats the amounts, rate and fees, and
 * hides the refund and fee parts for float rates.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.transactions.ExchangeFee
import com.jalveno.app.compose.feature.transactions.TransactionDetailsState
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.features.exchange.di.ExchangeCalcIdName
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.features.exchange.domain.confirm.ConfirmAction
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.exchange.entity.Address
import com.jalveno.app.sdk.api.exchange.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.exchange.entity.ExchangeState
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import com.jalveno.app.sdk.api.exchange.entity.isFixedRate
import com.jalveno.app.sdk.api.exchange.entity.isSwapValid
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceParams
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceResult
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams
import com.valsarex.system.navigation.FlowRouter
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The exchange's confirm step: the payout (and, for fixed rates, refund) address, the details of
 * the estimate, and the creation of the transaction through the calculator's store.
 */
internal class ExchangeConfirmViewModel @Inject constructor(
    exchangeFeatureFactory: ExchangeFeatureFactory,
    private val router: FlowRouter,
    private val appEventsFeature: AppEventsFeature,
    @ExchangeCalcIdName calculatorId: String,
    private val addressChoiceFeature: UiAddressChoiceFeature,
    private val exchangeCalculatorFeature: UiExchangeCalculatorFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val themesFeature: ThemesFeature,
) : ViewModel() {

    /** The same store as the calculator's: this screen confirms what the calculator estimated. */
    private val exchangeFeature = exchangeFeatureFactory.getOrCreate(calculatorId)

    /**
     * With BUFFERED capacity, an event sent while no one collects waits until the fragment
     * collects again. It is not replayed to a second collector.
     */
    private val eventsChannel = Channel<ExchangeConfirmTransactionViewEvent>(Channel.BUFFERED)
    val events = eventsChannel.receiveAsFlow()

    /**
     * Recomputed for every store state. It lives in viewModelScope, so it stops when the view
     * model is cleared.
     */
    private val viewState: StateFlow<ExchangeConfirmViewState> =
        exchangeFeature.state.mapStateFlow(viewModelScope) { buildViewState(it) }
    /**
     * These two read viewState, so they must stay declared after it. Kotlin runs property
     * initializers in order, and viewState would still be null if they came first.
     */
    private val destAddressState = viewState.mapStateFlow(viewModelScope) { it.destAddress }
    private val refundAddressState = viewState.mapStateFlow(viewModelScope) { it.refundAddress }

    /**
     * Runs after the property initializers, so exchangeFeature is ready here. Only ExchangeMessage
     * items from the store's scope flow reach processMessage.
     */
    init {
        exchangeFeature.scope.filterIsInstance<ExchangeMessage>()
            .onEach(::processMessage)
            .launchIn(viewModelScope)
    }

    /**
     * The state accessors return the same flow instances each time, so collectors share one
     * mapping.
     */
    fun onViewState(): StateFlow<ExchangeConfirmViewState> = viewState
    fun onDestAddressState(): StateFlow<AddressInputState> = destAddressState
    fun onRefundAddressState(): StateFlow<AddressInputState?> = refundAddressState

    /**
     * Called by the fragment's onResume.
     */
    fun onScreenShown() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.EXCHANGE_CONFIRM))
    }

    private fun processMessage(message: ExchangeMessage) {
        when (message) {
            // A new creation attempt removes any error snackbar from the last attempt, because
            // every creation error uses this tag.
            ExchangeMessage.TransactionCreationLoading ->
                send(ExchangeConfirmTransactionViewEvent.HideError(ErrorTag.TransactionCreation))

            is ExchangeMessage.TransactionCreated -> {
                // The calculator starts over for the next exchange; back from the transaction
                // leads to it, never to this screen.
                exchangeFeature.dispatch(ExchangeAction.Refresh())
                // The calculator becomes the root and the processing flow for the new transaction
                // id sits on top of it.
                router.newRootChain(
                    exchangeCalculatorFeature.getFragmentScreen(),
                    Screens.processingFlow(message.transactionId),
                )
            }

            is ExchangeMessage.TransactionCreationError -> send(
                if (message.isRecoverable) {
                    // The retry re-dispatches the creation request. Its loading message then hides
                    // this snackbar through the shared tag.
                    ExchangeConfirmTransactionViewEvent.ShowRecoverableError(message.message, ::onConfirmButtonClicked, ErrorTag.TransactionCreation)
                } else {
                    // An unrecoverable error gets no retry action but keeps the same tag, so a
                    // later loading message still clears it.
                    ExchangeConfirmTransactionViewEvent.ShowUnrecoverableError(message.message, ErrorTag.TransactionCreation)
                },
            )

            else -> Unit
        }
    }

    /**
     * Each event is sent in its own viewModelScope coroutine, so callers never suspend. Events not
     * yet sent are dropped if the view model is cleared.
     */
    private fun send(event: ExchangeConfirmTransactionViewEvent) {
        viewModelScope.launch { eventsChannel.send(event) }
    }

    fun onExit() {
        // Leaves this screen through the flow router. The store keeps its state for the
        // calculator.
        router.exit()
    }

    fun onRefresh() {
        // Asks the shared store to refresh the rate, which updates the view state through the
        // mapped flow.
        exchangeFeature.refreshRate()
    }

    fun onShowProgressInfo() {
        // Reads the current view state at the time of the call. The sheet shows the float or fixed
        // variant matching the rate mode at that moment.
        send(ExchangeConfirmTransactionViewEvent.ShowProgressInfo(viewState.value.isFloatRateMode))
    }

    /** Also the retry of a recoverable creation error. */
    fun onConfirmButtonClicked() {
        // The result does not come back here. It arrives as ExchangeMessage loading, created or
        // error through processMessage.
        exchangeFeature.dispatch(ConfirmAction.CreateTransactionRequest)
    }

    fun onDestAddressClicked() {
        // Reads a snapshot of the store at click time. The destination uses the received coin and
        // the current destination address as its initial value.
        val state = exchangeFeature.state.value
        chooseAddress(R.string.ChooseAddress_Destination_Title, R.string.destination_address, state.calcState.toCoin, state.confirmState.destAddress) { address, extraId ->
            ConfirmAction.DestinationAddressAndExtraId(address, extraId, isUpdateExtraIdRequired = false)
        }
    }

    fun onRefundAddressClicked() {
        // The refund address uses the sent coin, the mirror of the destination case.
        val state = exchangeFeature.state.value
        chooseAddress(R.string.ChooseAddress_Refund_Title, R.string.refund_address, state.calcState.fromCoin, state.confirmState.refundAddress) { address, extraId ->
            ConfirmAction.RefundAddressAndExtraId(address, extraId, isUpdateExtraIdRequired = false)
        }
    }

    /**
     * The action lambda turns the chosen address and extra id into the store action. Both callers
     * pass isUpdateExtraIdRequired = false.
     */
    private fun chooseAddress(titleId: Int, hintId: Int, coin: Currency, current: Address, action: (String, String?) -> ConfirmAction) {
        // Colours are read from the theme at call time. The coin's upper-case ticker fills both
        // the address hint and the coin field.
        val params = AddressChoiceParams(
            titleId = titleId,
            currencyName = coin.ticker,
            initialAddress = current.address,
            initialExtraId = current.extraId,
            networkType = coin.network,
            addressHintId = hintId,
            addressHintParams = listOf(coin.getUpperCaseCoin()),
            isAddressWarningVisible = false,
            primaryColorNetwork = coin.getNetworkColor(themesFeature.isDarkThemeEnabled()),
            secondaryColorNetwork = coin.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
            coin = coin.getUpperCaseCoin(),
        )
        // chooseAddress suspends until the address screen returns. If the view model is cleared
        // first, nothing is dispatched.
        viewModelScope.launch {
            // Only a chosen address changes the state; the address and its extra id go together.
            val result = addressChoiceFeature.chooseAddress(params, topFlowFeature.getFlowRouter())
            if (result is AddressChoiceResult.Success) exchangeFeature.dispatch(action(result.address, result.extraId))
        }
    }

    /**
     * These only send events. The fragment launches the scanner or shows the snackbar and keeps
     * the scan event as its target.
     */
    fun onDestScanAddress() = send(ExchangeConfirmTransactionViewEvent.OnDestScanAddress)
    fun onDestExtraIdScanAddress() = send(ExchangeConfirmTransactionViewEvent.OnDestExtraIdScanAddress)
    fun onRefundScanAddress() = send(ExchangeConfirmTransactionViewEvent.OnRefundScanAddress)
    fun onRefundExtraIdScanAddress() = send(ExchangeConfirmTransactionViewEvent.OnRefundExtraIdScanAddress)
    fun onShowRateChangedDialog() = send(ExchangeConfirmTransactionViewEvent.OnShowRateChangedDialog)

    /** A scanned QR code fills the field the scan was started for. */
    fun onDestAddressScanned(address: String) = exchangeFeature.dispatch(ConfirmAction.DestinationAddress(address))
    /**
     * A refund scan fills only the refund address, not its extra id.
     */
    fun onRefundAddressScanned(address: String) = exchangeFeature.dispatch(ConfirmAction.RefundAddress(address))

    /**
     * Both scanned and typed extra ids go through these two.
     */
    fun onDestinationExtraIdChanged(extraId: String) = exchangeFeature.dispatch(ConfirmAction.DestinationExtraId(extraId))
    fun onRefundExtraIdChanged(extraId: String) = exchangeFeature.dispatch(ConfirmAction.RefundExtraId(extraId))
    /**
     * The store decides how the required flag affects validation. This view model only forwards
     * it.
     */
    fun onSetDestinationExtraIdRequired(isRequired: Boolean) = exchangeFeature.dispatch(ConfirmAction.SetDestinationExtraIdRequired(isRequired))
    fun onSetRefundExtraIdRequired(isRequired: Boolean) = exchangeFeature.dispatch(ConfirmAction.SetRefundExtraIdRequired(isRequired))

    fun onFixLimitsError() {
        // Unlike onFixLimitsErrorAndEditAmount, this keeps the user on the confirm screen.
        exchangeFeature.dispatch(ExchangeAction.FixError)
    }

    /** The amount is fixed to the limit and the user goes back to the calculator to look at it. */
    fun onFixLimitsErrorAndEditAmount() {
        // Dispatched before exit, so the calculator the user returns to already holds the
        // corrected amount.
        exchangeFeature.dispatch(ExchangeAction.FixError)
        router.exit()
    }

    /**
     * Called for every store state. The result is the only source for the screen, so every
     * displayed value is derived here.
     */
    private fun buildViewState(state: ExchangeState): ExchangeConfirmViewState {
        val calcState = state.calcState
        val confirmState = state.confirmState
        // isFloat hides the refund fields and shows the fee rows, picks the receive icon, and
        // chooses ≈ over = in the rate text.
        val isFloat = calcState.rateMode == RateMode.Float
        val from = calcState.fromCoin.getUpperCaseCoin()
        val to = calcState.toCoin.getUpperCaseCoin()
        // The refresh timer shows only for a fixed rate that is not loading and has no error.
        // isRateChanged is always false here. Creation is allowed only when the swap is valid and
        // no creation is running, which blocks double submits. The sent amount rounds up and the
        // received amount and rate round down. With no rate, a float BTC to ETH swap reads "1 BTC
        // ≈ ... ETH".
        return ExchangeConfirmViewState(
            shortProgressInfoParams = ExchangeShortProgressInfoWidgetParams(ExchangeProgressStep.WalletAddress),
            isFloatRateMode = isFloat,
            calculationError = calcState.error,
            destAddress = addressInput(confirmState.destAddress, calcState.toCoin, TextResource.fromRes(R.string.destination_address, to)),
            destExtraId = extraIdInput(confirmState.destAddress, calcState.toCoin),
            destExtraIdName = confirmState.destAddress.extraIdName.orEmpty(),
            isDestExtraIdRequired = confirmState.destAddress.isExtraIdRequired,
            // Only fixed rates take a refund address.
            refundAddress = if (isFloat) null else addressInput(confirmState.refundAddress, calcState.fromCoin, TextResource.fromRes(R.string.refund_address, from)),
            refundExtraId = if (isFloat) null else extraIdInput(confirmState.refundAddress, calcState.fromCoin),
            refundExtraIdName = confirmState.refundAddress.extraIdName.orEmpty(),
            isRefundExtraIdRequired = confirmState.refundAddress.isExtraIdRequired,
            transactionDetails = TransactionDetailsState(
                id = null,
                amountFromString = "${calcState.fromAmount.formatAmount(RoundingMode.CEILING)} $from",
                showAmountFromSkeleton = calcState.isLoading,
                amountToString = "${calcState.toAmount.formatAmount(RoundingMode.FLOOR)} $to",
                showAmountToSkeleton = calcState.isLoading,
                amountToIconId = if (isFloat) R.drawable.ic_receive_float else R.drawable.ic_receive_fixed,
                networkFrom = calcState.fromCoin.network,
                networkTo = calcState.toCoin.network,
                rateString = "1 $from ${if (isFloat) "≈" else "="} ${calcState.rateValue.formatAmount(RoundingMode.FLOOR)} $to",
                showRateSkeleton = calcState.isLoading,
                exchangeFee = calcState.fee?.takeIf { isFloat }?.let {
                    // Present only for float rates with a fee. A fee whose signum is 0 gets the
                    // service-fee subtitle, and any other fee gets the exchange-fee subtitle.
                    ExchangeFee(
                        feeString = "${it.formatAmount(RoundingMode.CEILING)} $to",
                        feeSubtitleId = if (it.signum() == 0) R.string.TransactionDetails_ServiceFee_Subtitle else R.string.TransactionDetails_ExchangeFee_Subtitle,
                    )
                },
                networkFeeString = calcState.networkFee?.takeIf { isFloat }?.let { "${it.formatAmount(RoundingMode.CEILING)} $to" },
            ),
            arrivalTime = calcState.arrivalTime?.let { ArrivalTimeViewState(it.min, it.max) },
            refreshTimer = calcState.autoRefreshTimer?.takeIf { calcState.rateMode.isFixedRate && !calcState.isLoading && calcState.error == null },
            isConfirmationInProgress = confirmState.transactionCreationInProgress,
            isRateChanged = false,
            canCreateTransaction = state.isSwapValid && !confirmState.transactionCreationInProgress,
            coinFrom = from,
            coinTo = to,
        )
    }

    /**
     * Only AddressInvalid marks this field. An ExtraIdInvalid status leaves the address field
     * without an error.
     */
    private fun addressInput(address: Address, coin: Currency, label: TextResource) = AddressInputState(
        inputState = TextInputState(
            value = TextInputValue.StringValue(address.address),
            label = label,
            isError = address.validation == AddressValidationStatus.AddressInvalid,
            errorText = TextResource.fromRes(R.string.Addresses_ValidationError_InvalidAddress)
                .takeIf { address.validation == AddressValidationStatus.AddressInvalid },
        ),
        network = coin.network,
        primaryColorNetwork = coin.getNetworkColor(themesFeature.isDarkThemeEnabled()),
        secondaryColorNetwork = coin.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
    )

    /** Only a coin with an extra id (memo, tag ...) has this field. */
    private fun extraIdInput(address: Address, coin: Currency): AddressInputState? {
        val name = address.extraIdName ?: return null
        // Only ExtraIdInvalid marks this field, the mirror of addressInput. A name "Memo" gives a
        // label like "Memo (XRP)" for that coin.
        val isInvalid = address.validation == AddressValidationStatus.ExtraIdInvalid
        // No network colours are passed here, unlike addressInput, so the field uses the defaults
        // of AddressInputState.
        return AddressInputState(
            inputState = TextInputState(
                value = TextInputValue.StringValue(address.extraId.orEmpty()),
                label = TextResource.fromText("$name (${coin.getUpperCaseCoin()})"),
                isError = isInvalid,
                errorText = TextResource.fromRes(R.string.Addresses_ValidationError_InvalidExtraId_Template, name).takeIf { isInvalid },
            ),
            network = coin.network,
        )
    }

    /** Up to 8 decimals, no grouping; "..." while there is no amount. */
    private fun String?.formatAmount(roundingMode: RoundingMode): String =
        this?.toBigDecimalOrNull().formatAmount(roundingMode)

    /**
     * A null value, or a string that toBigDecimalOrNull cannot parse, shows as "...". No currency
     * sign or thousands separator is added.
     */
    private fun BigDecimal?.formatAmount(roundingMode: RoundingMode): String =
        this?.formatMoney(roundingScale = 8, roundingMode = roundingMode, currencySign = null, thousandsSeparator = null) ?: "..."
}
