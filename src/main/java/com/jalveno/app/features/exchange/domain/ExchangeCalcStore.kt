/*
 * Runs the exchange calculator by joining two Redux stores into one ExchangeState flow: one store
 * holds the pair and amount (CalcState), the other the addresses and transaction creation
 * (ConfirmState). Public methods turn user intents into actions that go to both stores. State
 * listeners copy each store's new state into the shared flow. Side-effect listeners run estimates
 * and transaction creation in coroutines, log analytics events and emit one-shot messages. At
 * construction the store picks its starting pair from passed params, then saved float state, then
 * a built-in default, and dispatches the first refresh; property declaration order matters for
 * that.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage
import com.jalveno.app.features.exchange.domain.confirm.ConfirmAction
import com.jalveno.app.features.exchange.domain.confirm.ConfirmReducer
import com.jalveno.app.features.exchange.domain.confirm.ConfirmSideEffect
import com.jalveno.app.features.exchange.domain.entity.SavedCalcFloatState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.CurrencyType
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import com.jalveno.app.sdk.api.exchange.entity.Address
import com.jalveno.app.sdk.api.exchange.entity.CalcState
import com.jalveno.app.sdk.api.exchange.entity.ConfirmState
import com.jalveno.app.sdk.api.exchange.entity.ExchangeState
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.api.promocodes.PromocodesFeature
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.toCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.valsarex.system.utils.logError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class ExchangeCalcStore @Inject constructor(
    calcRepository: ExchangeCalcRepository,
    reduxCoroutineScope: ReduxCoroutineScope,

    internal val calculateInteractor: CalculateInteractor,
    internal val createFixedTransactionInteractor: CreateFixedTransactionInteractor,
    internal val createFloatTransactionInteractor: CreateFloatTransactionInteractor,
    private val sessionFeature: SessionFeature,

    internal val cryptoCurrenciesDataFeature: CryptoCurrenciesDataFeature,
    internal val appEventsFeature: AppEventsFeature,
    private val wtpFeature: ExchangeWtpFeature,

    private val calculatorParams: ExchangeCalculatorParams,
    internal val promocodesFeature: PromocodesFeature,

) : ExchangeFeature {

    /**
     * Every coroutine this store starts is launched here, and both Redux stores run on this scope
     * too.
     */
    private val storeScope = reduxCoroutineScope.toCoroutineScope()
    /**
     * Starts false and changes only through showLoading and hideLoading; it is published as
     * stateFlow.
     */
    private val loadingFlow = MutableStateFlow(false)
    /**
     * Set by attachToScope and exposed through flowScopeName; it stays null until a flow attaches.
     */
    private var flowScope: String? = null

    override val stateFlow: StateFlow<Boolean> = loadingFlow
    override val flowScopeName: String?
        get() = flowScope

    /**
     * This must stay above exchangeState, because Kotlin runs property initializers in text order
     * and createInitialState reads this value through resolveCalcState. If it were declared lower,
     * it would still be null at that point and the saved pair would be ignored. It is read once,
     * when the store is built.
     */
    private val savedCalcFloatState: SavedCalcFloatState? = calcRepository.loadFloatState()


    /**
     * Mirrors exchangeStateFlow.value. Both state listeners reassign it, and reset() reads the
     * current calcState from it.
     */
    internal var exchangeState = createInitialState()
    /**
     * The reducer gets defaultCalcState as a lambda, so it can build the default pair on demand.
     * The initial state is the calc half of exchangeState, so the store starts in step with the
     * shared flow.
     */
    internal val exchangeRedux = Redux<ReduxState>(
        reducer = ExchangeReducer { defaultCalcState() },
        initialState = exchangeState.calcState,
        reduxScope = storeScope,
    )
    /**
     * Starts from the addresses that buildConfirmState made for the resolved pair.
     */
    internal val confirmRedux = Redux<ReduxState>(
        reducer = ConfirmReducer(),
        initialState = exchangeState.confirmState,
        reduxScope = storeScope,
    )

    /**
     * Created after both stores, which is safe because their listeners are attached only in the
     * init block below.
     */
    private val exchangeStateFlow = MutableStateFlow(exchangeState)
    override val state: StateFlow<ExchangeState> = exchangeStateFlow

    /**
     * This is a MutableSharedFlow with no replay or buffer. emit suspends until current collectors
     * take the message, and a message emitted while nobody collects is lost. That is why every
     * emit below runs in a launched coroutine.
     */
    internal val eventFlow = MutableSharedFlow<Any>()
    override val scope: SharedFlow<Any> = eventFlow


    /**
     * Calculate and CalculateRestoring share this job, so a new request of either kind cancels the
     * running one of either kind.
     */
    private var calculationJob: Job? = null
    private var transactionJob: Job? = null

    /**
     * Subscribe exchange and confirm state when it changes.
     * */
    init {
        // Subscribe exchange state when it changes.
        exchangeRedux.setStateListener { state ->
            when (state) {
                is CalcState -> {
                    // Copying from the flow's current value keeps the confirm half unchanged. The
                    // field is set before the flow, so anything reacting to the flow already sees
                    // the new field.
                    exchangeState = exchangeStateFlow.value.copy(calcState = state)
                    exchangeStateFlow.value = exchangeState
                }
            }
        }
        // Subscribe confirm state when it changes.
        confirmRedux.setStateListener { state ->
            when (state) {
                is ConfirmState -> {
                    // Same pattern as the calc listener, keeping the calc half and replacing only
                    // confirmState.
                    exchangeState = exchangeStateFlow.value.copy(confirmState = state)
                    exchangeStateFlow.value = exchangeState
                }
            }
        }
        // Side-effects for exchange calculations
        exchangeRedux.setSideEffectListener { sideEffect ->
            when (sideEffect) {
                is ExchangeSideEffect.Calculate -> {
                    // Cancelling the earlier estimate stops a stale result from dispatching
                    // DataDidLoad over a newer request. The CancellationException this raises is
                    // swallowed by stdSideEffectErrHandler.
                    calculationJob?.cancel()
                    calculationJob = storeScope.launch {
                        stdSideEffectErrHandler {
                            val calcState = calculateInteractor.estimate(
                                calcState = sideEffect.calcState,
                                fromUser = sideEffect.fromUser,
                            )
                            // The estimate goes back through the reducer as an action instead of
                            // being written into the state directly.
                            exchangeRedux.dispatch(ExchangeAction.DataDidLoad(calcState))
                        }
                    }
                }

                is ExchangeSideEffect.CalculateRestoring -> {
                    calculationJob?.cancel()
                    calculationJob = storeScope.launch {
                        stdSideEffectErrHandler {
                            restoreCalcState(this@launch, sideEffect)
                        }
                    }
                }

                is ExchangeSideEffect.CalculationSuccess -> {
                    storeScope.launch {
                        // Amounts come from the side effect as the reducer produced them.
                        eventFlow.emit(ExchangeMessage.CalculationSuccess(sideEffect.fromAmount, sideEffect.toAmount))
                    }
                }

                is ExchangeSideEffect.CalculationError -> {
                    storeScope.launch {
                        eventFlow.emit(
                            ExchangeMessage.CalculationError(sideEffect.fromAmount, sideEffect.toAmount, sideEffect.recoverable, sideEffect.errorCode)
                        )
                    }
                }

                is ExchangeSideEffect.CoinFromChangedEvent -> {
                    // A coin picked from the top list is logged as TOP; any other pick is logged
                    // as ALL. The same rule applies to the to-coin event below.
                    appEventsFeature.logEvent(
                        AppEvent.OnExchangeCoinFromChanged(
                            currencyFromTicker = sideEffect.currencyFrom.ticker,
                            currencyFromType = if (sideEffect.isTopCoin) {
                                CurrencyType.TOP
                            } else {
                                CurrencyType.ALL
                            },
                            currencyToTicker = sideEffect.currencyTo.ticker
                        )
                    )
                }

                is ExchangeSideEffect.CoinToChangedEvent -> {
                    appEventsFeature.logEvent(
                        AppEvent.OnExchangeCoinToChanged(
                            currencyToTicker = sideEffect.currencyTo.ticker,
                            currencyToType = if (sideEffect.isTopCoin) {
                                CurrencyType.TOP
                            } else {
                                CurrencyType.ALL
                            },
                            currencyFromTicker = sideEffect.currencyFrom.ticker
                        )
                    )
                }

                is ExchangeSideEffect.CoinsSwapEvent -> {
                    appEventsFeature.logEvent(
                        AppEvent.OnExchangeCoinsSwap(
                            currencyFrom = sideEffect.calcState.fromCoin.ticker,
                            currencyTo = sideEffect.calcState.toCoin.ticker
                        )
                    )
                    // After a swap the confirm store is reset as well, from its own coroutine
                    // rather than inside this listener.
                    storeScope.launch {
                        confirmRedux.dispatch(ConfirmAction.Reset)
                    }
                }

                is ExchangeSideEffect.ZeroServiceFeeSuccessfullyApplied -> {
                    storeScope.launch {
                        eventFlow.emit(ExchangeMessage.ZeroServiceFeeSuccessfullyApplied)
                    }
                }

                is ExchangeSideEffect.ValidatePromocodeEvent -> {
                    // This coroutine is not stored in a job, so validations that overlap are not
                    // cancelled and each runs to the end.
                    storeScope.launch {
                        stdSideEffectErrHandler {
                            ValidatePromocodeEffect(sideEffect)
                        }
                    }
                }
            }
        }
        // Side-effects for transaction
        confirmRedux.setSideEffectListener { sideEffect ->
            when (sideEffect) {
                is ConfirmSideEffect.DestinationAddressChangedEvent -> {
                    // Logs only the first entry of an address. For example, "" to "abc" is logged,
                    // while "abc" to "abcd" and "abc" to "" are not.
                    if (
                        sideEffect.oldAddress.isEmpty()
                        && sideEffect.newAddress.isNotEmpty()
                    ) {
                        appEventsFeature.logEvent(
                            AppEvent.OnExchangeSetDestinationAddress
                        )
                    }
                }

                is ConfirmSideEffect.CreateTransaction -> {
                    // A new request cancels one still in progress, so only the latest creation
                    // dispatches CreateTransactionSuccess.
                    transactionJob?.cancel()
                    transactionJob = storeScope.launch {
                        stdSideEffectErrHandler {
                            CreateTransactionEffect()
                        }
                    }
                }

                is ConfirmSideEffect.TransactionCreationLoading -> {
                    storeScope.launch {
                        eventFlow.emit(ExchangeMessage.TransactionCreationLoading)
                    }
                }

                is ConfirmSideEffect.TransactionCreationError -> {
                    storeScope.launch {
                        eventFlow.emit(ExchangeMessage.TransactionCreationError(sideEffect.message, sideEffect.isRecoverable))
                    }
                }

                is ConfirmSideEffect.TransactionCreated -> {
                    storeScope.launch {
                        eventFlow.emit(ExchangeMessage.TransactionCreated(sideEffect.transactionId))
                    }
                }
            }
        }
        // Subscribe session status when it changes.
        sessionFeature.state
            .onEach { sessionState ->
                when (sessionState) {
                    // Both non-authorized states clear the saved float state, so a later store
                    // built after this has no saved pair to restore. Authorized leaves the saved
                    // state alone.
                    SessionEvent.Unauthorized      -> calculateInteractor.clearSavedFloatState()
                    SessionEvent.AuthorizedAnonym  -> calculateInteractor.clearSavedFloatState()
                    SessionEvent.Authorized        -> Unit
                }
            }
            .launchIn(storeScope)

        // Skip initial value, and subscribe to state changes.
        wtpFeature.stateFlow.drop(1).onEach {
            // drop(1) skips the value that a StateFlow hands to every new collector, so only later
            // changes trigger this. It goes through dispatch, so both stores receive
            // ChangeWtpNumber.
            dispatch(ExchangeAction.ChangeWtpNumber)
        }.launchIn(storeScope)

        // Start the calculation, restoring the saved state only when no params were passed.
        exchangeRedux.dispatch(
            if (savedCalcFloatState != null
                && calculatorParams.fromCoin == null
                && calculatorParams.fromAmount == null
                && calculatorParams.toCoin == null
            ) {
                // Restoring needs saved state and all three params null. With only fromCoin
                // passed, Refresh is chosen here, while resolveCalcState, which needs all three
                // params, has already fallen back to the saved pair.
                ExchangeAction.RefreshRestoring(isForce = false)
            } else {
                ExchangeAction.Refresh(isForce = false)
            }
        )
    }

    /**
     * Dispatches the action to both redux stores.
     * */
    override fun dispatch(action: ReduxAction) {
        // The calc store receives the action first, then the confirm store; each reducer sees
        // every action, including ones meant for the other store.
        exchangeRedux.dispatch(action)
        confirmRedux.dispatch(action)
    }

    /**
     * Saves the name of the flow scope that shows this calculator.
     * */
    override fun attachToScope(scopeName: String) {
        // A later call overwrites the earlier name.
        flowScope = scopeName
    }

    fun hideLoading() {
        // Sets the flag that stateFlow publishes; repeated calls leave it false.
        loadingFlow.update { false }
    }

    fun showLoading() {
        loadingFlow.update { true }
    }

    /**
     * Updated pair with [fromCoin], [fromAmount] and [toCoin], then resets the confirm state.
     * */
    override fun calculateRate(
        userRateMode: UserRateMode,
        fromCoin: Currency,
        fromAmount: String,
        toCoin: Currency,
    ) {
        // Both actions go to both stores. The Reset follows ApplyOffer, so confirm state is
        // cleared after the new pair is applied.
        dispatch(
            ExchangeAction.ApplyOffer(
                userRateMode = userRateMode,
                fromCoin = fromCoin,
                fromAmount = fromAmount,
                toCoin = toCoin,
            )
        )
        dispatch(ConfirmAction.Reset)
    }

    /**
     * Estimates again now, as the user asked.
     * */
    override fun refreshRate() {
        // isForce is true here, unlike the false used for the first refresh at construction.
        dispatch(ExchangeAction.Refresh(isForce = true))
    }

    /**
     * Back to the default pair and amount, with the addresses cleared.
     * */
    override fun reset() {
        // The current calcState travels with the action, and what the pair becomes is decided by
        // how the reducer handles RefreshRestoringFailed. The confirm Reset follows.
        dispatch(ExchangeAction.RefreshRestoringFailed(exchangeState.calcState))
        dispatch(ConfirmAction.Reset)
    }

    /**
     * Sets the currency to exchange to.
     * */
    override fun setToCoin(coin: Currency, isTopCoin: Boolean) {
        // isTopCoin is passed through to the side effect, where it picks TOP or ALL for the
        // analytics event.
        dispatch(ExchangeAction.To.ChangeCoin(coin, isTopCoin))
    }

    /**
     * Sets the currency to exchange from.
     * */
    override fun setFromCoin(coin: Currency, isTopCoin: Boolean) {
        dispatch(ExchangeAction.From.ChangeCoin(coin, isTopCoin))
    }

    private fun createInitialState(): ExchangeState {
        // The confirm addresses are derived from the resolved pair, so their extra id fields match
        // the starting coins.
        val calcState = resolveCalcState()
        return ExchangeState(
            calcState = calcState,
            confirmState = buildConfirmState(
                fromCoin = calcState.fromCoin, toCoin = calcState.toCoin
            ),
        )
    }

    /**
     * Returns a ConfirmState that holds two addresses,
     * with an empty extra id where the coin has one.
     * */
    private fun buildConfirmState(
        fromCoin: Currency, toCoin: Currency
    ): ConfirmState {
        // For example, a to-coin whose extraIdName is null gets extraId null and isExtraIdRequired
        // false. A to-coin with a name gets extraId "" and isExtraIdRequired true. The refund
        // address applies the same rule to the from-coin.
        val destAddress = Address(
            extraId = if (toCoin.extraIdName != null) "" else null,
            extraIdName = toCoin.extraIdName,
            isExtraIdRequired = toCoin.extraIdName != null
        )
        val refundAddress = Address(
            extraId = if (fromCoin.extraIdName != null) "" else null,
            extraIdName = fromCoin.extraIdName,
            isExtraIdRequired = fromCoin.extraIdName != null
        )
        return ConfirmState(destAddress = destAddress, refundAddress = refundAddress)
    }

    private fun resolveCalcState(): CalcState {
        return when {
            // Params win only when all three are non-null; any missing one sends the choice on to
            // the saved state, then to the default. Fixed-rate support needs both coins enabled,
            // so true and false give false.
            calculatorParams.fromCoin != null &&
                    calculatorParams.fromAmount != null &&
                    calculatorParams.toCoin != null -> CalcState(
                fromCoin = calculatorParams.fromCoin,
                fromAmount = calculatorParams.fromAmount,
                toCoin = calculatorParams.toCoin,
                isFixedRateModeSupport = calculatorParams.fromCoin.fixedRateEnabled && calculatorParams.toCoin.fixedRateEnabled
            )

            // The smart cast works because savedCalcFloatState is a private val.
            savedCalcFloatState != null -> CalcState(
                fromCoin = savedCalcFloatState.fromCoin,
                fromAmount = savedCalcFloatState.fromAmount,
                toCoin = savedCalcFloatState.toCoin,
                isFixedRateModeSupport = savedCalcFloatState.fromCoin.fixedRateEnabled && savedCalcFloatState.toCoin.fixedRateEnabled
            )

            else -> defaultCalcState()
        }
    }

    /**
     * Returns the default CalcState.
     * */
    private fun defaultCalcState(): CalcState {
        // A fixed BTC to ETH pair with amount "0.5". The reducer also gets it through its lambda.
        // isFixedRateModeSupport is true, which matches both coins having fixedRateEnabled true.
        return CalcState(
            fromCoin = Currency(
                name = "btc",
                ticker = "btc",
                tickerUpper = "BTC",
                fullName = "Bitcoin",
                iconUrl = "https://web-api.coins.example/api/coins/btc.png",
                colorIconUrl = "https://web-api.coins.example/api/api-mobile-colors/btc.png",
                enabled = true,
                enabledFrom = true,
                enabledTo = true,
                fixedRateEnabled = true,
                network = "BTC",
                primaryColorNetwork = "#744412",
                secondaryColorNetwork = "#fed8a5",
                coin = "BTC"
            ),
            fromAmount = "0.5",
            toCoin = Currency(
                name = "eth",
                ticker = "eth",
                tickerUpper = "ETH",
                fullName = "Ethereum",
                iconUrl = "https://web-api.coins.example/api/coins/eth.png",
                colorIconUrl = "https://web-api.coins.example/api/api-mobile-colors/eth.png",
                enabled = true,
                enabledFrom = true,
                enabledTo = true,
                fixedRateEnabled = true,
                network = "ETH",
                primaryColorNetwork = "#1f3c94",
                secondaryColorNetwork = "#c4d9fe",
                coin = "ETH"
            ),
            isFixedRateModeSupport = true,
        )
    }

    /**
     * Runs [call], ignoring cancellation and logging any other error.
     * */
    private suspend fun stdSideEffectErrHandler(call: suspend () -> Unit) {
        // Cancellation ends quietly, so a replaced job logs nothing. Any other Exception is logged
        // and not rethrown, so the side effect simply stops. Throwables that are not Exceptions
        // still propagate.
        return try {
            call()
        } catch (e: CancellationException) {
            // no-op
        } catch (e: Exception) {
            logError("Side effect failed", e)
        }
    }

}
