/*
 * Keeps one combined BuyState from four Redux instances (calculator, offers, confirmation,
 * operation), each started from its slice of a single initial state, and carries out the side
 * effects their reducers produce. Every action given to dispatch goes to all four. Each new slice
 * is copied into mutableState by its state listener. Every side effect goes to dispatchSideEffect,
 * which either logs an analytics event or launches work in coroutineScope: a region lookup and
 * estimate, a promocode check, an address check or a buy operation. That work ends by dispatching
 * more actions and emitting one-shot events on three shared flows. Estimation and address
 * validation share calculationJob, so starting either cancels the other, while operationJob lets
 * only one buy operation run.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import android.content.Context
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.errors.ConnectionException
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation
import com.jalveno.app.sdk.api.addresses.entity.AddressValidationResult
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.CurrencyType
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyConfirmState
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOffersState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationError
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationState
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.base.entity.NameAndCode
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.Provider
import com.jalveno.app.sdk.api.buy.base.entity.amount
import com.jalveno.app.sdk.api.buy.base.entity.describe
import com.jalveno.app.sdk.api.buy.base.entity.getPromocode
import com.jalveno.app.sdk.api.buy.base.entity.hasAdditionalData
import com.jalveno.app.sdk.api.buy.base.entity.hasPaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.getOfferId
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethods
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethodsInfoList
import com.jalveno.app.sdk.api.buy.base.entity.providerCode
import com.jalveno.app.sdk.api.buy.base.entity.providerId
import com.jalveno.app.sdk.api.buy.base.entity.providerName
import com.jalveno.app.sdk.api.buy.claculator.entity.BuyCalculatorEvent
import com.jalveno.app.sdk.api.buy.confirm.CPFFeature
import com.jalveno.app.sdk.api.buy.confirm.entity.BuyConfirmEvent
import com.jalveno.app.sdk.api.buy.operation.entity.BuyOperationEvent
import com.jalveno.app.sdk.api.promocodes.PromocodesFeature
import com.jalveno.app.sdk.api.promocodes.entity.PromocodesResult
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import com.jalveno.app.sdk.feature.buy.R
import com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculateInteractor
import com.jalveno.app.sdk.feature.buy.calculator.domain.InitialBuyStateInteractor
import com.jalveno.app.sdk.feature.buy.calculator.domain.entity.BuyCalculateResult
import com.jalveno.app.sdk.feature.buy.operation.domain.BuyOperationInteractor
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.BrlaLimitsException
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.BuyOperationInfo
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.CpfInvalidException
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.log
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All of its work runs in the injected coroutineScope, which is shared by the four Redux instances
 * and every job launched here.
 */
