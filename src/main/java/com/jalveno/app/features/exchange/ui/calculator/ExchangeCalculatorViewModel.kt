/*
 * Turns a shared exchange calculator store into screen state and forwards user input to it as
 * store actions. The store is looked up by calculator id together with start values built from the
 * screen params, and its state stream is mapped twice in viewModelScope: once into the raw calc
 * state and once into the rendered view state. On creation it requests a first calculation, starts
 * following rate validity to schedule the next refresh, and turns store messages into one-off view
 * events on a conflated channel. Each public method records analytics, dispatches an action, opens
 * a screen, or combines these.
 */
package com.jalveno.app.features.exchange.ui.calculator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalveno.app.R
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toStringResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.exchange.di.ExchangeCalcIdName
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.features.exchange.domain.ExchangeCalcStorage
import com.jalveno.app.features.exchange.domain.ExchangeMessage
import com.jalveno.app.features.exchange.domain.analytics.CalculatorAnalyticsInteractor
import com.jalveno.app.features.exchange.domain.entity.CalcState
import com.jalveno.app.features.exchange.domain.entity.Field
import com.jalveno.app.features.exchange.domain.entity.RateMode
import com.jalveno.app.features.exchange.ui.calculator.compose.FeesFullInfoState
import com.jalveno.app.features.exchange.ui.calculator.compose.FeesInfoState
import com.jalveno.app.features.exchange.ui.calculator.compose.RateModeButtonState
import com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseField
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.utils.mapState
import com.valsarex.system.navigation.FlowRouter

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Number of decimal places passed to formatMoney for the fee amounts shown in Float mode.
 */
private const val AMOUNT_SCALE = 8

/**
 * Holds one calculator store for its whole lifetime, and passes calculatorId on to the currency
 * chooser together with the current rate mode.
 */
