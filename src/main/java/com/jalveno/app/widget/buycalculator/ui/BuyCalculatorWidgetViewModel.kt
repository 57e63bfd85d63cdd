/*
 * Turns the state of one shared buy calculator into the widget's render state, field amounts and
 * one-off events, and passes user actions back to that calculator. The calculator is fetched by
 * buyCalcId when the view model is built. init then starts collectors on viewModelScope that
 * rebuild the view state on every calculator, theme or language change, copy the amounts, send
 * error snackbar events, and open the providers sheet when an app event asks for it. Events go
 * through a conflated channel, so only the newest unread one survives. The public on* methods
 * update local flows, call the calculator, log analytics events and navigate.
 */
package com.jalveno.app.widget.buycalculator.ui

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.presentation.compose.visualTransformation.LeadingSymbolVisualTransformation
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.SearchDirection
import com.jalveno.app.compose.common.text.addStyle
import com.jalveno.app.compose.feature.buy.OfferLabel
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.PaymentMethodType.Logo
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.feature.buy.SelectablePaymentMethodType
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.DisabledProviderError
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOfferLabel
import com.jalveno.app.sdk.api.buy.base.entity.BuyOffersState
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.amount
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethodsInfoList
import com.jalveno.app.sdk.api.buy.base.entity.getPrimaryColorForTheme
import com.jalveno.app.sdk.api.buy.base.entity.getPromocode
import com.jalveno.app.sdk.api.buy.base.entity.providerCode
import com.jalveno.app.sdk.api.buy.base.entity.providerId
import com.jalveno.app.sdk.api.buy.base.entity.providerInfo
import com.jalveno.app.sdk.api.buy.base.entity.getSecondaryColorForTheme
import com.jalveno.app.sdk.api.buy.base.entity.hasPaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.toUpperCoinOrTicker
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.currency.buycrypto.UiBuyCryptoCurrencyFeature
import com.jalveno.app.ui.api.currency.fiat.UiCurrencyFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetViewEvent
import com.jalveno.app.widget.buycalculator.ErrorTag
import com.jalveno.app.widget.buycalculator.R
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountError
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountState
import com.jalveno.app.widget.exchangeamount.domain.entity.CurrencyState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import flags.CountryFlags

/**
 * ViewModel of the buy calculator widget.
 */
