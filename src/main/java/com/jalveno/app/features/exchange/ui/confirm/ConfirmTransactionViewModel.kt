/*
 * Drives the exchange confirmation screen. It turns the state of the exchange calculator store
 * into a view state for the screen and turns each user action into a dispatch to that store. The
 * store is looked up by the injected calculator id, so this screen reads and writes the same state
 * as any other screen using that id. State flows through viewState, which formats amounts, picks
 * float or fixed rate details and builds the address fields. One-off store messages go through
 * processMessage and become either view events or navigation. Address pickers run in
 * viewModelScope and dispatch only on a successful result.
 */
package com.jalveno.app.features.exchange.ui.confirm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource.Companion.fromRes
import com.jalveno.app.base.resources.TextResource.Companion.fromText
import com.jalveno.app.base.resources.TextResource.Companion.network
import com.jalveno.app.features.exchange.di.ExchangeCalcIdName
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.features.exchange.domain.ExchangeCalcStorage
import com.jalveno.app.features.exchange.domain.ExchangeCalcStore
import com.jalveno.app.features.exchange.domain.ExchangeMessage
import com.jalveno.app.features.exchange.domain.confirm.ConfirmAction
import com.jalveno.app.features.exchange.domain.entity.AddressValidationStatus
import com.jalveno.app.features.exchange.domain.entity.ExchangeState
import com.jalveno.app.features.exchange.domain.entity.RateMode
import com.jalveno.app.features.exchange.domain.entity.isRefundAvailable
import com.jalveno.app.features.exchange.domain.entity.canCreateTransaction
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceParams
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceResult
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.utils.mapState
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams
import com.valsarex.system.navigation.FlowRouter
import java.math.BigDecimal
import java.math.RoundingMode
import java.math.RoundingMode.CEILING
import java.math.RoundingMode.FLOOR
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ConfirmTransactionViewModel @Inject constructor(
    exchangeCalcStorage: ExchangeCalcStorage,
    private val flowRouter: FlowRouter,
    private val addressChoiceFeature: UiAddressChoiceFeature,
    private val exchangeCalculatorFeature: UiExchangeCalculatorFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val appEventsFeature: AppEventsFeature,
    @ExchangeCalcIdName
    private val calculatorId: String,
) : ViewModel() {

    /**
     * Fetched once per calculator id; state, messages and every dispatch in this class go through
     * this one store.
     */
    private val exchangeCalcStore = exchangeCalcStorage.get(calculatorId)

    /**
     * Created with no replay and no extra buffer, so emit suspends until current subscribers take
     * the event, and an event emitted while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<ConfirmTransactionViewEvent>()

    val events: SharedFlow<ConfirmTransactionViewEvent> = eventChannel

    /**
     * Set to true only when a TransactionCreated message arrives, and never reset for the life of
     * this ViewModel.
     */
    private var transactionCreated = false

    val viewState = exchangeCalcStore.state
        .map {
            // Hold back state updates once the transaction has been created
            if (transactionCreated)
                // The upstream is a StateFlow, which conflates. States that arrive during this
                // delay are skipped, and only the latest one gets built into a view state.
                delay(1500L)
            // Eagerly started with an initial value built synchronously from the store's current
            // state, so viewState holds a full view state before any UI collects it.
            buildViewState(it)
        }
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            buildViewState(exchangeCalcStore.state.value),
        )

    /**
     * True only for RateMode.Float; every other rate mode maps to false.
     */
    val isFloatRateModeState = exchangeCalcStore.state
        .mapState(viewModelScope) { it.calcState.rateMode == RateMode.Float }

    init {
        // Collection starts at construction rather than on UI subscription, so store messages are
        // handled even before the screen collects viewState.
        observeMessages()
    }

    private fun observeMessages() {
        viewModelScope.launch {
            // Messages are processed one at a time; because processMessage can suspend on emit,
            // the next message waits until the current event reaches all subscribers.
            exchangeCalcStore.messages.collect { processMessage(it) }
        }
    }

    private suspend fun processMessage(message: ExchangeMessage) {
        when (message) {
            is ExchangeMessage.TransactionCreationLoading -> {
                // A new creation attempt clears any creation error shown earlier under the same
                // tag, for example after a retry.
                eventChannel.emit(ConfirmTransactionViewEvent.HideError(ErrorTag.TransactionCreation))
            }

            is ExchangeMessage.TransactionCreated -> {
                // Must be set before Refresh is dispatched so that the state changes caused by
                // Refresh pass through the delayed branch of viewState.
                transactionCreated = true
                exchangeCalcStore.dispatch(ExchangeAction.Refresh)
                // Replaces the whole back stack with the calculator followed by the transaction
                // details, so going back from details lands on the calculator, not on this screen.
                flowRouter.newRootChain(
                    exchangeCalculatorFeature.exchangeCalculatorScreen(),
                    Screens.transactionDetails(message.transactionId),
                )
            }

            is ExchangeMessage.TransactionCreationError -> {
                val event = when {
                    // A recoverable error carries pressConfirmButton as its retry, which
                    // dispatches CreateTransactionRequest again with the current state.
                    message.isRecoverable -> ConfirmTransactionViewEvent.ShowRecoverableError(
                        message.message,
                        onRetry = ::pressConfirmButton,
                        ErrorTag.TransactionCreation,
                    )

                    else -> ConfirmTransactionViewEvent.ShowUnrecoverableError(
                        message.message,
                        ErrorTag.TransactionCreation,
                    )
                }
                eventChannel.emit(event)
            }

            // Handled only to keep the when exhaustive; nothing on this screen reacts to it.
            ExchangeMessage.ZeroServiceFeeSuccessfullyApplied -> {
                // do nothing
            }
        }
    }

    /**
     * Derives the whole screen from the given state alone, so it can run for the initial value and
     * for every later state without touching ViewModel fields.
     */
    private fun buildViewState(exchangeState: ExchangeState): ConfirmTransactionViewState {
        val confirmState = exchangeState.confirmState
        val calcState = exchangeState.calcState
        val rateMode = calcState.rateMode

        // Float mode shows ≈ and every other mode shows =; the same sign is used in both branches
        // below.
        val equalSign = if (rateMode == RateMode.Float) "≈" else "="
        val fromCurrCode = calcState.fromCurrency.code.uppercase()
        val toCurrCode = calcState.toCurrency.code.uppercase()
        val transactionDetailsViewState = when (calcState.rateMode) {
            RateMode.Float -> {
                // In float mode the send amount rounds with CEILING and the receive amount with
                // FLOOR. A string that does not parse as a number is shown as is, and a null
                // amount shows "...". For example, fromAmount "abc" gives "abc ETH", while null
                // gives "... ETH".
                val from = calcState.fromAmount?.toBigDecimalOrNull()
                    ?.let { it.formatAmount(CEILING) } ?: calcState.fromAmount ?: "..."
                val toAmount = calcState.toAmount?.toBigDecimalOrNull()
                    ?.let { it.formatAmount(FLOOR) } ?: calcState.toAmount ?: "..."
                TransactionDetailsViewState.FloatRate(
                    you_send_value = from + " " + fromCurrCode,
                    you_send_network = calcState.fromCurrency.network,
                    rate_value = "1 $fromCurrCode $equalSign ${calcState.rate.formatAmount(FLOOR)} $toCurrCode",
                    network_fee_value = "${calcState.networkFee.formatAmount(CEILING)} $toCurrCode",
                    exchange_fee_subtitle = when {
                        // A null serviceFee makes signum() null, which is not 0, so a missing fee
                        // takes the exchange fee subtitle; only an exact zero fee picks the
                        // service fee subtitle.
                        calcState.serviceFee?.signum() == 0 -> {
                            R.string.TransactionDetails_ServiceFee_Subtitle
                        }

                        else -> {
                            R.string.TransactionDetails_ExchangeFee_Subtitle
                        }
                    },
                    exchange_fee_value = "${calcState.serviceFee.formatAmount(CEILING)} $toCurrCode",
                    you_get_value = "$toAmount $toCurrCode",
                    you_get_network = calcState.toCurrency.network,
                    ticker = calcState.fromCurrency,
                )
            }

            else -> {
                // Fixed and other non-float modes round both amounts with FLOOR and show no
                // network or exchange fee rows.
                val from = calcState.fromAmount?.toBigDecimalOrNull()
                    ?.let { it.formatAmount(FLOOR) } ?: calcState.fromAmount
                val toAmount = calcState.toAmount?.toBigDecimalOrNull()
                    ?.let { it.formatAmount(FLOOR) } ?: calcState.toAmount ?: "..."
                TransactionDetailsViewState.FixedRate(
                    you_send_value = from + " " + fromCurrCode,
                    you_send_network = calcState.fromCurrency.network,
                    rate_value = "1 $fromCurrCode $equalSign ${calcState.rate.formatAmount(FLOOR)} $toCurrCode",
                    you_get_value = "$toAmount $toCurrCode",
                    you_get_network = calcState.toCurrency.network,
                    fixedRateTimerState = when {
                        // The countdown timer is hidden while a calculation error exists or a
                        // recalculation is loading, and shown only when the rate is settled.
                        calcState.calculationError != null -> null
                        calcState.isCalculationLoading -> null
                        else -> calcState.autoRefreshTimer
                    },
                    ticker = calcState.fromCurrency,
                )
            }
        }

        // Only AddressInvalid yields an error message here; every other validation status passes a
        // null resource, including ExtraIdInvalid, which the extra id field below reports.
        val destinationAddressViewState = AddressFieldViewState(
            fieldDescription = fromRes(R.string.destination_address, calcState.toCurrency.code.uppercase()),
            fieldValue = fromText(confirmState.destAddress.value),
            network = network(calcState.toCurrency.network),
            errorText = fromRes(
                when (confirmState.destAddress.status) {
                    AddressValidationStatus.AddressInvalid -> {
                        R.string.Addresses_ValidationError_InvalidAddress
                    }

                    else -> {
                        null
                    }
                },
            ),
        )
        // The extra id field exists only when the destination has a non-null extra id. Its label
        // falls back to "Extra ID" when the currency has no extraIdName, giving for example "Extra
        // ID (XRP)".
        val destinationExtraIdViewState = confirmState.destAddress.extraId?.let {
            AddressFieldViewState(
                fieldDescription = fromText("${calcState.toCurrency.extraIdName ?: "Extra ID"} (${calcState.toCurrency.code.uppercase()})"),
                fieldValue = fromText(it),
                network = network(calcState.toCurrency.network),
                errorText = fromRes(
                    when (confirmState.destAddress.status) {
                        // The extra id name is passed as the template argument, so the error names
                        // the field the same way its label does.
                        AddressValidationStatus.ExtraIdInvalid -> {
                            R.string.Addresses_ValidationError_InvalidExtraId_Template
                        }

                        else -> {
                            null
                        }
                    },
                    calcState.toCurrency.extraIdName ?: "Extra ID",
                ),
            )
        }

        // Refund fields are built only when the rate mode allows refunds; otherwise both are null
        // even if a refund address is stored in the confirm state.
        val refundAddressViewState = when {
            calcState.rateMode.isRefundAvailable -> {
                AddressFieldViewState(
                    fieldDescription = fromRes(R.string.refund_address, calcState.fromCurrency.code.uppercase()),
                    fieldValue = fromText(confirmState.refundAddress.value),
                    network = network(calcState.fromCurrency.network),
                    errorText = fromRes(
                        when (confirmState.refundAddress.status) {
                            AddressValidationStatus.AddressInvalid -> {
                                R.string.Addresses_ValidationError_InvalidAddress
                            }

                            else -> {
                                null
                            }
                        },
                    ),
                )
            }

            else -> null
        }

        // Needs both a refund-capable rate mode and a non-null refund extra id; either one missing
        // leaves this field null.
        val refundExtraIdViewState = when {
            calcState.rateMode.isRefundAvailable -> {
                confirmState.refundAddress.extraId?.let {
                    AddressFieldViewState(
                        fieldDescription = fromText("${calcState.fromCurrency.extraIdName ?: "Extra ID"} (${calcState.fromCurrency.code.uppercase()})"),
                        fieldValue = fromText(it),
                        network = network(calcState.fromCurrency.network),
                        errorText = fromRes(
                            when (confirmState.refundAddress.status) {
                                AddressValidationStatus.ExtraIdInvalid -> {
                                    R.string.Addresses_ValidationError_InvalidExtraId_Template
                                }

                                else -> {
                                    null
                                }
                            },
                            calcState.fromCurrency.extraIdName ?: "Extra ID",
                        ),
                    )
                }
            }

            else -> null
        }

        // The progress widget always shows the WalletAddress step on this screen.
        return ConfirmTransactionViewState(
            shortProgressInfoParams = ExchangeShortProgressInfoWidgetParams(
                step = ExchangeProgressStep.WalletAddress,
            ),
            error = calcState.calculationError,
            isLoading = calcState.isCalculationLoading,
            destinationAddressViewState = destinationAddressViewState,
            destinationExtraIdViewState = destinationExtraIdViewState,
            refundAddressViewState = refundAddressViewState,
            refundExtraIdViewState = refundExtraIdViewState,
            transactionDetailsViewState = transactionDetailsViewState,
            arrivalTimeViewState = calcState.arrivalTime?.let {
                ArrivalTimeViewState(
                    it.from,
                    it.to,
                )
            },
            isConfirmationInProgress = exchangeState.confirmState.isInProgress,
            isCreateTransactionButtonEnabled = exchangeState.canCreateTransaction,
        )
    }

    /**
     * Every amount on the screen goes through this helper, so any null number, such as a missing
     * rate or fee, renders as "..." instead of failing.
     */
    private fun BigDecimal?.formatAmount(roundingMode: RoundingMode): String {
        return this?.formatMoney(
            8,
            roundingMode,
            '.',
            useGrouping = false,
        ) ?: "..."
    }

    /**
     * Sends an analytics screen-show event on every call, so repeated calls send repeated events.
     */
    fun onScreenShown() {
        appEventsFeature.send(AppEvent.OnScreenShow(AppEventScreen.EXCHANGE_CONFIRM))
    }

    /**
     * Also used as the retry callback for recoverable transaction creation errors.
     */
    fun pressConfirmButton() {
        exchangeCalcStore.dispatch(ConfirmAction.CreateTransactionRequest)
    }

    fun onClearError() {
        exchangeCalcStore.dispatch(ExchangeAction.ClearError)
    }

    fun onFixError() {
        // Shares the FixError action with onFixErrorAndBack but keeps the user on this screen.
        exchangeCalcStore.dispatch(ExchangeAction.FixError)
    }

    /**
     * The scanned or typed text is passed unchanged to the store; any validation result returns
     * through the address status in the next state.
     */
    fun onDestinationAddressChanged(scanResult: String) {
        exchangeCalcStore.dispatch(ConfirmAction.DestinationAddress(scanResult))
    }

    fun onDestinationExtraIdChanged(scanResult: String) {
        exchangeCalcStore.dispatch(ConfirmAction.DestinationExtraId(scanResult))
    }

    fun onRefundAddressChanged(scanResult: String) {
        exchangeCalcStore.dispatch(ConfirmAction.RefundAddress(scanResult))
    }

    fun onRefundExtraIdChanged(scanResult: String) {
        exchangeCalcStore.dispatch(ConfirmAction.RefundExtraId(scanResult))
    }

    fun onRefundAddressClicked() {
        // Picker parameters are read from the store's state at click time; changes made to the
        // state while the picker is open are not reflected in them.
        val params = AddressChoiceParams(
            screenTitleRes = R.string.ChooseAddress_Refund_Title,
            cryptoSymbol = exchangeCalcStore.state.value.calcState.fromCurrency.id,
            address = exchangeCalcStore.state.value.confirmState.refundAddress.value,
            extraId = exchangeCalcStore.state.value.confirmState.refundAddress.extraId,
            network = exchangeCalcStore.state.value.calcState.fromCurrency.network,
            destinationFieldTitleRes = R.string.refund_address,
            destinationFieldTrailingTextValues = listOf(
                exchangeCalcStore.state.value.calcState.fromCurrency.code.uppercase(),
            ),
        )
        viewModelScope.launch {
            // Suspends until the picker returns. If the ViewModel is cleared first, viewModelScope
            // cancels this and nothing is dispatched.
            val result = addressChoiceFeature.select(params, topFlowFeature.getRouter())
            // Any result other than Success leaves the stored refund address and extra id
            // untouched.
            if (result is AddressChoiceResult.Success) {
                exchangeCalcStore.dispatch(
                    ConfirmAction.RefundAddressAndExtraId(
                        result.address,
                        result.extraId,
                    ),
                )
            }
        }
    }

    fun onDestAddressClicked() {
        // Mirrors onRefundAddressClicked but uses the destination currency and the stored
        // destination address.
        val params = AddressChoiceParams(
            screenTitleRes = R.string.ChooseAddress_Destination_Title,
            cryptoSymbol = exchangeCalcStore.state.value.calcState.toCurrency.id,
            address = exchangeCalcStore.state.value.confirmState.destAddress.value,
            extraId = exchangeCalcStore.state.value.confirmState.destAddress.extraId,
            network = exchangeCalcStore.state.value.calcState.toCurrency.network,
            destinationFieldTitleRes = R.string.destination_address,
            destinationFieldTrailingTextValues = listOf(
                exchangeCalcStore.state.value.calcState.toCurrency.code.uppercase(),
            ),
        )
        viewModelScope.launch {
            val result = addressChoiceFeature.select(params, topFlowFeature.getRouter())
            // Address and extra id are dispatched together in one action, so the store receives
            // the picked pair as a single update.
            if (result is AddressChoiceResult.Success) {
                exchangeCalcStore.dispatch(
                    ConfirmAction.DestinationAddressAndExtraId(
                        result.address,
                        result.extraId,
                    ),
                )
            }
        }
    }

    fun onBackClicked() {
        flowRouter.exit()
    }

    fun onFixErrorAndBack() {
        // FixError is dispatched before navigating, so the store has already handled it when the
        // calculator screen opens.
        exchangeCalcStore.dispatch(ExchangeAction.FixError)
        // Replaces this screen rather than pushing on top of it, so going back from the calculator
        // does not return here.
        flowRouter.replaceScreen(exchangeCalculatorFeature.exchangeCalculatorScreen())
    }

    fun onRefresh() {
        // Same Refresh action that is dispatched after a transaction is created.
        exchangeCalcStore.dispatch(ExchangeAction.Refresh)
    }
}