internal class BuyReduxStore @Inject constructor(
    private val initialStateInteractor: InitialBuyStateInteractor,
    private val coroutineScope: ReduxCoroutineScope,
    private val calculateInteractor: BuyCalculateInteractor,
    private val operationInteractor: BuyOperationInteractor,
    private val addressesFeature: AddressesFeature,
    private val appEventsFeature: AppEventsFeature,
    private val getRegionFeature: GetRegionFeature,
    private val context: Context,
    private val cpfFeature: CPFFeature,
    private val promocodesFeature: PromocodesFeature
) {

    /**
     * Holds the last estimate or address-validation coroutine; it is cancelled before either kind
     * launches again, so only the latest request can dispatch its result.
     */
    private var calculationJob: Job? = null
    /**
     * Holds the running buy operation: processStart ignores a Start while it is active, and
     * processCancel cancels it.
     */
    private var operationJob: Job? = null
    /**
     * Set by the first estimate to finish, whether it succeeds or fails, so FirstCalculationFinish
     * is emitted once per store instance.
     */
    private var firstCalculationFinished = false

    /**
     * Built once when the store is constructed; each Redux below starts from its own slice of it,
     * and mutableState starts from the whole of it.
     */
    private val initialState: BuyState = initialStateInteractor.buildInitialState()
    /**
     * Kept in a field so that the confirm reducer's lambda can return this same starting confirm
     * state whenever the reducer asks for it.
     */
    private val confirmState: BuyConfirmState = initialState.confirmState
    /**
     * Calculator slice: source data, region and the sorted offers, which become available once the
     * state is BuyCalculatorState.Success.
     */
    private val calculatorRedux = Redux(
        reducer = BuyCalculatorReducer(),
        initialState = initialState.calculatorState,
        reduxScope = coroutineScope
    )
    /**
     * Offers slice: the chosen offer, its payment method and the payment-method filter read by
     * observePaymentMethodChange.
     */
    private val offersRedux = Redux(
        reducer = BuyOffersReducer(),
        initialState = initialState.offersState,
        reduxScope = coroutineScope
    )
    /**
     * Confirm slice: the destination address, its extra id and its validation status.
     */
    private val confirmRedux = Redux(
        reducer = BuyConfirmReducer {
            confirmState
        },
        initialState = confirmState,
        reduxScope = coroutineScope
    )
    /**
     * Operation slice: the result of the buy operation, set by the Success and Error actions
     * dispatched from processStart.
     */
    private val operationRedux = Redux(
        reducer = BuyOperationReducer(),
        initialState = initialState.operationState,
        reduxScope = coroutineScope
    )

    /**
     * The only writable copy of the combined state; it is changed only by the four update
     * functions below.
     */
    private val mutableState = MutableStateFlow(initialState)

    /**
     * The same flow seen as read-only; the process functions read state.value when they run, not
     * when their side effect was created.
     */
    val state = mutableState as StateFlow<BuyState>

    /**
     * Created with no replay and no buffer, so an event emitted while nobody collects is lost, and
     * emit suspends until every current collector has taken it.
     */
    private val calculatorEvents = MutableSharedFlow<BuyCalculatorEvent>()

    private val calculatorEventsFlow = calculatorEvents as SharedFlow<BuyCalculatorEvent>

    private val confirmEvents = MutableSharedFlow<BuyConfirmEvent>()

    private val confirmEventsFlow = confirmEvents as SharedFlow<BuyConfirmEvent>

    private val operationEvents = MutableSharedFlow<BuyOperationEvent>()

    private val operationEventsFlow = operationEvents as SharedFlow<BuyOperationEvent>

    /**
     * One handler shared by all four Redux instances, so any side effect, whatever reducer
     * produced it, is routed through dispatchSideEffect.
     */
    private val sideEffectProcessor: (ReduxSideEffect) -> Unit = { sideEffect ->
        dispatchSideEffect(sideEffect)
    }

    /**
     * The listeners are set before the payment-method observer starts, so the state changes caused
     * by its dispatches reach mutableState.
     */
    init {
        calculatorRedux.setStateListener(this::updateCalculatorState)
        offersRedux.setStateListener(this::updateOffersState)
        confirmRedux.setStateListener(this::updateConfirmState)
        operationRedux.setStateListener(this::updateOperationState)
        calculatorRedux.setSideEffectListener(sideEffectProcessor)
        offersRedux.setSideEffectListener(sideEffectProcessor)
        confirmRedux.setSideEffectListener(sideEffectProcessor)
        operationRedux.setSideEffectListener(sideEffectProcessor)

        observePaymentMethodChange()
    }

    /**
     * Reacts each time the payment-method filter changes to a new non-null value. It keeps the
     * chosen offer if that offer is usable with the filter. Otherwise it chooses the first Data
     * offer in sorted order that lists the filter. Example: with provider A chosen for Card,
     * switching the filter to a method X that A does not list picks the first Data offer listing
     * X. If no offer lists X, the choice stays as it was.
     */
    private fun observePaymentMethodChange() {
        state.map { it.offersState.paymentMethodFilter }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { paymentMethodFilter ->
                val calculatorState = state.value.calculatorState as? BuyCalculatorState.Success ?: return@onEach
                // The chosen offer's offerId is compared with the providerId of each offer below.
                val chosenProviderId = state.value.offersState.chosenOffer?.offerId
                val chosenPaymentMethod = state.value.offersState.chosenOffer?.paymentMethod
                // The current offer is matched by provider id and, when a payment method was
                // chosen, also by that method.
                val currentOfferWithFilter = calculatorState.offersSorted.firstOrNull {
                    chosenProviderId != null && it.providerId == chosenProviderId
                            && (chosenPaymentMethod == null || it.hasPaymentMethod(chosenPaymentMethod))
                }
                // The current offer stays only if it is not a min or max limit error and it
                // supports the filter. Its methods are read from paymentMethodsInfoList when that
                // list exists, otherwise from paymentMethods.
                val currentOfferWithFilterIsValid = currentOfferWithFilter != null
                        && currentOfferWithFilter !is Offer.Error.LimitMin
                        && currentOfferWithFilter !is Offer.Error.LimitMax
                        && (currentOfferWithFilter.paymentMethodsInfoList?.map { it.paymentMethod } ?: currentOfferWithFilter.paymentMethods).any {
                    it == paymentMethodFilter
                }
                if (currentOfferWithFilterIsValid) {
                    return@onEach
                }
                // The fallback skips error offers and checks only paymentMethods; if no offer
                // matches, nothing is dispatched.
                val newOffer = calculatorState.offersSorted.firstOrNull { offer ->
                    offer is Offer.Data && offer.paymentMethods.any { it == paymentMethodFilter }
                } as? Offer.Data ?: return@onEach

                // Marks the choice as made automatically after filtering, and stores the filter
                // itself as the chosen payment method.
                dispatch(
                    BuyOffersAction.ChooseOffer(
                        id = newOffer.providerId,
                        amountTo = newOffer.amount.toString(),
                        chosenOfferState = ChosenOfferState.AutomaticallyAfterFiltering,
                        providerName = newOffer.providerName,
                        chosenPaymentMethod = paymentMethodFilter
                    )
                )
            }.launchIn(coroutineScope)
    }

    /**
     * Chooses the first offer with data from the loaded list.
     */
    private suspend fun processDataDidLoad(sideEffect: BuyCalculatorSideEffect.DataDidLoad) {
        val newOffer = sideEffect.offersSorted.firstOrNull { offer ->
            offer is Offer.Data
        } as? Offer.Data ?: return
        // The chosen-offer state is taken from the side effect, which carries the value read just
        // before DataDidLoad was dispatched, so re-choosing after a reload keeps that state.
        dispatch(
            BuyOffersAction.ChooseOffer(
                id = newOffer.providerId,
                amountTo = newOffer.amount.toString(),
                chosenOfferState = sideEffect.chosenOfferState,
                providerName = newOffer.providerName,
                chosenPaymentMethod = newOffer.paymentMethodsInfoList!!.first().paymentMethod
            )
        )
    }


    /**
     * Runs one estimate. It cancels any earlier estimate or address check, then looks up the
     * region and attaches it to the request. It calls the interactor and turns the result into
     * events, actions and an analytics event. A cancelled run finishes silently, and any other
     * exception becomes an Other error.
     */
    private fun processCalculate(calculate: BuyCalculatorSideEffect.Calculate) {
        log("BuyCalculator SideEffect = $calculate")
        calculationJob?.let { job ->
            job.cancel()
        }
        calculationJob = coroutineScope.launch {
            // A suspension point: if a newer call cancels this job here, no Loading event or reset
            // is sent for the stale request.
            delay(1)
            calculatorEvents.emit(BuyCalculatorEvent.Loading)
            // The chosen payment method is reset before every estimate, before the region lookup.
            dispatch(BuyOffersAction.ResetPaymentMethod)
            try {
                // The region is fetched again for every estimate; a failure dispatches
                // DataLoadError and ends the run without calling the estimator.
                val getRegionResult = getRegionFeature.getRegion()
                when(getRegionResult) {
                    is GetRegionResult.Error -> {
                        dispatch(BuyCalculatorAction.DataLoadError(
                            error = BuyCalculatorError.Other(getRegionResult.error.message)
                        ))
                        return@launch
                    }
                    is GetRegionResult.Success -> {
                        // Only the country is filled in, from the region's name and code.
                        val countryAndState = BuyCountryAndState(
                            country = NameAndCode(
                                name = getRegionResult.name,
                                code = getRegionResult.code
                            )
                        )
                        dispatch(BuyCalculatorAction.SaveCountry(countryAndState))
                        // The side effect is copied with the country set, so the estimator and
                        // both analytics events see the same region.
                        val newCalculate = calculate.copy(
                            sourceData = calculate.sourceData.copy(
                                country = countryAndState
                            )
                        )
                        // Handles either estimate outcome, then marks the first calculation as
                        // finished, so that flag is set on errors too.
                        suspend fun receiveResultAction(result: BuyCalculateResult) {
                            when (result) {
                                is BuyCalculateResult.BuyCalculateSuccess -> {
                                    // The amount shown with the Success event is taken from the
                                    // first sorted offer, and only when that offer is Offer.Data.
                                    val firstOffer = result.offersSorted[0] as? Offer.Data
                                    calculatorEvents.emit(
                                        BuyCalculatorEvent.Success(
                                            fromAmount = result.fiatAmount,
                                            toAmount = firstOffer?.amount.toString()
                                        )
                                    )
                                    // The previous chosen-offer state, or None if nothing was
                                    // chosen, travels with DataDidLoad to processDataDidLoad.
                                    val chosenOfferState = state.value.offersState.chosenOffer?.offerState ?: ChosenOfferState.None
                                    dispatch(
                                        BuyCalculatorAction.DataDidLoad(
                                            result.offersSorted,
                                            chosenOfferState = chosenOfferState
                                        )
                                    )
                                    //send analytics event
                                    val providerCode = (result.offersSorted[0] as? Offer.Data)?.providerCode ?: "0"
                                    // With no promocode applied, the analytics event receives an
                                    // empty string.
                                    val promocode = newCalculate.sourceData.getPromocode() ?: ""
                                    appEventsFeature.logEvent(AppEvent.OnBuyEstimateSuccess(
                                        currencyFrom = newCalculate.sourceData.fiatCurrency.ticker,
                                        currencyTo = newCalculate.sourceData.cryptoCurrency.ticker,
                                        amountFrom = newCalculate.sourceData.fiatAmount,
                                        amountTo = firstOffer?.amount.toString(),
                                        providerCode = providerCode,
                                        appliedPromocode = promocode,
                                        isF2CUser = result.isF2CUser,
                                        shouldSendAnalytics = newCalculate.shouldSendAnalytics
                                    ))
                                }
                                is BuyCalculateResult.BuyCalculateError -> {
                                    // Every estimate error emits Error; an Other error also emits
                                    // OtherError, and the calculator slice then receives
                                    // DataLoadError.
                                    val error = result.error
                                    calculatorEvents.emit(
                                        BuyCalculatorEvent.Error(
                                            fromAmount = result.fiatAmount,
                                            toAmount = null,
                                            cause = error
                                        )
                                    )
                                    if (error is BuyCalculatorError.Other) {
                                        calculatorEvents.emit(BuyCalculatorEvent.OtherError(error))
                                    }
                                    dispatch(
                                        BuyCalculatorAction.DataLoadError(error = error)
                                    )
                                    //send analytics event
                                    val errorText = error.describe(context)
                                    appEventsFeature.logEvent(AppEvent.OnBuyEstimateError(
                                        errorText,
                                        currencyFrom = newCalculate.sourceData.fiatCurrency.ticker,
                                        currencyTo = newCalculate.sourceData.cryptoCurrency.ticker,
                                        amountFrom = newCalculate.sourceData.fiatAmount,
                                        isF2CUser = result.isF2CUser,
                                        shouldSendAnalytics = newCalculate.shouldSendAnalytics
                                    ))
                                }
                            }
                            // Runs after either branch of the when, so the first estimate to
                            // finish emits FirstCalculationFinish whatever its outcome.
                            if (!firstCalculationFinished) {
                                firstCalculationFinished = true
                                calculatorEvents.emit(BuyCalculatorEvent.FirstCalculationFinish)
                            }
                        }
                        // The region's buyAvailable flag is passed to the estimator with the
                        // updated source data.
                        val result = calculateInteractor.estimate(newCalculate.sourceData, getRegionResult.buyAvailable)
                        receiveResultAction(result)
                    }
                }
            } catch (e: CancellationException) {
                // A cancelled calculation ends without an error
            } catch (e: Exception) {
                // A BaseInternalException keeps its own text; any other exception becomes the
                // default error string. Both cases emit OtherError and dispatch DataLoadError.
                logError("stdSideEffectErrHandler", e)
                val errorCalculate = if (e is BaseInternalException) {
                    BuyCalculatorError.Other(e.textMessage)
                } else {
                    BuyCalculatorError.Other(R.string.default_error.toTextResource())
                }
                calculatorEvents.emit(BuyCalculatorEvent.OtherError(errorCalculate))
                dispatch(BuyCalculatorAction.DataLoadError(errorCalculate))
            }
        }
    }

    /**
     * Analytics only: the currency type is TOP when the new crypto currency is flagged as top,
     * otherwise ALL.
     */
    private fun processCryptoCurrencyChanged(sideEffect: BuyCalculatorSideEffect.CryptoCurrencyChangedEvent) {
        appEventsFeature.logEvent(
            AppEvent.OnBuyCryptoCurrencyChanged(
                cryptoCurrencyTicker = sideEffect.newCryptoCurrencyTicker,
                cryptoCurrencyType = if (sideEffect.isNewCryptoCurrencyTop) CurrencyType.TOP else CurrencyType.ALL,
                fiatCurrencyTicker = sideEffect.fiatCurrencyTicker,
            )
        )
    }

    /**
     * Analytics only, the same as the crypto case: TOP or ALL is chosen by the flag for the new
     * fiat currency.
     */
    private fun processFiatCurrencyChanged(sideEffect: BuyCalculatorSideEffect.FiatCurrencyChangedEvent) {
        appEventsFeature.logEvent(
            AppEvent.OnBuyFiatCurrencyChanged(
                fiatCurrencyTicker = sideEffect.newFiatCurrencyTicker,
                fiatCurrencyType = if (sideEffect.isNewFiatCurrencyTop) CurrencyType.TOP else CurrencyType.ALL,
                cryptoCurrencyTicker = sideEffect.cryptoCurrencyTicker,
            )
        )
    }

    /**
     * The promocode is checked in a coroutine that is not kept in a job field, so checks launched
     * close together all run to the end. Only a successful, valid result dispatches
     * ApplyPromocode, followed by PromocodeSuccessful. An invalid code or an error emits only
     * PromocodeInvalid.
     */
    private fun processValidatePromocode(event: BuyCalculatorSideEffect.ValidatePromocodeEvent) {
        coroutineScope.launch {
            val promocodesResult = promocodesFeature.applyPromocode(promocode = event.promocode)
            when (promocodesResult) {
                is PromocodesResult.Success -> {
                    if (promocodesResult.isValid) {
                        dispatch(BuyCalculatorAction.ApplyPromocode(promocode = event.promocode))
                        calculatorEvents.emit(BuyCalculatorEvent.PromocodeSuccessful)
                    } else {
                        calculatorEvents.emit(BuyCalculatorEvent.PromocodeInvalid)
                    }
                }
                is PromocodesResult.Error -> {
                    calculatorEvents.emit(BuyCalculatorEvent.PromocodeInvalid)
                }
            }
        }
    }

    private fun processDestinationAddressChanged(sideEffect: BuyConfirmSideEffect.DestinationAddressChangedEvent) {
        // Analytics
        if (sideEffect.oldAddress.isEmpty() && sideEffect.newAddress.isNotEmpty()) {
            appEventsFeature.logEvent(AppEvent.OnBuySetDestinationAddress)
        }
    }

    /**
     * Validates the destination address. It shares calculationJob with processCalculate, so it
     * cancels a running estimate, and a later estimate cancels it.
     */
    private fun processValidateDestination(sideEffect: BuyConfirmSideEffect.ValidateDestination) {
        calculationJob?.let { job ->
            job.cancel()
        }
        calculationJob = coroutineScope.launch {
            // As in processCalculate, a cancellation here stops the run before any event is
            // emitted.
            delay(1)
            confirmEvents.emit(BuyConfirmEvent.AddressValidation.Loading)
            // Currency, address and extra id are read from the current state when the job runs; a
            // missing extra id is sent as an empty string.
            val addressValidationData = AddressValidation(
                currencyTicker = state.value.calculatorState.sourceData.cryptoCurrency.ticker,
                address = state.value.confirmState.address.address,
                extraId = state.value.confirmState.address.extraId ?: "",
            )
            val result = addressesFeature.validateAddress(addressValidationData)
            when (result) {
                is AddressValidationResult.Error.InvalidAddress -> {
                    // An invalid address or extra id sets its own status and emits no confirm
                    // event.
                    dispatch(BuyConfirmAction.DestinationValidated(AddressValidationStatus.AddressInvalid))
                }
                is AddressValidationResult.Error.InvalidExtraId -> {
                    dispatch(BuyConfirmAction.DestinationValidated(AddressValidationStatus.ExtraIdInvalid))
                }
                is AddressValidationResult.Error.Other -> {
                    // Other failures report their message as an event and leave the address in the
                    // NotValidated status.
                    confirmEvents.emit(BuyConfirmEvent.AddressValidation.Error(result.message))
                    dispatch(BuyConfirmAction.DestinationValidated(AddressValidationStatus.NotValidated))
                }
                is AddressValidationResult.Success -> {
                    // Success emits its event first and then marks the address as Valid.
                    confirmEvents.emit(BuyConfirmEvent.AddressValidation.Success)
                    dispatch(BuyConfirmAction.DestinationValidated(AddressValidationStatus.Valid))
                }
            }
        }
    }

    /**
     * The running operation ends through the CancellationException catch in processStart, so no
     * error action is dispatched.
     */
    private fun processCancel(sideEffect: BuyOperationSideEffect.Cancel) {
        operationJob?.cancel()
    }

    /**
     * Starts the buy operation unless one is already active. It reads the chosen offer from the
     * current state and builds BuyOperationInfo from it. It calls the interactor, then reports
     * success or maps the exception to an error action.
     */
    private fun processStart(sideEffect: BuyOperationSideEffect.Start) {
        operationJob.let { job ->
            if (job != null && job.isActive) {
                return
            }
        }
        operationJob = coroutineScope.launch {
            // The chosen offer and amounts are read after this suspension, so they are the values
            // current when the job runs.
            delay(1)
            val providerId = state.value.offersState.chosenOffer?.offerId
            val paymentMethodFilter = state.value.offersState.chosenOffer?.paymentMethod
            val calculatorState = state.value.calculatorState as? BuyCalculatorState.Success
            // This lookup matches the provider id only and is used just for the Brla check below;
            // the offer that is sent is matched more strictly.
            val chosenOffer = calculatorState?.offersSorted?.firstOrNull { it.providerId == providerId }
            val isBrlaProvider = chosenOffer?.hasAdditionalData ?: false
            try {
                // The offer must match the chosen provider id and, if a payment method was chosen,
                // that method; with no Success state or no match, the RuntimeException ends up as
                // a Common error.
                val offer = calculatorState?.offersSorted?.firstOrNull {
                    providerId != null
                            && it.providerId == providerId
                            && (paymentMethodFilter == null || it.hasPaymentMethod(paymentMethodFilter))
                } ?: throw RuntimeException("Offer was not chosen before the buy operation")
                val buyInfo = BuyOperationInfo(
                    fromCurrencyTicker = state.value.calculatorState.sourceData.fiatCurrency.ticker,
                    toCurrencyTicker = state.value.calculatorState.sourceData.cryptoCurrency.ticker,
                    amountFrom = state.value.calculatorState.sourceData.fiatAmount,
                    amountTo = offer.amount?.toPlainString() ?: "",
                    address = state.value.confirmState.address.address,
                    extraId = state.value.confirmState.address.extraId.takeIf { state.value.confirmState.address.isExtraIdRequired },
                    offerId = offer.getOfferId() ?: "",
                    providerCode = offer.providerCode ?: throw RuntimeException("Offer was not chosen before the buy operation"),
                    paymentMethod = when {
                        // Example: [Card, X] gives Card, [X] gives X, and an empty list gives
                        // null.
                        offer.paymentMethods.size > 1 -> PaymentMethod.Card
                        else -> offer.paymentMethods.firstOrNull()
                    },
                    cpfNumber = if (isBrlaProvider && providerId == Provider.Brla.providerId) cpfFeature.cpf else null,
                    promocode = state.value.calculatorState.sourceData.getPromocode()
                )
                // The interactor returns the redirect URL and the transaction id used for
                // analytics.
                val redirect = operationInteractor.invoke(buyInfo)
                // Analytics is logged before the Success event and action; an exception it throws
                // would skip both and dispatch an error instead.
                sendCreateTransactionEvent(buyInfo, offer.providerCode, redirect.faTransactionId)
                operationEvents.emit(BuyOperationEvent.Success(redirect.url))
                dispatch(BuyOperationAction.Success(redirect.url))
            } catch (e: CancellationException) {
                // A cancelled operation ends without an error
            } catch (e: Exception) {
                logError("stdSideEffectErrHandler", e)
                // CPF and Brla limit failures emit their own events and also fall through to the
                // Common error action below.
                if (e is CpfInvalidException) {
                    operationEvents.emit(BuyOperationEvent.CpfInvalidEvent)
                }
                if (e is BrlaLimitsException) {
                    operationEvents.emit(BuyOperationEvent.BrlaLimitsErrorEvent)
                }
                val errorText = e.message ?: ""
                // Only ConnectionException maps to NoConnection; every other exception maps to
                // Common, and a null message becomes an empty string.
                if (e is ConnectionException) {
                    dispatch(BuyOperationAction.Error(BuyOperationError.NoConnection(errorText)))
                } else {
                    dispatch(BuyOperationAction.Error(BuyOperationError.Common(errorText)))
                }
            }
        }
    }

    /**
     * The amount is found again in the current calculator state by offer id rather than taken from
     * buyInfo.amountTo. It is empty when the state is not Success, when no offer has that id, or
     * when the matched offer is not Data.
     */
    private fun sendCreateTransactionEvent(buyInfo: BuyOperationInfo, providerCode: String, transactionId: String) {
        val calculatorState = state.value.calculatorState
        val amountTo = when (calculatorState) {
            is BuyCalculatorState.Success -> calculatorState.offersSorted.firstOrNull {
                it.getOfferId() == buyInfo.offerId
            }?.run {
                (this as? Offer.Data)?.amount?.toString()
            } ?: ""
            else -> ""
        }
        // Missing promocodes are logged as an empty string.
        val promocode = buyInfo.promocode ?: ""
        appEventsFeature.logEvent(
            AppEvent.OnBuyCreateTransaction(
                currencyFrom = buyInfo.fromCurrencyTicker,
                currencyTo = buyInfo.toCurrencyTicker,
                amountFrom = buyInfo.amountFrom,
                amountTo = amountTo,
                providerCode = providerCode,
                transactionId = transactionId,
                appliedPromocode = promocode
            )
        )
    }

    /**
     * Side effects without a branch here are ignored.
     */
    private fun dispatchSideEffect(sideEffect: ReduxSideEffect) {
        when (sideEffect) {
            is BuyCalculatorSideEffect.Calculate -> {
                processCalculate(sideEffect)
            }
            is BuyCalculatorSideEffect.DataDidLoad -> {
                // processDataDidLoad is a suspend function, so it has to run in a launched
                // coroutine because this function does not suspend.
                coroutineScope.launch { processDataDidLoad(sideEffect) }
                return
            }
            is BuyCalculatorSideEffect.FiatCurrencyChangedEvent -> {
                processFiatCurrencyChanged(sideEffect)
            }
            is BuyCalculatorSideEffect.CryptoCurrencyChangedEvent -> {
                processCryptoCurrencyChanged(sideEffect)
            }
            is BuyCalculatorSideEffect.ValidatePromocodeEvent -> {
                processValidatePromocode(sideEffect)
            }
            is BuyConfirmSideEffect.DestinationAddressChangedEvent -> {
                processDestinationAddressChanged(sideEffect)
            }
            is BuyConfirmSideEffect.ValidateDestination -> {
                processValidateDestination(sideEffect)
            }
            is BuyOperationSideEffect.Start -> {
                processStart(sideEffect)
            }
            is BuyOperationSideEffect.Cancel -> {
                processCancel(sideEffect)
            }
        }
    }

    /**
     * Other state types are ignored. update retries its copy until it succeeds, so concurrent
     * slice updates from different reducers do not overwrite each other.
     */
    private fun updateCalculatorState(state: ReduxState) {
        val calculatorState = state as? BuyCalculatorState ?: return
        mutableState.update {
            it.copy(calculatorState = calculatorState)
        }
    }

    private fun updateOffersState(state: ReduxState) {
        val offersState = state as? BuyOffersState ?: return
        mutableState.update {
            it.copy(offersState = offersState)
        }
    }


    private fun updateConfirmState(state: ReduxState) {
        val confirmState = state as? BuyConfirmState ?: return
        mutableState.update {
            it.copy(confirmState = confirmState)
        }
    }

    private fun updateOperationState(state: ReduxState) {
        val operationState = state as? BuyOperationState ?: return
        mutableState.update {
            it.copy(operationState = operationState)
        }
    }

    /**
     * Every Redux receives every action, in the order calculator, offers, confirm, operation.
     */
    fun dispatch(action: ReduxAction) {
        calculatorRedux.dispatch(action)
        offersRedux.dispatch(action)
        confirmRedux.dispatch(action)
        operationRedux.dispatch(action)
    }

    /**
     * The three event getters return the read-only views of the shared flows, so callers can
     * collect events but cannot emit them.
     */
    fun getCalculatorEventsFlow(): SharedFlow<BuyCalculatorEvent> {
        return calculatorEventsFlow
    }

    fun getConfirmEventsFlow(): SharedFlow<BuyConfirmEvent> {
        return confirmEventsFlow
    }

    fun getOperationEventsFlow(): SharedFlow<BuyOperationEvent> {
        return operationEventsFlow
    }

}