@Suppress("LargeClass")
class BuyCalculatorWidgetViewModel @Inject constructor(
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val dispatchers: Dispatchers,
    private val uiFiatCurrencyFeature: UiCurrencyFeature,
    private val uiBuyCryptoCurrencyFeature: UiBuyCryptoCurrencyFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val activityContextHolder: ActivityContextHolder,
    private val appEventsFeature: AppEventsFeature,
    private val widgetParams: BuyCalculatorWidgetParams,
    private val themesFeature: ThemesFeature,
    private val resourceReader: ResourceReader,
    private val languagesFeature: LanguagesFeature,
) : ViewModel() {
    /**
     * Looks up or creates the calculator shared under buyCalcId, passing the widget's preselected
     * currencies. This property must stay declared above viewStateMutableFlow. Property
     * initializers run top to bottom, and createInitialViewState reads calculatorFeature, which
     * would not yet be set if the two were swapped.
     */
    private val calculatorFeature: BuyCalculatorFeature = with(buyCalculatorsFeature) {
        getOrCreate(widgetParams.buyCalcId, widgetParams.toBuyCalculatorParams())
    }
    /**
     * Seeded synchronously from the calculator's current state, so the widget has a complete view
     * state before observeState's first combined emission arrives.
     */
    private val viewStateMutableFlow = MutableStateFlow(createInitialViewState())
    val viewStateFlow: StateFlow<BuyCalculatorWidgetViewState> = viewStateMutableFlow

    /**
     * onAmountLimitClick flips this flag rather than setting it to true. A StateFlow only emits
     * when its value changes, so toggling gives the UI a new emission on every limit tap: two taps
     * give false to true, then true to false.
     */
    private val errorFlagMutableFlow = MutableStateFlow(false)
    val errorFlagFlow: StateFlow<Boolean> = errorFlagMutableFlow

    /**
     * Starts with both fields empty. observeAmounts overwrites it on each calculator emission, and
     * onFromAmountChanged and onAmountLimitClick also write the fiat side directly.
     */
    private val amountsMutableFlow = MutableStateFlow(AmountsViewState("", ""))
    val amountsFlow: StateFlow<AmountsViewState> = amountsMutableFlow

    /**
     * A pending request to open the providers sheet. observeAppEvents raises it and
     * observeOpenBottomSheetFlow clears it once it has acted on it.
     */
    private val providersSheetVisibleMutableFlow = MutableStateFlow(false)

    /**
     * The last focus state reported for the fiat field, kept so onAmountFocusChanged can detect a
     * change from focused to unfocused.
     */
    private var amountFocused = false

    /**
     * With CONFLATED, send never suspends and only the latest event not yet received is kept. An
     * older pending event, such as a HideError, is replaced if another event is sent before the
     * collector takes it. With receiveAsFlow, each event reaches only one collector.
     */
    private val eventChannel = Channel<BuyCalculatorWidgetViewEvent>(Channel.CONFLATED)
    val eventFlow: Flow<BuyCalculatorWidgetViewEvent> = eventChannel.receiveAsFlow()

    /**
     * Runs after every property initializer above it, so the flows and the calculator exist before
     * any collector starts. All collectors run in viewModelScope and stop when the view model is
     * cleared.
     */
    init {
        observeState()
        observeErrorSnackbarEvents()
        observeAmounts()
        observeAppEvents()
        observeOpenBottomSheetFlow()
    }

    /**
     * Builds the view state from the calculator's current state value, using the same rules
     * observeState applies later.
     */
    private fun createInitialViewState(): BuyCalculatorWidgetViewState {
        return buildViewState(
            calcState = calculatorFeature.state.value.calculatorState,
            offersState = calculatorFeature.state.value.offersState,
        )
    }

    /**
     * On every calculator emission the amounts are rebuilt from calculatorFeature.state.value
     * rather than from the emitted item, and replaced as a whole. So a fiat amount typed through
     * onFromAmountChanged is replaced by the calculator's sourceData.fiatAmount once the
     * calculator emits.
     */
    private fun observeAmounts() {
        calculatorFeature.state
            .onEach {
                amountsMutableFlow.value = buildAmounts(
                    calcState = calculatorFeature.state.value.calculatorState,
                    offersState = calculatorFeature.state.value.offersState,
                )
            }.launchIn(viewModelScope)
    }

    /**
     * Listens to app-wide events and reacts only to OnBuyOperationShowProvidersClick; every other
     * event is ignored.
     */
    private fun observeAppEvents() {
        appEventsFeature.observeEvents()
            .onEach { appEvent ->
                when (appEvent) {
                    is AppEvent.OnBuyOperationShowProvidersClick -> {
                        // Waits 150 ms before raising the request. onEach runs inside the single
                        // collector, so any events that arrive during the wait are handled after
                        // it ends.
                        delay(150)
                        // Only records the request; observeOpenBottomSheetFlow decides when the
                        // sheet can actually open.
                        providersSheetVisibleMutableFlow.value = true
                    }

                    else -> {
                        // ignore other events
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Each calculator emission leads to ShowRecoverableError when mapErrorSnackbarState returns
     * Error, or to HideError when it returns None, both tagged Calculation. HideError is therefore
     * also sent on every Loading and Success emission, even when no error is showing. flowOn
     * covers the operators above it, so the mapping and the send run in the context given by
     * dispatchers.unconfinedDispatcher().
     */
    private fun observeErrorSnackbarEvents() {
        calculatorFeature.state
            .onEach { buyState ->
                val snackbarState = mapErrorSnackbarState(
                    calcState = buyState.calculatorState,
                )

                when (snackbarState) {
                    is ErrorSnackbarState.Error -> {
                        // onRetry wraps the view model's own onRetry, so a retry from the snackbar
                        // refreshes the calculator.
                        eventChannel.send(
                            BuyCalculatorWidgetViewEvent.ShowRecoverableError(
                                    message = snackbarState.message,
                                onRetry = { onRetry() },
                                tag = ErrorTag.Calculation
                            )
                        )
                    }
                    is ErrorSnackbarState.None -> {
                        eventChannel.send(
                            BuyCalculatorWidgetViewEvent.HideError(
                                tag = ErrorTag.Calculation
                            )
                        )
                    }
                }
            }.flowOn(dispatchers.unconfinedDispatcher())
            .launchIn(viewModelScope)
    }

    /**
     * Opens the providers sheet once a request is pending and the provider card can accept it. The
     * card is taken from the view state and deduplicated, then combined with the request flag.
     * combine reruns the check whenever either side changes. So a request raised while the card is
     * Loading waits until the card becomes enabled Data, for example after the next Success.
     */
    private fun observeOpenBottomSheetFlow() {
        viewStateFlow.map { viewState ->
            viewState.providerCardViewState
        }.distinctUntilChanged().combine(
            providersSheetVisibleMutableFlow
        ) { providerCardViewState, visible ->
            if (!visible) return@combine
            // Loading cards and None cards (the None card is used in the Error state) leave the
            // request pending.
            if (providerCardViewState !is ProviderCardViewState.Data) return@combine
            // Every Data card built by buildViewState has isEnabled set to true, so in the flow
            // shown here this check passes whenever the card is Data.
            if (!providerCardViewState.isEnabled) return@combine

            // onOpenProvidersBottomSheet can still return without sending an event if the
            // calculator state is no longer Success when it reads it.
            onOpenProvidersBottomSheet(ProvidersOpenSource.BuyOperationShowProvidersClick)
            // Clearing the flag makes combine run again with visible false, which returns at once,
            // so one request opens the sheet at most once.
            providersSheetVisibleMutableFlow.value = false
        }.launchIn(viewModelScope)
    }

    /**
     * combine emits only after all three sources have emitted once, and then on any change. The
     * theme and language values are discarded because buildViewState reads the dark-theme setting
     * itself and fetches strings through resourceReader; they only trigger a rebuild. The language
     * is reduced to its code and deduplicated, so other changes to the language state do not cause
     * a rebuild.
     */
    private fun observeState() {
        combine(
            calculatorFeature.state,
            themesFeature.observeCurrentTheme(),
            languagesFeature.state.map { it.currentLanguage.language }.distinctUntilChanged(),
        ) { buyState, _, _ ->
            // Theme and language changes rebuild the view state
            buildViewState(
                calcState = buyState.calculatorState,
                offersState = buyState.offersState,
            )
        }.flowOn(dispatchers.unconfinedDispatcher())
            .onEach { viewState ->
                viewStateMutableFlow.value = viewState
            }.launchIn(viewModelScope)
    }

    /**
     * Works out the two field texts. The fiat side is always the calculator's
     * sourceData.fiatAmount. The crypto side is "..." in Error. In Loading it is the amount of the
     * last sorted offer whose providerId equals the chosen offerId, or "..." if there is no such
     * offer. In Success it is the amount listed for the chosen payment method inside the chosen
     * offer, or null when no offer or method is chosen or nothing matches.
     */
    private fun buildAmounts(
        calcState: BuyCalculatorState,
        offersState: BuyOffersState,
    ): AmountsViewState {
        val fromValue = calcState.sourceData.fiatAmount
        // For example, Loading with lastOffersSorted null gives "...", and Success with
        // chosenOffer null gives null, which createAmountsViewState turns into an empty string.
        val toValue = when (calcState) {
            is BuyCalculatorState.Error -> "..."
            is BuyCalculatorState.Loading -> calcState.lastOffersSorted
                ?.firstOrNull { offer ->
                    offersState.chosenOffer?.let { chosenOffer ->
                        offer.providerId == chosenOffer.offerId
                    } ?: false
                }
                ?.amount
                ?.toString()
                ?: "..."

            is BuyCalculatorState.Success -> {
                val chosenOffer = offersState.chosenOffer
                val paymentMethod = chosenOffer?.paymentMethod
                // Both a chosen offer and its payment method are required. The offer must support
                // that method, and the amount is read from that method's entry rather than from
                // the offer's own amount.
                if (chosenOffer != null && paymentMethod != null) {
                    calcState.offersSorted
                        .firstOrNull { offer ->
                            offer.providerId == chosenOffer.offerId &&
                                offer.hasPaymentMethod(paymentMethod)
                        }
                        ?.paymentMethodsInfoList
                        ?.firstOrNull { paymentMethodInfo ->
                            paymentMethodInfo.paymentMethod == paymentMethod
                        }
                        ?.amount
                        ?.toString()
                } else {
                    null
                }
            }
        }

        return createAmountsViewState(
            fromAmount = fromValue,
            toAmount = toValue,
        )
    }

    /**
     * Maps a null crypto amount to an empty string; the fiat amount is passed through unchanged.
     */
    private fun createAmountsViewState(fromAmount: String, toAmount: String?): AmountsViewState {
        return AmountsViewState(
            fromAmount = fromAmount,
            toAmount = toAmount ?: "",
        )
    }

    /**
     * Only a BuyCalculatorError.Other with a non-null message produces a snackbar. Other without a
     * message, the remaining error kinds, Loading and Success all map to None. buildViewState
     * shows the limit errors in the from field and the unsupported pair or region in the info
     * banner instead.
     */
    private fun mapErrorSnackbarState(calcState: BuyCalculatorState): ErrorSnackbarState {
        return when (calcState) {
            is BuyCalculatorState.Error -> {
                when (val e = calcState.error) {
                    is BuyCalculatorError.InputValidation,
                    is BuyCalculatorError.LimitMax,
                    is BuyCalculatorError.LimitMin,
                    is BuyCalculatorError.UnsupportedCountryOrRegion,
                    is BuyCalculatorError.UnsupportedPair -> ErrorSnackbarState.None
                    is BuyCalculatorError.Other -> e.message
                        ?.let { ErrorSnackbarState.Error(message = it) }
                        ?: ErrorSnackbarState.None
                }
            }

            is BuyCalculatorState.Loading,
            is BuyCalculatorState.Success -> ErrorSnackbarState.None
        }
    }

    /**
     * Rebuilds the complete render state for one calculator state. The network colours come from
     * the crypto currency for the current dark-theme setting. Success fills the provider card for
     * the chosen offer. Loading shows a loading crypto row, button and card. Error disables the
     * button, hides the card and sends the error to the from field or the info banner. The fiat
     * label and currency fields are the same in all three branches, and the crypto row is never
     * editable.
     */
    private fun buildViewState(
        calcState: BuyCalculatorState,
        offersState: BuyOffersState,
    ): BuyCalculatorWidgetViewState {
        // Get primary and secondary colors for current theme
        val primaryColor = calcState.sourceData.cryptoCurrency.getPrimaryColorForTheme(
            isDarkTheme = themesFeature.isDarkThemeEnabled()
        )
        val secondaryColor = calcState.sourceData.cryptoCurrency.getSecondaryColorForTheme(
            isDarkTheme = themesFeature.isDarkThemeEnabled()
        )

        return when (calcState) {
            is BuyCalculatorState.Success -> {
                val chosenOffer = offersState.chosenOffer
                val paymentMethod = chosenOffer?.paymentMethod
                // Finds the first sorted offer from the chosen provider that also supports the
                // chosen payment method. With no chosen offer or no payment method the result is
                // null, and the card falls back to an empty name and the R.drawable.b icon.
                val chosenOfferItem = calcState.offersSorted
                    .firstOrNull { offer ->
                        val isSame = offersState.chosenOffer?.let { chosenOffer ->
                            offer.providerId == chosenOffer.offerId
                        } ?: false
                        val hasPayment = paymentMethod?.let { paymentMethod ->
                            offer.hasPaymentMethod(paymentMethod)
                        } ?: false
                        isSame && hasPayment
                    }
                val chosenOfferInfo = chosenOfferItem?.providerInfo

                // Null when no payment method is chosen, which leaves paymentMethodsList empty.
                val paymentMethodType = paymentMethod?.let {
                    if (it == PaymentMethod.BankTransfer) {
                        // The bank transfer label resource is looked up by the region's country
                        // code. When no resource matches, the placeholder flag is passed.
                        val providerName = calcState.sourceData.country.country.code
                        val providerNameRes = CountryFlags.findFlagResId(
                            activityContextHolder.activityContext,
                            providerName
                        )
                        PaymentMethodType.BankTransfer(providerNameRes ?: R.drawable.flag_placeholder)
                    } else {
                        it.toPaymentMethodType()
                    }
                }
                // The card lists at most one payment method, the chosen one.
                val paymentMethodsList = paymentMethodType?.let { type ->
                    persistentListOf(
                        SelectablePaymentMethodType(
                            type = type
                        )
                    )
                } ?: persistentListOf()

                // The crypto row is disabled, gets a '~' prefix from its visual transformation and
                // carries the R.string.e hint. The continue button is idle and the card is active
                // and enabled, so observeOpenBottomSheetFlow may open the sheet from this state.
                BuyCalculatorWidgetViewState(
                    fromState = ExchangeAmountState(
                        amountState = AmountState(
                            label = R.string.i.toTextResource(),
                            visualTransformation = VisualTransformation.None
                        ),
                        currencyState = CurrencyState(
                            fullName = calcState.sourceData.fiatCurrency.fullName.toTextResource(),
                            ticker = calcState.sourceData.fiatCurrency.ticker.uppercase().toTextResource(),
                            imageUrl = calcState.sourceData.fiatCurrency.imageUrl,
                        ),
                        error = null
                    ),
                    toState = ExchangeAmountState(
                        amountState = AmountState(
                            label = R.string.h.toTextResource(),
                            visualTransformation = LeadingSymbolVisualTransformation('~'),
                            additionalInfoText = resourceReader.getString(R.string.e),
                            isEnabled = false
                        ),
                        currencyState = CurrencyState(
                            fullName = calcState.sourceData.cryptoCurrency.fullName.toTextResource(),
                            ticker = calcState.sourceData.cryptoCurrency.toUpperCoinOrTicker().toTextResource(),
                            network = calcState.sourceData.cryptoCurrency.network,
                            imageUrl = calcState.sourceData.cryptoCurrency.imageUrl,
                            primaryColorNetwork = primaryColor,
                            secondaryColorNetwork = secondaryColor,
                        )
                    ),
                    continueButtonState = ButtonState.IDLE,
                    providerCardViewState = ProviderCardViewState.Data(
                        content = ProviderCardViewState.Data.Content.Labels(
                            labels = ((chosenOfferItem as? Offer.Data)?.labels ?: emptyList()).map {
                                // Maps every BuyOfferLabel, and the when must stay exhaustive, so
                                // adding a label fails compilation until it is mapped here. Labels
                                // come only from Offer.Data, so an error offer or no chosen offer
                                // gives an empty list. They go into Content.Labels, while the
                                // card's own labels list stays empty.
                                when (it) {
                                    BuyOfferLabel.BestOffer -> OfferLabel.BestOffer
                                    BuyOfferLabel.TopPick -> OfferLabel.TopPick
                                    BuyOfferLabel.GreatPick -> OfferLabel.GreatPick
                                    BuyOfferLabel.Off75Percent -> OfferLabel.Off75Percent
                                    BuyOfferLabel.Off50Percent -> OfferLabel.Off50Percent
                                    BuyOfferLabel.Off25Percent -> OfferLabel.Off25Percent
                                }
                            }.toPersistentList()
                        ),
                        providerName = chosenOfferInfo?.name ?: "",
                        providerIcon = chosenOfferInfo?.provider?.drawableRes ?: R.drawable.b,
                        paymentMethodsList = paymentMethodsList,
                        isActive = true,
                        isEnabled = true,
                        labels = persistentListOf(),
                    ),
                    infoState = InfoState.None
                )
            }

            is BuyCalculatorState.Loading -> {
                // True when an earlier calculation left at least one sorted offer. In that case
                // the crypto row keeps the '~' prefix and the hint, since buildAmounts may still
                // show an earlier amount while loading. On a first load, lastOffersSorted is null,
                // so this is false and there is no prefix and no hint.
                val hasOffer = calcState.lastOffersSorted
                    ?.firstOrNull() != null
                // The LOADING button and Loading card are not Data, so any pending sheet request
                // waits.
                BuyCalculatorWidgetViewState(
                    fromState = ExchangeAmountState(
                        amountState = AmountState(
                            label = R.string.i.toTextResource(),
                            visualTransformation = VisualTransformation.None
                        ),
                        currencyState = CurrencyState(
                            fullName = calcState.sourceData.fiatCurrency.fullName.toTextResource(),
                            ticker = calcState.sourceData.fiatCurrency.ticker.uppercase().toTextResource(),
                            imageUrl = calcState.sourceData.fiatCurrency.imageUrl,
                        ),
                        error = null
                    ),
                    toState = ExchangeAmountState(
                        amountState = AmountState(
                            label = R.string.h.toTextResource(),
                            visualTransformation = if (hasOffer) LeadingSymbolVisualTransformation('~') else VisualTransformation.None,
                            additionalInfoText = if (hasOffer) resourceReader.getString(R.string.e) else null,
                            isEnabled = false
                        ),
                        currencyState = CurrencyState(
                            fullName = calcState.sourceData.cryptoCurrency.fullName.toTextResource(),
                            ticker = calcState.sourceData.cryptoCurrency.toUpperCoinOrTicker().toTextResource(),
                            network = calcState.sourceData.cryptoCurrency.network,
                            imageUrl = calcState.sourceData.cryptoCurrency.imageUrl,
                            primaryColorNetwork = primaryColor,
                            secondaryColorNetwork = secondaryColor,
                        ),
                        isLoading = true
                    ),
                    continueButtonState = ButtonState.LOADING,
                    providerCardViewState = ProviderCardViewState.Loading,
                    infoState = InfoState.None
                )
            }

            is BuyCalculatorState.Error -> {
                val currencyCode = calcState.sourceData.fiatCurrency.toUpperCoinOrTicker()
                // Only the two limit errors become an amount error, each carrying fixValue.
                // onAmountLimitClick copies the same value into the fiat field.
                val amountErrorState = when (val e = calcState.error) {
                    is BuyCalculatorError.LimitMin -> AmountError.Min(e.fixValue)
                    is BuyCalculatorError.LimitMax -> AmountError.Max(e.fixValue)
                    else -> null
                }
                // The unsupported pair and region go to the info banner; every other error, the
                // limits included, leaves the banner None.
                val infoState: InfoState = when (val e = calcState.error) {
                    is BuyCalculatorError.UnsupportedPair -> InfoState.Error.UnsupportedPair
                    is BuyCalculatorError.UnsupportedCountryOrRegion -> InfoState.Error.UnsupportedCountryOrRegion
                    is BuyCalculatorError.InputValidation -> InfoState.None
                    is BuyCalculatorError.Other -> InfoState.None
                    else -> InfoState.None
                }
                // The DISABLED button and None card also leave any providers-sheet request
                // pending.
                BuyCalculatorWidgetViewState(
                    fromState = ExchangeAmountState(
                        amountState = AmountState(
                            label = R.string.i.toTextResource(),
                            visualTransformation = VisualTransformation.None,
                            additionalInfoSpannableString = amountErrorState?.let { amountErrorState ->
                                buildAnnotatedString {
                                    // The message is the R.string.b text for a maximum or the
                                    // R.string.c text for a minimum, then a space and the limit
                                    // value. For example, a value of 500 gives text ending in "
                                    // 500" and a link of "500".
                                    val (text, link) = when (amountErrorState) {
                                        is AmountError.Max -> {
                                            val amount = amountErrorState.value
                                            val text = "${resourceReader.getString(R.string.b)} $amount"
                                            text to amount
                                        }

                                        is AmountError.Min -> {
                                            val amount = amountErrorState.value
                                            val text = "${resourceReader.getString(R.string.c)} $amount"
                                            text to amount
                                        }
                                    }
                                    append(text)
                                    // Styles the link part of the text with an underline and
                                    // medium weight. The search runs from the end, which is where
                                    // the limit value was appended.
                                    addStyle(
                                        fullText = text,
                                        text = link,
                                        style = SpanStyle(
                                            textDecoration = TextDecoration.Underline,
                                            fontWeight = FontWeight.Medium,
                                        ),
                                        searchDirection = SearchDirection.EndToStart
                                    )
                                }
                            },
                        ),
                        currencyState = CurrencyState(
                            fullName = calcState.sourceData.fiatCurrency.fullName.toTextResource(),
                            ticker = calcState.sourceData.fiatCurrency.ticker.uppercase().toTextResource(),
                            imageUrl = calcState.sourceData.fiatCurrency.imageUrl,
                        ),
                        error = amountErrorState
                    ),
                    toState = ExchangeAmountState(
                        amountState = AmountState(
                            label = R.string.h.toTextResource(),
                            visualTransformation = VisualTransformation.None,
                            isEnabled = false
                        ),
                        currencyState = CurrencyState(
                            fullName = calcState.sourceData.cryptoCurrency.fullName.toTextResource(),
                            ticker = calcState.sourceData.cryptoCurrency.toUpperCoinOrTicker().toTextResource(),
                            network = calcState.sourceData.cryptoCurrency.network,
                            imageUrl = calcState.sourceData.cryptoCurrency.imageUrl,
                            primaryColorNetwork = primaryColor,
                            secondaryColorNetwork = secondaryColor,
                        )
                    ),
                    continueButtonState = ButtonState.DISABLED,
                    providerCardViewState = ProviderCardViewState.None,
                    infoState = infoState
                )
            }
        }
    }

    /**
     * Updates the local fiat text first, then forwards the value to the calculator. Returns early
     * when the value already matches, so echoing back the text that observeAmounts just set does
     * not send a duplicate change to the calculator.
     */
    fun onFromAmountChanged(value: String) {
        if (amountsMutableFlow.value.fromAmount == value) return
        amountsMutableFlow.update { amounts ->
            amounts.copy(
                fromAmount = value
            )
        }
        calculatorFeature.onFiatAmountChanged(value)
    }

    /**
     * Logs OnBuyFiatAmountUnfocused only on a change from focused to unfocused. Because
     * amountFocused starts false, an unfocused report at the start logs nothing. The logged amount
     * is the calculator's fiatAmount, not the local field text.
     */
    fun onAmountFocusChanged(isFocused: Boolean) {
        if (!isFocused && amountFocused) {
            appEventsFeature.logEvent(
                AppEvent.OnBuyFiatAmountUnfocused(
                    amount = calculatorFeature.state.value.calculatorState.sourceData.fiatAmount,
                )
            )
        }
        amountFocused = isFocused
    }

    /**
     * The crypto row is built with isEnabled false in every state, so changes to it are dropped.
     */
    fun onToAmountChanged(value: String) {
        // ignore manual to amount changes
    }

    fun onToAmountFocusChanged(isFocused: Boolean) {
        // ignore focus changes
    }

    /**
     * Sends a success message only when the chosen offer's state is AutomaticallyAfterFiltering,
     * then pauses the calculator in every case. This pairs with the onResume call in
     * onOpenProvidersBottomSheet. The send runs in a launched coroutine because send is a
     * suspending call.
     */
    fun onCloseProvidersBottomSheet() {
        val chosenOfferitem = calculatorFeature.state.value.offersState.chosenOffer
        if (chosenOfferitem?.offerState is ChosenOfferState.AutomaticallyAfterFiltering) {
            viewModelScope.launch {
                eventChannel.send(
                    BuyCalculatorWidgetViewEvent.ShowSuccessMessage(
                        message = R.string.j.toTextResource(),
                    )
                )
            }
        }
        calculatorFeature.onPause()
    }

    /**
     * The calculator is told first. The submit event is then logged from the current state, which
     * happens only in Success. The event to continue to the wallet address is sent in every state.
     */
    fun onContinueClick() {
        calculatorFeature.onContinue()
        submitCalculation()
        viewModelScope.launch {
            eventChannel.send(BuyCalculatorWidgetViewEvent.OnContinueToWalletAddress)
        }
    }

    /**
     * Logs the start of the choice, then opens the fiat currency screen for this calculator id
     * with the current fiat ticker preselected, through the top flow router.
     */
    fun onFiatCurrencyClick() {
        appEventsFeature.logEvent(AppEvent.OnBuyStartFiatCurrencyChoice)
        val fiatFragmentScreen =
            uiFiatCurrencyFeature.getFragmentScreen(
                calcId = widgetParams.buyCalcId,
                selectedCurrencyTicker = calculatorFeature.state.value.calculatorState.sourceData.fiatCurrency.ticker
            )
        uiTopFlowFeature.getFlowRouter().navigateTo(fiatFragmentScreen)
    }

    /**
     * Same sequence as onFiatCurrencyClick, for the crypto side.
     */
    fun onCryptoCurrencyClick() {
        appEventsFeature.logEvent(AppEvent.OnBuyStartCryptoCurrencyChoice)
        val cryptoFragmentScreen =
            uiBuyCryptoCurrencyFeature.getFragmentScreen(
                buyCalcId = widgetParams.buyCalcId,
                selectedCurrencyTicker = calculatorFeature.state.value.calculatorState.sourceData.cryptoCurrency.ticker
            )
        uiTopFlowFeature.getFlowRouter().navigateTo(cryptoFragmentScreen)
    }

    /**
     * Acts only in an Error state with a LimitMin or LimitMax error: it puts fixValue into the
     * fiat field and flips errorFlagFlow. Only the local field changes; this method does not call
     * onFiatAmountChanged. calculatorFeature.onClose() runs in every case, whether or not there is
     * a limit error.
     */
    fun onAmountLimitClick() {
        val calcState = calculatorFeature.state.value.calculatorState
        if (calcState is BuyCalculatorState.Error) {
            val amount = when (val e = calcState.error) {
                is BuyCalculatorError.LimitMin -> e.fixValue
                is BuyCalculatorError.LimitMax -> e.fixValue
                else -> null
            }
            if (amount != null) {
                amountsMutableFlow.update { amounts ->
                    amounts.copy(
                        fromAmount = amount
                    )
                }
                errorFlagMutableFlow.update { !it }
            }
        }
        calculatorFeature.onClose()
    }

    /**
     * Discards the value; limit values are applied through onAmountLimitClick.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onFixValueChanged(fixValue: String) {
        // ignore fix value changes
    }

    /**
     * Resumes the calculator first, then continues only in Success. In any other state nothing is
     * logged and no sheet event is sent, though onResume has already run. Provider codes are split
     * for analytics into available and disabled with a reason. Example with the payment filter set
     * to Card: A is Data with Card, B is Data without Card, C is an Error offer. Available is [A]
     * and disabled is {C: Limits, B: PaymentMethod}. With no filter, every Data offer is available
     * and only Error offers are disabled.
     */
    fun onOpenProvidersBottomSheet(source: ProvidersOpenSource) {
        calculatorFeature.onResume()
        val calcState = calculatorFeature.state.value.calculatorState

        if (calcState !is BuyCalculatorState.Success) return
        val offersState = calculatorFeature.state.value.offersState

        // Find offers matching payment method filter
        val availableOffers = calcState.offersSorted
            .filter { offer ->
                val paymentMethodFilter = offersState.paymentMethodFilter
                // Only Data offers count as available, and a null filter accepts all of them.
                offer is Offer.Data &&
                        (paymentMethodFilter == null ||
                                offer.hasPaymentMethod(paymentMethodFilter))
            }
            .map { offer -> offer.providerCode }

        val unavailableLimits = calcState.offersSorted
            .filterIsInstance<Offer.Error>()
            .associate { offer -> offer.providerCode to DisabledProviderError.Limits }

        val unavailablePaymentMethod = calcState.offersSorted
            .filter { offer ->
                val paymentMethodFilter = offersState.paymentMethodFilter
                offer is Offer.Data &&
                        paymentMethodFilter != null &&
                        !offer.hasPaymentMethod(paymentMethodFilter)
            }
            .associate { offer -> offer.providerCode to DisabledProviderError.PaymentMethod }

        // The two maps come from different offer kinds, Error and Data. Within each, associate
        // keeps the last entry for a repeated providerCode. Across the two, Map plus keeps the
        // right-hand payment-method entry on a shared key.
        val disabledProviders = unavailableLimits + unavailablePaymentMethod

        appEventsFeature.logEvent(
            AppEvent.OnBuyOpenProviders(
                currencyFrom = calcState.sourceData.fiatCurrency.ticker,
                currencyTo = calcState.sourceData.cryptoCurrency.ticker,
                amountFrom = calcState.sourceData.fiatAmount,
                availableProviders = availableOffers,
                disabledProviders = disabledProviders
            )
        )

        // OnBuyOpenProviders is logged for every source. Pay-with and provider clicks add their
        // own event, and a request from the app event adds none.
        when (source) {
            ProvidersOpenSource.PayWithClick -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBuyClickPayWith(
                        currencyFrom = calcState.sourceData.fiatCurrency.ticker,
                        currencyTo = calcState.sourceData.cryptoCurrency.ticker,
                        amountFrom = calcState.sourceData.fiatAmount,
                        availableProviders = availableOffers,
                        disabledProviders = disabledProviders
                    )
                )
            }

            ProvidersOpenSource.ProviderClick -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBuyClickOffer(
                        currencyFrom = calcState.sourceData.fiatCurrency.ticker,
                        currencyTo = calcState.sourceData.cryptoCurrency.ticker,
                        amountFrom = calcState.sourceData.fiatAmount,
                        availableProviders = availableOffers,
                        disabledProviders = disabledProviders
                    )
                )
            }

            ProvidersOpenSource.BuyOperationShowProvidersClick -> Unit
        }

        // Sends buyCalcId so the host shows the sheet for this same calculator.
        viewModelScope.launch {
            eventChannel.send(
                BuyCalculatorWidgetViewEvent.OnShowProvidersBottomSheet(widgetParams.buyCalcId)
            )
        }
    }

    fun onPayWithClick() {
        onOpenProvidersBottomSheet(ProvidersOpenSource.PayWithClick)
    }

    fun onProviderClick() {
        onOpenProvidersBottomSheet(ProvidersOpenSource.ProviderClick)
    }

    /**
     * onRetry and onRefresh both just refresh the calculator; the snackbar retry goes through
     * onRetry.
     */
    fun onRetry() {
        calculatorFeature.refresh()
    }

    /**
     * Logs the screen view first, then the calculator-opened event.
     */
    fun onScreenShown() {
        // Log screen opened
        appEventsFeature.logEvent(
            AppEvent.OnScreenShow(
                screen = AppEventScreen.BUY_CALCULATOR
            )
        )
        // Log calculator opened
        appEventsFeature.logEvent(AppEvent.OnBuyCalculatorOpened)
    }

    fun onRefresh() {
        calculatorFeature.refresh()
    }

    /**
     * Logs the submit event only in a Success state. amountTo is the amount of the first offer
     * whose providerId equals the chosen offerId. If none matches, including when no offer is
     * chosen, the first sorted offer is used, so indexing [0] requires offersSorted to be
     * non-empty. A missing provider name or promocode becomes an empty string.
     */
    private fun submitCalculation() {
        val calcState = calculatorFeature.state.value.calculatorState
        if (calcState !is BuyCalculatorState.Success) return

        appEventsFeature.logEvent(
            AppEvent.OnBuyCalculatorSubmit(
                currencyFrom = calcState.sourceData.fiatCurrency.ticker,
                currencyTo = calcState.sourceData.cryptoCurrency.ticker,
                amountFrom = calcState.sourceData.fiatAmount,
                amountTo = (calcState.offersSorted.find {
                    it.providerId == calculatorFeature.state.value.offersState.chosenOffer?.offerId
                } ?: calcState.offersSorted[0]).amount.toString(),
                providerName = calculatorFeature.state.value.offersState.chosenOffer?.providerName.orEmpty(),
                appliedPromocode = calcState.sourceData.getPromocode().orEmpty(),
            )
        )
    }
}