class ExchangeCalculatorViewModel @Inject constructor(
    exchangeCalcStorage: ExchangeCalcStorage,
    private val router: FlowRouter,
    @ExchangeCalcIdName private val calculatorId: String,
    private val calculatorAnalyticsInteractor: CalculatorAnalyticsInteractor,
    private val appEventsFeature: AppEventsFeature,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val params: ExchangeCalculatorScreenParams,
) : ViewModel() {
    /**
     * getStore receives calculatorId and the screen params converted by toCalculatorParams at the
     * end of this file.
     */
    private val exchangeCalcStore = exchangeCalcStorage
        .getStore(calculatorId, params.toCalculatorParams())
    /**
     * Exposes only the calc part of the store state, and the handlers below read its current value
     * for analytics and navigation.
     */
    val calcState = exchangeCalcStore.state
        .mapState(
            viewModelScope,
            { it.calcState }
        )
    /**
     * Built once from params and never updated in this class, so back button visibility stays
     * fixed for this screen instance.
     */
    private val topNavStateFlow = MutableStateFlow(createTopNavState())
    val topNavState = topNavStateFlow.asStateFlow()
    /**
     * Recomputed through toViewState on every store state change.
     */
    val viewState = exchangeCalcStore.state
        .mapState(
            viewModelScope,
            { toViewState(it.calcState) }
        )
    /**
     * CONFLATED keeps only the latest undelivered event, so while nothing collects, a newer
     * success message replaces an older one instead of queuing behind it.
     */
    private val exchangeEventChannel = Channel<ExchangeCalculatorViewEvent>(Channel.CONFLATED)
    /**
     * consumeAsFlow lets this flow be collected only once, and a second collector fails.
     */
    val exchangeEvents = exchangeEventChannel
        .consumeAsFlow()
    /**
     * Holds the pending delayed refresh so that a newer rate validity, or its absence, can cancel
     * it.
     */
    private var autoRefreshJob: Job? = null

    init {
        // Dispatched before the observers start, so the first calculation is requested as soon as
        // the store is obtained.
        exchangeCalcStore.dispatch(ExchangeAction.RefreshIfNotLoading)
        observeAutoRefreshTimer()
        observeExchangeEvents()
    }

    private fun createTopNavState(): TopNavViewState {
        return TopNavViewState(
            showBackButton = params.isShowBackButton
        )
    }

    private fun observeExchangeEvents() {
        exchangeCalcStore.messages
            .onEach {
                // Transaction messages are ignored here, and only the zero service fee message
                // becomes a view event.
                when (it) {
                    is ExchangeMessage.TransactionCreated,
                    is ExchangeMessage.TransactionCreationError,
                    is ExchangeMessage.TransactionCreationLoading -> Unit

                    is ExchangeMessage.ZeroServiceFeeSuccessfullyApplied -> {
                        // A conflated channel is never full, so this send does not suspend the
                        // message collection.
                        exchangeEventChannel.send(
                            ExchangeCalculatorViewEvent.ShowSuccessMessage(
                                message = R.string.Calculator_Message_ZeroServiceFeeApplied.toStringResource()
                            )
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // Refreshes the calculation once the given moment is reached
    private fun resetAutoRefreshTimer(refreshTime: Long) {
        // Cancelling first keeps at most one pending refresh, timed by whichever validity arrived
        // last.
        autoRefreshJob?.cancel()
        autoRefreshJob = viewModelScope.launch {
            // Example: refreshTime 10_000 and a current time of 9_400 give a 600 ms delay. A time
            // already passed gives zero or less, so nothing is scheduled, not even an immediate
            // refresh.
            val timeToRefresh = refreshTime - System.currentTimeMillis()
            if (timeToRefresh > 0) {
                try {
                    delay(timeToRefresh)
                    refresh()
                } catch (e: CancellationException) {
                }
            }
        }
    }

    /**
     * Maps calc state to screen state with no side effects, and viewState calls it on every store
     * update.
     */
    private fun toViewState(calc: CalcState): ExchangeCalculatorViewState {
        // The fee is compared by value, so a zero of any scale such as 0.00 counts as zero here.
        // A zero fee marks the service discount only in Float mode.
        val isZeroServiceFee = calc.exchangeFee?.compareTo(BigDecimal.ZERO) == 0 && calc.rateMode == RateMode.Float

        return ExchangeCalculatorViewState(
            fromNotification = calc.fromNotification?.toTextResource(),
            toNotification = calc.toNotification?.toTextResource(),
            feesFullInfoState = FeesFullInfoState(
                zeroServiceFee = if (isZeroServiceFee) {
                    R.string.Calculator_ZeroServiceFee.toStringResource()
                } else {
                    null
                },
                feesInfoState = when (calc.rateMode) {
                    RateMode.Float -> {
                        // Uppercased once and shared by both fee lines.
                        val ticker = calc.feeCurrency.ticker.uppercase()
                        // While the calc carries an error, both fee amounts show ??? in place of
                        // numbers. A null fee with no error shows ... through formatAmount.
                        val exchangeFee = if (calc.error == null) {
                            // CEILING is passed so that, at the eight-place scale, fees are
                            // rounded up rather than down.
                            calc.exchangeFee.formatAmount(RoundingMode.CEILING)
                        } else "???"
                        val networkFee = if (calc.error == null) {
                            calc.networkFee.formatAmount(RoundingMode.CEILING)
                        } else "???"

                        FeesInfoState(
                            description = if (isZeroServiceFee)
                                R.string.Calculator_AllFeesIncluded_Float_ServiceDiscount_Description.toStringResource() else
                                R.string.Calculator_AllFeesIncluded_Float_Description.toStringResource(),

                            feeBox1Text = if (calc.isFeesHidden) {
                                null
                            } else {
                                // With a zero service fee the first box is labelled as the service
                                // fee instead of the exchange fee, and the amount passed is the
                                // same exchangeFee.
                                val textRes = if (isZeroServiceFee) {
                                    R.string.Calculator_AllFeesIncluded_Float_ServiceFee
                                } else {
                                    R.string.Calculator_AllFeesIncluded_Float_ExchangeFee
                                }
                                TextResource.formatted(
                                    textRes,
                                    exchangeFee,
                                    ticker
                                )
                            },
                            feeBox2Text = if (calc.isFeesHidden) {
                                null
                            } else {
                                TextResource.formatted(
                                    R.string.Calculator_AllFeesIncluded_Float_NetworkFee,
                                    networkFee,
                                    ticker
                                )
                            },
                        )
                    }

                    // Fixed modes show only a description and no fee boxes, whatever the fee
                    // values.
                    RateMode.FixedFrom,
                    RateMode.FixedTo -> FeesInfoState(
                        description = R.string.Calculator_AllFeesIncluded_Fixed_Description.toStringResource(),
                        feeBox1Text = null,
                        feeBox2Text = null,
                    )
                }
            ),
            floatingModeButtonState = when (calc.rateMode) {
                RateMode.Float -> RateModeButtonState.Chosen
                RateMode.FixedFrom, RateMode.FixedTo -> RateModeButtonState.Idle
            },
            fixedModeButtonState = when {
                !calc.isFixedRateAvailable -> RateModeButtonState.Disabled
                calc.rateMode == RateMode.Float -> RateModeButtonState.Idle
                else -> RateModeButtonState.Chosen
            },
        )
    }

    /**
     * Records the click first, then asks the store to switch to the fixed rate.
     */
    fun setFixedRateMode() {
        calculatorAnalyticsInteractor.trackFixedRateModeClick()
        exchangeCalcStore.dispatch(ExchangeAction.ChangeUserRateMode(UserRateMode.Fixed))
    }

    fun setFloatRateMode() {
        calculatorAnalyticsInteractor.trackFloatRateModeClick()
        exchangeCalcStore.dispatch(ExchangeAction.ChangeUserRateMode(UserRateMode.Float))
    }

    /**
     * Reads the current rate mode from calcState at click time and hands it, with the From field
     * and calculatorId, to the currency chooser screen.
     */
    fun openFromCurrencyChooser() {
        calculatorAnalyticsInteractor.trackFromCurrencyClick()
        uiTopFlowFeature
            .router
            .e(
                Screens.currencyChoose(
                    field = CurrencyChooseField.From,
                    rateMode = calcState.value.rateMode,
                    calculatorId = calculatorId,
                )
            )
    }

    /**
     * Same as openFromCurrencyChooser, but for the To field.
     */
    fun openToCurrencyChooser() {
        calculatorAnalyticsInteractor.trackToCurrencyClick()
        uiTopFlowFeature
            .router
            .e(
                Screens.currencyChoose(
                    field = CurrencyChooseField.To,
                    rateMode = calcState.value.rateMode,
                    calculatorId = calculatorId,
                )
            )
    }

    /**
     * Analytics gets the state as it was before AdjustAmountsFormat is dispatched, and only then
     * is the confirmation screen handed to the flow router.
     */
    fun onAdjustAmountsFormat() {
        calculatorAnalyticsInteractor.trackExchangeClick(calcState.value)
        exchangeCalcStore.dispatch(ExchangeAction.AdjustAmountsFormat)
        router.e(Screens.exchangeConfirm())
    }

    /**
     * A null amount becomes ..., and non-null values go through formatMoney with AMOUNT_SCALE.
     */
    private fun BigDecimal?.formatAmount(
        roundingMode: RoundingMode,
    ): String {
        return this?.formatMoney(
            scale = AMOUNT_SCALE,
            roundingMode = roundingMode,
        ) ?: "..."
    }

    /**
     * Runs for the ViewModel's lifetime, and each new calc state either reschedules or cancels the
     * refresh. Example: createdAt 1_000 and validFor 30_000 schedule a refresh at 31_000.
     */
    private fun observeAutoRefreshTimer() {
        viewModelScope.launch {
            calcState.collect {
                val rateValidity = it.rateValidity
                if (rateValidity != null) {
                    resetAutoRefreshTimer(
                        refreshTime = rateValidity.createdAt + rateValidity.validFor
                    )
                } else {
                    // No validity means there is no expiry to wait for, so any pending refresh is
                    // dropped.
                    cancelAutoRefreshTimer()
                }
            }
        }
    }

    private fun cancelAutoRefreshTimer() {
        // The reference is kept after cancel, and a later reset cancels it again without effect.
        autoRefreshJob?.cancel()
    }

    fun onFeeInfoClick() {
        calculatorAnalyticsInteractor.trackFeeInfoClick()
    }

    fun onFromFieldFocused() {
        exchangeCalcStore.dispatch(ExchangeAction.ChangeFocus(Field.From))
    }

    fun onToFieldFocused() {
        exchangeCalcStore.dispatch(ExchangeAction.ChangeFocus(Field.To))
    }

    fun onBackClick() {
        // Back goes through the injected flow router, not the top flow router used for the
        // currency chooser.
        router.d()
    }

    fun onScreenShown() {
        appEventsFeature.sendEvent(AppEvent.OnScreenShow(AppEventScreen.EXCHANGE_CALCULATOR))
    }

    fun refreshCryptoCurrencies() {
        // Refreshes the shared currency list, not the calculation, which refresh() handles.
        cryptoCurrenciesFeature.refreshCurrencies()
    }

    fun clearError() {
        exchangeCalcStore.dispatch(ExchangeAction.ClearError)
    }

    fun fixError() {
        exchangeCalcStore.dispatch(ExchangeAction.FixError)
    }

    fun swapCoins() {
        exchangeCalcStore.dispatch(ExchangeAction.SwapCoins)
    }

    /**
     * The auto-refresh timer calls this when the rate validity runs out. It dispatches Refresh,
     * not the RefreshIfNotLoading used at start.
     */
    fun refresh() {
        exchangeCalcStore.dispatch(ExchangeAction.Refresh)
    }

    fun onRateDetailsClick() {
        calculatorAnalyticsInteractor.trackRateDetailsClick(calcState.value)
    }

    fun onTermsClick() {
        calculatorAnalyticsInteractor.trackTermsClick(calcState.value)
    }

    /**
     * The raw text is passed to the store unparsed.
     */
    fun onFromAmountChanged(value: String) {
        exchangeCalcStore.dispatch(ExchangeAction.From.ChangeAmount(value))
    }

    fun onToAmountChanged(value: String) {
        exchangeCalcStore.dispatch(ExchangeAction.To.ChangeAmount(value))
    }
}

/**
 * Copies the screen currency into the API Currency field by field, and bigIconUrl receives iconUrl
 * as well.
 */
private fun ExchangeCalculatorCurrency.toCurrency() = Currency(
    name = name,
    ticker = ticker,
    tickerUpper = tickerUpper,
    fullName = fullName,
    iconUrl = iconUrl,
    bigIconUrl = iconUrl,
    isEnabled = isEnabled,
    isEnabledFrom = isEnabledFrom,
    isEnabledTo = isEnabledTo,
    isFixedRateEnabled = isFixedRateEnabled,
    extraIdName = extraIdName,
    network = network,
    transactionUrl = transactionUrl,
    popularity = popularity,
)

/**
 * Null coins stay null, fromAmount is passed as is, and no To amount is set.
 */
private fun ExchangeCalculatorScreenParams.toCalculatorParams() =
    ExchangeCalculatorParams(
        fromCoin = fromCoin?.toCurrency(),
        fromAmount = fromAmount,
        toCoin = toCoin?.toCurrency(),
    )