/**
 * Maps the widget params to calculator params, passing the two nullable currencies in order, fiat
 * first. buyCalcId is not part of them; it is used separately as the calculator key.
 */
@Stable
private fun BuyCalculatorWidgetParams.toBuyCalculatorParams(): BuyCalculatorParams {
    return BuyCalculatorParams(
        fiatCurrency,
        cryptoCurrency,
    )
}

/**
 * The when is the function's value, so it must cover every PaymentMethod, and a new method fails
 * compilation until it is mapped here. buildViewState calls this for every method except
 * BankTransfer, which it builds with a country flag instead.
 */
@Stable
fun PaymentMethod.toPaymentMethodType(): PaymentMethodType =
    when (this) {
        PaymentMethod.AstroPay -> Logo.AstroPay
        PaymentMethod.Bpay -> Logo.Bpay
        // BankTransfer is the only method that does not map to a Logo; it is built with the placeholder flag.
        PaymentMethod.BankTransfer -> PaymentMethodType.BankTransfer(R.drawable.flag_placeholder)
        PaymentMethod.GbpBankTransfer -> Logo.GbpBankTransfer
        PaymentMethod.GooglePay -> Logo.GooglePay
        PaymentMethod.Card -> Logo.Card
        PaymentMethod.Revolut -> Logo.Revolut
        PaymentMethod.Simplex -> Logo.Simplex
        PaymentMethod.Skrill -> Logo.Skrill
        PaymentMethod.Unknown -> Logo.Unknown
        PaymentMethod.Ach -> Logo.Ach
        PaymentMethod.Codi -> Logo.Codi
        PaymentMethod.Ideal -> Logo.Ideal
        PaymentMethod.Interac -> Logo.Interac
        PaymentMethod.Oxxo -> Logo.Oxxo
        PaymentMethod.PayId -> Logo.PayId
        PaymentMethod.PayPal -> Logo.PayPal
        PaymentMethod.Piastrix -> Logo.Piastrix
        PaymentMethod.Pix -> Logo.Pix
        PaymentMethod.Poli -> Logo.Poli
        PaymentMethod.Sbp -> Logo.Sbp
        PaymentMethod.Sepa -> Logo.Sepa
        PaymentMethod.Sofort -> Logo.Sofort
        PaymentMethod.Spei -> Logo.Spei
        PaymentMethod.Venmo -> Logo.Venmo
        PaymentMethod.WireTransfer -> Logo.WireTransfer
        PaymentMethod.YellowCard -> Logo.YellowCard
    }
