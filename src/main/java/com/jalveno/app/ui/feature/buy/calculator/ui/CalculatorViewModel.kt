/*
 * Drives the buy calculator screen. It gets or creates the calculator feature for buyCalcId,
 * seeding it from the screen params, and turns that feature's state into CalculatorViewState,
 * AmountsViewState and an error snackbar. Calculator, provider, discount, login and theme flows
 * are combined off the main thread, and each emission rebuilds the whole view state. UI callbacks
 * pass input to the calculator feature, log analytics events and navigate through the routers.
 * Promocode dialog state is held here: apply shows a spinner, and the calculator's promocode
 * result events close the dialog or mark its input as wrong.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import androidx.compose.ui.text.input.VisualTransformation
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.presentation.compose.visualTransformation.LeadingSymbolVisualTransformation
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.buy.OfferLabel
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.feature.buy.SelectablePaymentMethodType
import com.jalveno.app.compose.feature.exchange.InfoState
import com.jalveno.app.compose.feature.exchange.PromocodesWidgetState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.dialogs.PromocodeDialogState
import com.jalveno.app.compose.ui_kit.inputs.IconState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.DisabledProviderError
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOfferLabel
import com.jalveno.app.sdk.api.buy.base.entity.BuyOffersState
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.PromocodeStatus
import com.jalveno.app.sdk.api.buy.base.entity.getPrimaryColorForTheme
import com.jalveno.app.sdk.api.buy.base.entity.getPromocode
import com.jalveno.app.sdk.api.buy.base.entity.getSecondaryColorForTheme
import com.jalveno.app.sdk.api.buy.base.entity.hasPaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.toUpperCoinOrTicker
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethods
import com.jalveno.app.sdk.api.buy.base.entity.providerId
import com.jalveno.app.sdk.api.buy.base.entity.rate
import com.jalveno.app.sdk.api.buy.base.entity.amount
import com.jalveno.app.sdk.api.buy.buybanner.BuyBannerFeature
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.claculator.entity.BuyCalculatorEvent
import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature
import com.jalveno.app.sdk.api.buy.discounts.entity.isBlackFridayActiveAndActivated
import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersState
import com.jalveno.app.sdk.api.buy.providers.entity.resolveProviderName
import com.jalveno.app.sdk.api.buy.providers.entity.toData
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.api.buy.confirm.UiBuyConfirmFeature
import com.jalveno.app.ui.api.buy.countries.UiBuyCountriesFeature
import com.jalveno.app.ui.api.buy.countries.UiBuyCountryStatesFeature
import com.jalveno.app.ui.api.currency.buycrypto.UiBuyCryptoCurrencyFeature
import com.jalveno.app.ui.api.currency.fiat.UiCurrencyFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.buy.calculator.R
import com.jalveno.app.ui.feature.buy.calculator.ui.compose.BuyBannerViewState
import com.jalveno.app.widget.buycalculator.ui.ErrorSnackbarState
import com.jalveno.app.widget.buycalculator.ui.toPaymentMethodType
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountError
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountState
import com.jalveno.app.widget.exchangeamount.domain.entity.CurrencyState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.utils.log
import flags.CountryFlags
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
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
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams

/**
 * buyCalcId keys the calculator instance through getOrCreate. The same id is also passed to the
 * country, state and currency screens this view model opens.
 */
class CalculatorViewModel @Inject internal constructor(
    @BuyCalcIdName val buyCalcId: String,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val dispatchers: Dispatchers,
    private val uiBuyConfirmFeature: UiBuyConfirmFeature,
    private val router: FlowRouter,
    private val uiBuyCountriesFeature: UiBuyCountriesFeature,
    private val uiFiatCurrencyFeature: UiCurrencyFeature,
    private val uiBuyCryptoCurrencyFeature: UiBuyCryptoCurrencyFeature,
    private val uiBuyStatesFeature: UiBuyCountryStatesFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val activityContextHolder: ActivityContextHolder,
    private val appEventsFeature: AppEventsFeature,
    private val params: CalculatorScreenParams,
    private val uiCustomTabsFeature: UiCustomTabsFeature,
    private val buyBannerFeature: BuyBannerFeature,
    private val buyProvidersFeature: BuyProvidersFeature,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val buyDiscountsFeature: BuyDiscountsFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val themesFeature: ThemesFeature
) : ViewModel() {

    /**
     * This must be declared before _viewState. Kotlin initialises properties top to bottom, and
     * the initial value of _viewState reads this feature's state through toViewState().
     */
    private val buyCalculatorFeature = buyCalculatorsFeature.getOrCreate(
        id = buyCalcId,
        params = params.toBuyCalculatorParams()
    )

    /**
     * The view state is seeded synchronously from the current values of every source, so the
     * screen has a complete state before the combined flow in observeCalculatorState first emits.
     */
    private val _viewState = MutableStateFlow(toViewState())
    val viewState: StateFlow<CalculatorViewState> = _viewState

    /**
     * Amounts are kept apart from viewState, so a keystroke only touches the text fields. They
     * start empty and are overwritten by observeAmounts on every calculator emission.
     */
    private val _amounts = MutableStateFlow(
        AmountsViewState(
            fromAmount = "", toAmount = ""
        )
    )
    val amounts: StateFlow<AmountsViewState> = _amounts

    /**
     * CONFLATED keeps only the newest undelivered event. If two events are sent before the UI
     * collects, the first is lost. receiveAsFlow hands each event to a single collector.
     */
    private val _events = Channel<CalculatorViewEvent>(Channel.CONFLATED)
    val eventsFlow = _events.receiveAsFlow()

    /**
     * This is recomputed from calculator state by toErrorSnackbar on every combined emission,
     * right after the view state.
     */
    private val _errorSnackbar = MutableStateFlow<ErrorSnackbarState>(ErrorSnackbarState.None)
    val errorSnackbar: StateFlow<ErrorSnackbarState> = _errorSnackbar

    /**
     * The dialog is None until onIHavePromocodeClick opens it as Data. The promocode handlers
     * below cast to Data and so rely on it being open.
     */
    private val _promocodeDialog = MutableStateFlow<PromocodeDialogState>(PromocodeDialogState.None)
    val promocodeDialog: StateFlow<PromocodeDialogState> = _promocodeDialog

    /**
     * This holds the previous focus value, so the unfocus analytics event fires only on a change
     * from focused to unfocused.
     */
    private var wasFocused = false

    init {
        // The state observer is set up first, then the event observer, then amounts.
        // buyProvidersFeature.load() runs last. Until provider data arrives and triggers combine
        // again, the provider card falls back to an empty name and the placeholder icon.
        observeCalculatorState()
        observeCalculatorEvents()
        viewModelScope.launch {
            // observeAmounts starts its own collection with launchIn, so this launched coroutine
            // ends as soon as that collection has been started.
            observeAmounts()
        }
        buyProvidersFeature.load()
    }


    /**
     * The collection runs for the life of viewModelScope, and each calculator emission replaces
     * both amounts.
     */
    private fun observeAmounts() {
        buyCalculatorFeature.state
            .onEach {
                // The emitted value is not used here; current state is read through state.value
                // instead. update replaces the whole AmountsViewState, so text typed in
                // onAmountChanged is overwritten by the calculator's sourceData.fiatAmount on the
                // next emission.
                _amounts.update {
                    buildAmountsState(
                        calculatorState = buyCalculatorFeature.state.value.calculatorState,
                        offersState = buyCalculatorFeature.state.value.offersState
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only the two promocode results change anything; all other events are ignored. Both branches
     * act only while the dialog is in Data state, so a result that arrives after the user
     * dismissed the dialog is dropped without logging.
     */
    private fun observeCalculatorEvents() {
        viewModelScope.launch {
            buyCalculatorFeature.calculatorEvents().collect { event ->
                when (event) {
                    is BuyCalculatorEvent.Error,
                    is BuyCalculatorEvent.OtherError,
                    is BuyCalculatorEvent.Loading,
                    is BuyCalculatorEvent.FirstCalculationFinish,
                    is BuyCalculatorEvent.Success,
                    -> Unit

                    is BuyCalculatorEvent.PromocodeSuccessful -> {
                        // The success is logged with entry point "f2c" and the text still shown in
                        // the dialog input.
                        val viewState = _promocodeDialog.value
                        if (viewState is PromocodeDialogState.Data) {
                            appEventsFeature.logEvent(
                                AppEvent.Promocode.ApplyPromocodeSuccess(
                                    entryPoint = "f2c",
                                    promocodeValue = viewState.inputState.value.stringValue
                                )
                            )
                            // On success the dialog is closed. The applied status then comes back
                            // through sourceData.promocodeStatus in the next view state rebuild.
                            _promocodeDialog.value = PromocodeDialogState.None
                        }
                    }

                    is BuyCalculatorEvent.PromocodeInvalid -> {
                        // On an invalid code the dialog state is read again, so the error is
                        // written onto whatever text the input currently holds.
                        val viewState = _promocodeDialog.value
                        if (viewState is PromocodeDialogState.Data) {
                            appEventsFeature.logEvent(
                                AppEvent.Promocode.ApplyPromocodeError(
                                    entryPoint = "f2c",
                                    promocodeValue = viewState.inputState.value.stringValue
                                )
                            )
                            // The dialog stays open with the entered text. The input is flagged
                            // with the invalid-code message and the spinner started by
                            // onPromocodeApply is stopped. onPromocodeInput clears the flag on the
                            // next keystroke.
                            _promocodeDialog.value = viewState.copy(
                                inputState = viewState.inputState.copy(
                                    errorText = R.string.promocode_invalid_error.toTextResource(),
                                    isError = true
                                ),
                                isLoading = false
                            )
                        }
                    }

                    // The events interface is not sealed.
                    else -> Unit
                }
            }
        }
    }

    /**
     * The transform runs on the default dispatcher, and the results are written to the state flows
     * from there.
     */
    private fun observeCalculatorState() {
        // Login state and theme are combined only to rebuild the view state when they change.
        combine(
            buyCalculatorFeature.state,
            buyProvidersFeature.state,
            buyDiscountsFeature.state.map {
                // The discount state is reduced to one Boolean and deduplicated, so discount
                // changes that do not flip it cause no rebuild. combine waits until every source,
                // this one included, has emitted once; before that the value seeded at
                // construction is shown.
                it.isBlackFridayActiveAndActivated
            }.distinctUntilChanged(),
            authLoginFeature.state,
            themesFeature.observeCurrentTheme()
        ) { calcState, providersState, isBlackFridayActiveAndActivated, _, _ ->
            // The whole view state is rebuilt on every emission. Login and theme are read inside
            // toViewState through state.value and isDarkThemeEnabled().
            _viewState.value = calcState.calculatorState.toViewState(
                calcState.offersState,
                providersState,
                isBlackFridayActiveAndActivated,
            )
            // Loading and Success always clear the snackbar. So does any Error other than Other
            // with a non-null message.
            _errorSnackbar.value = calcState.calculatorState.toErrorSnackbar()
        }.flowOn(dispatchers.defaultDispatcher()).launchIn(viewModelScope)
    }


    /**
     * The local text is set first so the field echoes the keystroke at once. The calculator then
     * receives the raw string, and its next emission rewrites fromAmount through observeAmounts.
     */
    fun onAmountChanged(value: String) {
        _amounts.update { it.copy(fromAmount = value) }
        buyCalculatorFeature.onFiatAmountChanged(value)
    }

    /**
     * The event carries the calculator's current fiatAmount, not the raw field text. Example:
     * focus true then false logs once; false followed by false logs nothing, because wasFocused is
     * already false.
     */
    fun onFocusChanged(isFocused: Boolean) {
        if (!isFocused && wasFocused) {
            appEventsFeature.logEvent(
                AppEvent.OnBuyFiatAmountUnfocused(
                    buyCalculatorFeature.state.value.calculatorState
                        .sourceData.fiatAmount
                )
            )
        }
        wasFocused = isFocused
    }

    fun onReceiveAmountChanged(value: String) {}

    fun onReceiveAmountFocusChanged(isFocused: Boolean) {}

    fun onBuyBannerClick() {
        // Authorised users get no action.
        if (authLoginFeature.state.value.isAuthorized) {
            return
        }
        // Other users are sent to the auth flow on the top-level flow router, which exits on
        // successful login. The banner click is logged only on this path.
        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiAuthFlowFeature.getFragmentScreen(
                AuthFlowParams(exitOnSuccessfulAuth = true)
            )
        )
        appEventsFeature.logEvent(AppEvent.BlackFriday.BuyBannerClicked)
    }

    fun onCloseProvidersBottomSheet() {
        // A success message is shown only when the chosen offer was picked automatically after
        // filtering, meaning the provider changed without the user choosing it.
        if (
            buyCalculatorFeature.state.value.offersState
                .chosenOffer?.offerState is ChosenOfferState.AutomaticallyAfterFiltering
        ) {
            viewModelScope.launch {
                // Channel.send is a suspend function, so it needs a coroutine. With CONFLATED it
                // does not wait for a collector.
                _events.send(
                    CalculatorViewEvent.ShowSuccessMessage(
                        R.string.buy_calculator_provider_changed.toTextResource()
                    )
                )
            }
        }
        // onPause runs whether or not the message is sent. onProvidersClick makes the matching
        // onResume call.
        buyCalculatorFeature.onPause()
    }

    /**
     * A null toAmount becomes an empty string, so the receive field always gets text.
     */
    private fun buildAmounts(fromAmount: String, toAmount: String?): AmountsViewState {
        return AmountsViewState(
            fromAmount = fromAmount,
            toAmount = toAmount ?: ""
        )
    }

    private fun buildAmountsState(
        calculatorState: BuyCalculatorState,
        offersState: BuyOffersState,
    ): AmountsViewState {
        // fromAmount mirrors the calculator's sourceData.fiatAmount in every state, including
        // Error and Loading.
        val fromAmount = calculatorState.sourceData.fiatAmount
        val toAmount = when (calculatorState) {
            is BuyCalculatorState.Error -> ""
            is BuyCalculatorState.Loading -> ""
            is BuyCalculatorState.Success -> {
                // The receive amount is taken from the offer whose providerId equals the chosen
                // offerId. Example: with chosen offerId "a" and offers for "a" and "b", the amount
                // of "a" is shown. If there is no chosen offer or no match, the result is null and
                // is shown as empty.
                calculatorState.offersSorted.find { it.providerId == offersState.chosenOffer?.offerId }
                    ?.amount
                    ?.toString()
            }
        }

        return buildAmounts(fromAmount, toAmount)
    }

    private fun BuyCalculatorState.toErrorSnackbar(): ErrorSnackbarState {
        return when (this) {
            is BuyCalculatorState.Error -> {
                // Only an Other error with a non-null message becomes a snackbar. Limit,
                // unsupported pair and unsupported region errors are reflected in the view state
                // built by toViewState. InputValidation errors, and Other errors without a
                // message, show nothing here.
                when (val calculatorError = error) {
                    is BuyCalculatorError.InputValidation,
                    is BuyCalculatorError.LimitMax,
                    is BuyCalculatorError.LimitMin,
                    is BuyCalculatorError.UnsupportedCountryOrRegion,
                    is BuyCalculatorError.UnsupportedPair,
                    -> ErrorSnackbarState.None

                    is BuyCalculatorError.Other -> calculatorError.message
                        ?.let { message ->
                            ErrorSnackbarState.Error(message)
                        } ?: ErrorSnackbarState.None
                }
            }

            is BuyCalculatorState.Loading,
            is BuyCalculatorState.Success,
            -> {
                ErrorSnackbarState.None
            }
        }
    }

    /**
     * Fields shared by all three calculator states are built first. Then each state supplies its
     * own: Error adds limit errors and the info line, Loading shows spinners, and Success fills
     * the provider card. All three branches return a full CalculatorViewState.
     */
    private fun BuyCalculatorState.toViewState(
        offersState: BuyOffersState,
        providersState: BuyProvidersState,
        isBlackFridayActiveAndActivated: Boolean,
    ): CalculatorViewState {
        // The theme is read once per rebuild. Both network colours of the crypto row depend on it.
        val isDarkTheme = themesFeature.isDarkThemeEnabled()
        val fromCurrencyCodeColor = sourceData.cryptoCurrency.getPrimaryColorForTheme(isDarkTheme)
        val fromCurrencyCommentColor = sourceData.cryptoCurrency.getSecondaryColorForTheme(isDarkTheme)

        // Banner choice: an active and activated discount with an authorised user gets the prize
        // text; an active discount without login gets the sign-up text; otherwise the banner is
        // hidden.
        val bannerViewState = if (isBlackFridayActiveAndActivated &&
            authLoginFeature.state.value.isAuthorized
        ) {
            BuyBannerViewState.Data(
                title = "Exclusive prizes from Exampleco & partners",
                description = "Each purchase = a chance to win an iPhone 17 Pro"
            )
        } else if (isBlackFridayActiveAndActivated) {
            BuyBannerViewState.Data(
                title = "Exampleco Black Friday prize giveaway",
                description = "Sign up, make a purchase and get a chance to win an iPhone 17 Pro"
            )
        } else {
            BuyBannerViewState.None
        }

        // The fiat input row takes plain text. Only the receive row prefixes its value with the
        // approximation sign.
        val fromAmountField =
            AmountState(
                label = R.string.buy_calculator_pay_label.toTextResource(),
                visualTransformation = VisualTransformation.None
            )
        // The pay row shows the fiat currency.
        val toAmountField = CurrencyState(
            fullName = sourceData.fiatCurrency.fullName.toTextResource(),
            ticker = sourceData.fiatCurrency.ticker.uppercase().toTextResource(),
            imageUrl = sourceData.fiatCurrency.imageUrl,
        )
        // The receive row: an approximate amount of the crypto currency, not editable.
        val payRate = ExchangeAmountState(
            amountState = AmountState(
                label = R.string.buy_calculator_receive_label.toTextResource(),
                visualTransformation = LeadingSymbolVisualTransformation('≈'),
                isEnabled = false
            ),
            currencyState = CurrencyState(
                fullName = sourceData.cryptoCurrency.fullName.toTextResource(),
                ticker = sourceData.cryptoCurrency.toUpperCoinOrTicker().toTextResource(),
                network = sourceData.cryptoCurrency.network,
                imageUrl = sourceData.cryptoCurrency.imageUrl,
                primaryColorNetwork = fromCurrencyCodeColor,
                secondaryColorNetwork = fromCurrencyCommentColor
            ),
        )
        // iconState is null when no flag drawable is found for the country code, so the row then
        // shows only the country name. The flag lookup is given the activity context.
        val country = CountryState(
            iconState = CountryFlags.findFlagResId(
                activityContextHolder.activityContext,
                sourceData.country.country.code
            )?.let { IconState(it, null) },
            name = sourceData.country.country.name.toTextResource(),
        )
        return when (val calculatorState = this) {
            is BuyCalculatorState.Error -> {
                // Only LimitMin and LimitMax put their fixValue into the amount field error; every
                // other error leaves the field without one.
                val error = when (val calculatorError = calculatorState.error) {
                    is BuyCalculatorError.LimitMin -> {
                        AmountError.Min(
                            value = calculatorError.fixValue
                        )
                    }

                    is BuyCalculatorError.LimitMax -> {
                        AmountError.Max(
                            value = calculatorError.fixValue
                        )
                    }

                    else -> null
                }
                // This flag is set inside the when below. An unsupported pair or region hides the
                // promocode widget as well as showing an info error.
                var promocodesHidden = false
                val infoState = when (calculatorState.error) {
                    is BuyCalculatorError.UnsupportedPair -> {
                        promocodesHidden = true
                        InfoState.Error.UnsupportedPair
                    }

                    is BuyCalculatorError.UnsupportedCountryOrRegion -> {
                        promocodesHidden = true
                        InfoState.Error.UnsupportedCountryOrRegion
                    }

                    is BuyCalculatorError.InputValidation,
                    is BuyCalculatorError.Other,
                    -> {
                        InfoState.None
                    }

                    else -> {
                        // For the remaining errors, such as the limit errors, the rate line stays
                        // visible if the previous offer list exists and its first offer has a
                        // non-null rate. Otherwise no info is shown.
                        val offersAreLoaded = calculatorState.lastOffersSorted?.let { offers ->
                            offers.firstOrNull()?.rate != null
                        } ?: false

                        if (offersAreLoaded) {
                            // In Error, formatRate reads its rate from lastOffersSorted through
                            // rateValue.
                            InfoState.Rate(calculatorState.formatRate(), null, null)
                        } else {
                            InfoState.None
                        }
                    }
                }

                this@CalculatorViewModel.log("deit $infoState")

                // In Error the continue button is disabled and the provider card is hidden.
                CalculatorViewState(
                    showBackButton = params.showBackButton,
                    isF2CProgressBarVisible = false,
                    fromState = ExchangeAmountState(
                        amountState = fromAmountField,
                        currencyState = toAmountField,
                        error = error
                    ),
                    infoState = infoState,
                    toState = payRate,
                    countryState = country,
                    continueButtonState = ButtonState.DISABLED,
                    buyBannerViewState = bannerViewState,
                    providerCardViewState = ProviderCardViewState.None,
                    promocodeState = when {
                        // Discount mode hides promocodes before anything else is checked. After
                        // that, error-based hiding applies, and only then the applied or active
                        // status.
                        isBlackFridayActiveAndActivated -> PromocodesWidgetState.None
                        promocodesHidden -> PromocodesWidgetState.None
                        else -> when (sourceData.promocodeStatus) {
                            is PromocodeStatus.Applied -> PromocodesWidgetState.Applied
                            is PromocodeStatus.None -> PromocodesWidgetState.Active
                        }
                    }
                )
            }

            is BuyCalculatorState.Loading -> {
                // Loading shows spinners in the receive row, the info line, the continue button
                // and the provider card. Unlike Error, promocodes are hidden here only by discount
                // mode.
                CalculatorViewState(
                    showBackButton = params.showBackButton,
                    isF2CProgressBarVisible = false,
                    fromState = ExchangeAmountState(
                        amountState = fromAmountField,
                        currencyState = toAmountField,
                        error = null
                    ),
                    infoState = InfoState.Loading,
                    toState = payRate.copy(isLoading = true),
                    countryState = country,
                    continueButtonState = ButtonState.LOADING,
                    buyBannerViewState = bannerViewState,
                    providerCardViewState = ProviderCardViewState.Loading,
                    promocodeState = when {
                        isBlackFridayActiveAndActivated -> PromocodesWidgetState.None
                        else -> when (sourceData.promocodeStatus) {
                            is PromocodeStatus.Applied -> PromocodesWidgetState.Applied
                            is PromocodeStatus.None -> PromocodesWidgetState.Active
                        }
                    }
                )
            }

            is BuyCalculatorState.Success -> {

                // The offer is matched by providerId against the chosen offerId. With no chosen
                // offer, both offer and provider below are null, and the card shows an empty name
                // and the placeholder icon.
                val offer = offersState.chosenOffer?.let {
                    calculatorState.offersSorted.find { offer ->
                        it.offerId == offer.providerId
                    }
                }
                // Provider details come from the separately loaded providers list. toData() gives
                // null until that list is available, which also leaves provider null.
                val provider = providersState.toData()?.providers?.find {
                    it.provider.id == offersState.chosenOffer?.offerId
                }
                // Only Offer.Data carries labels, so any other offer type gives an empty label
                // list.
                val offerData = offer as? Offer.Data

                // At most three payment methods are shown, the rest is folded into "More".
                val paymentMethods = (offer?.paymentMethods?.sortedBy { it.ordinal }?.map {
                    // Bank transfer shows the flag of the current country, or the placeholder flag when no flag
                    // resource is found for the code. The methods are first sorted in
                    // PaymentMethod declaration order.
                    if (it == PaymentMethod.BankTransfer) {
                        PaymentMethodType.BankTransfer(
                            countryLogo = CountryFlags.findFlagResId(
                                activityContextHolder.activityContext,
                                calculatorState.sourceData.country.country.code
                            ) ?: R.drawable.flag_placeholder
                        )
                    } else {
                        it.toPaymentMethodType()
                    }
                }?.let {
                    // Example: five methods become the first three plus More, which is four chips.
                    // Three or fewer pass through unchanged.
                    if (it.size > 3) {
                        it.take(3) + PaymentMethodType.More
                    } else {
                        it
                    }
                }?.map {
                    // Every payment method chip starts unselected.
                    SelectablePaymentMethodType(it, false)
                } ?: emptyList()).toImmutableList()

                // Each calculator offer label maps one to one onto the UI label of the same name.
                val labels = (offerData?.labels ?: emptyList()).map {
                    when (it) {
                        BuyOfferLabel.BestOffer -> OfferLabel.BestOffer
                        BuyOfferLabel.TopPick -> OfferLabel.TopPick
                        BuyOfferLabel.GreatPick -> OfferLabel.GreatPick
                        BuyOfferLabel.Off75Percent -> OfferLabel.Off75Percent
                        BuyOfferLabel.Off50Percent -> OfferLabel.Off50Percent
                        BuyOfferLabel.Off25Percent -> OfferLabel.Off25Percent
                    }
                }.toImmutableList()

                // Success enables the continue button and shows the rate line computed from
                // offersSorted.
                CalculatorViewState(
                    showBackButton = params.showBackButton,
                    isF2CProgressBarVisible = false,
                    fromState = ExchangeAmountState(
                        amountState = fromAmountField,
                        currencyState = toAmountField,
                        error = null
                    ),
                    infoState = InfoState.Rate(calculatorState.formatRate(), null, null),
                    toState = payRate,
                    countryState = country,
                    continueButtonState = ButtonState.IDLE,
                    buyBannerViewState = bannerViewState,
                    providerCardViewState = ProviderCardViewState.Data(
                        content = ProviderCardViewState.Data.Content.Labels(labels),
                        providerName = provider?.name ?: "",
                        providerIcon = provider?.provider?.drawableRes ?: R.drawable.ic_provider_placeholder,
                        paymentMethodsList = paymentMethods,
                        isActive = true,
                        labels = labels
                    ),
                    promocodeState = when {
                        isBlackFridayActiveAndActivated -> PromocodesWidgetState.None
                        else -> when (sourceData.promocodeStatus) {
                            is PromocodeStatus.Applied -> PromocodesWidgetState.Applied
                            is PromocodeStatus.None -> PromocodesWidgetState.Active
                        }
                    }
                )
            }
        }
    }

    /**
     * Reads the current value of every source directly instead of waiting for the combined flow.
     * It is used only for the initial value of _viewState.
     */
    private fun toViewState(): CalculatorViewState {
        return buyCalculatorFeature.state.value.calculatorState.toViewState(
            offersState = buyCalculatorFeature.state.value.offersState,
            providersState = buyProvidersFeature.state.value,
            isBlackFridayActiveAndActivated = buyDiscountsFeature.state.value.isBlackFridayActiveAndActivated,
        )
    }

    /**
     * Reports only when the calculator is in Success. offersSorted[0] needs at least one sorted
     * offer, and an empty list throws here.
     */
    private fun buildCalculatorEventSuccess() {
        val buyCalcState = buyCalculatorFeature.state.value.calculatorState
        if (buyCalcState is BuyCalculatorState.Success) {
            // amountTo uses the chosen offer, or the first sorted offer when the chosen one is not
            // found. providerName and appliedPromocode fall back to empty strings.
            appEventsFeature.logEvent(
                AppEvent.OnBuyCalculatorSubmit(
                    currencyFrom = buyCalcState.sourceData.fiatCurrency.ticker,
                    currencyTo = buyCalcState.sourceData.cryptoCurrency.ticker,
                    amountFrom = buyCalcState.sourceData.fiatAmount,
                    amountTo = (buyCalcState.offersSorted.find {
                        it.providerId == buyCalculatorFeature.state.value.offersState.chosenOffer?.offerId
                    } ?: buyCalcState.offersSorted[0]).amount.toString(),
                    providerName = buyProvidersFeature.state.value.toData()?.providers?.find {
                        it.provider.id ==
                                buyCalculatorFeature.state.value.offersState.chosenOffer
                            ?.offerId
                    }?.name ?: "",
                    appliedPromocode = buyCalcState.sourceData.getPromocode() ?: ""
                )
            )
        }
    }

    /**
     * The order is: tell the calculator to continue, log the submit event from current state, then
     * open the confirm screen on this screen's router.
     */
    fun onContinueClick() {
        buyCalculatorFeature.onContinue()

        buildCalculatorEventSuccess()

        router.navigateTo(uiBuyConfirmFeature.createAnimatedScreen())
    }

    fun onCountryClick() {
        // The country screen opens on the top-level flow router, not this screen's router. It
        // receives buyCalcId and the current country code.
        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiBuyCountriesFeature.getFragmentScreen(
                buyCalcId = buyCalcId,
                countryCode = buyCalculatorFeature.state.value.calculatorState.sourceData.country.country.code
            )
        )
    }

    fun onStateClick() {
        // Returns without navigating when the current country has no state code.
        val currentStateCode =
            buyCalculatorFeature.state.value.calculatorState.sourceData.country.state?.code
                ?: return
        // The states screen gets buyCalcId, the country code and the current state code.
        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiBuyStatesFeature.getFragmentScreen(
                buyCalcId,
                buyCalculatorFeature.state.value.calculatorState.sourceData.country.country.code,
                currentStateCode
            )
        )
    }

    fun onFiatCurrencyClick() {
        // The start of the choice is logged before navigation. The picker receives buyCalcId and
        // the currently selected fiat ticker.
        appEventsFeature.logEvent(AppEvent.OnBuyStartFiatCurrencyChoice)
        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiFiatCurrencyFeature.getFragmentScreen(
                calcId = buyCalcId,
                selectedCurrencyTicker = buyCalculatorFeature.state.value.calculatorState.sourceData.fiatCurrency.ticker
            )
        )
    }

    fun onCryptoCurrencyClick() {
        // Same pattern as the fiat picker, passing the currently selected crypto ticker.
        appEventsFeature.logEvent(AppEvent.OnBuyStartCryptoCurrencyChoice)
        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiBuyCryptoCurrencyFeature.getFragmentScreen(
                buyCalcId = buyCalcId,
                selectedCurrencyTicker = buyCalculatorFeature.state.value.calculatorState.sourceData.cryptoCurrency.ticker
            )
        )
    }

    fun onRateInfoClick() {}

    fun onToAmountFixed(fixValue: String) {
        // fixValue is written into the local fiat text, and the calculator is notified through
        // onClose rather than onFiatAmountChanged.
        _amounts.update { it.copy(fromAmount = fixValue) }
        buyCalculatorFeature.onClose()
    }

    fun onReceiveAmountFixed(fixValue: String) {}

    fun onBackClick() = router.exit()

    fun onProvidersClick() {
        // onResume runs before the Success check, so it is called even when no analytics event is
        // logged. onCloseProvidersBottomSheet makes the matching onPause call.
        buyCalculatorFeature.onResume()

        val successState =
            buyCalculatorFeature.state.value.calculatorState as? BuyCalculatorState.Success
                ?: return
        val offersState =
            buyCalculatorFeature.state.value.offersState

        // This is null while providers are not loaded; resolveProviderName then receives null for
        // every offer.
        val providersWithInfo = buyProvidersFeature.state.value.toData()?.providers

        // Available offers are the Data offers that include the filtered payment method, or every
        // Data offer when no filter is set.
        val filteredByPaymentOffers = successState
            .offersSorted
            .filter {
                it is Offer.Data &&
                        (
                                offersState.paymentMethodFilter == null ||
                                        it.hasPaymentMethod(
                                            offersState.paymentMethodFilter
                                        )
                                )
            }
        val providers = filteredByPaymentOffers.map {
            resolveProviderName(it.providerId, providersWithInfo)
        }

        // Every Error offer is reported as disabled for limits. associate keeps the last entry
        // when two offers resolve to the same name.
        val providersFilteredByErrorLimits = successState
            .offersSorted
            .filterIsInstance<Offer.Error>()
            .associate {
                resolveProviderName(it.providerId, providersWithInfo) to DisabledProviderError.Limits
            }

        // These are Data offers that lack the filtered payment method. The list is always empty
        // when no filter is set.
        val filteredByPaymentOffersErrors = successState
            .offersSorted
            .filter {
                it is Offer.Data && offersState.paymentMethodFilter != null &&
                        !it.hasPaymentMethod(
                                offersState.paymentMethodFilter
                            )
            }

        val providersFilteredByErrorPaymentMethod =
            filteredByPaymentOffersErrors.associate {
                resolveProviderName(it.providerId, providersWithInfo) to DisabledProviderError.PaymentMethod
            }

        // Map plus lets the right-hand map win, so a name present in both maps is reported with
        // the payment method error.
        val errors = providersFilteredByErrorLimits + providersFilteredByErrorPaymentMethod

        appEventsFeature.logEvent(
            AppEvent.OnBuyOpenProviders(
                currencyFrom = successState.sourceData.fiatCurrency.ticker,
                currencyTo = successState.sourceData.cryptoCurrency.ticker,
                amountFrom = successState.sourceData.fiatAmount,
                availableProviders = providers,
                disabledProviders = errors
            )
        )
    }

    fun onPromocodeApply() {
        // Precondition: the dialog must be open. The cast throws ClassCastException when it is
        // None. isLoading is cleared again by the PromocodeInvalid handler, or the dialog is
        // closed on success.
        val promocodeDialog = _promocodeDialog.value as PromocodeDialogState.Data
        _promocodeDialog.value = promocodeDialog.copy(isLoading = true)
        // The code sent is the text currently in the dialog input, unmodified.
        buyCalculatorFeature.applyPromocode(promocodeDialog.inputState.value.stringValue)
    }

    fun onIHavePromocodeClick() {
        appEventsFeature.logEvent(AppEvent.Promocode.IHavePromocodeClick("f2c"))
        // Opening the dialog always starts from an empty input with no error, discarding any
        // earlier text.
        _promocodeDialog.value = PromocodeDialogState.Data(
            inputState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.promocode_input_label.toTextResource()
            )
        )
    }

    fun onPromocodeDismiss() {
        // A promocode result that arrives after this is ignored by observeCalculatorEvents.
        _promocodeDialog.value = PromocodeDialogState.None
    }

    fun onPromocodeInput(value: String) {
        // The same precondition as onPromocodeApply applies: the cast needs an open dialog. Each
        // keystroke replaces the text and clears any invalid-code error.
        val dialogState = _promocodeDialog.value as PromocodeDialogState.Data
        _promocodeDialog.value = dialogState.copy(
            inputState = dialogState.inputState.copy(
                value = TextInputValue.StringValue(value),
                isError = false,
                errorText = null
            )
        )
    }

    fun onRetry() {
        // Retry asks the calculator to recalculate; the new state reaches the UI through the
        // observers started in init.
        buyCalculatorFeature.refresh()
    }

    fun onScreenShown() {
        // The generic screen-show event is logged before the calculator-specific one.
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.BUY_CALCULATOR))
        appEventsFeature.logEvent(AppEvent.OnBuyCalculatorOpened)
    }

    fun onReloadClick() {
        buyCalculatorFeature.refresh()
    }

    fun onFaqClick() {
        // Opens the FAQ page in a custom tab with a share action button, pushed on this screen's
        // router.
        router.navigateTo(
            uiCustomTabsFeature.getActivityScreen(
                CustomTabsParams(
                    "https://help.example/faq/how-to-buy-crypto/#what-countries-do-you-support",
                    actionButtonMode = ActionButtonMode.Share
                )
            )
        )
    }

    private fun formatPrice(
        price: BigDecimal?,
        roundingMode: RoundingMode
    ): String? {
        // formatMoney gets rounding scale 8, the caller's rounding mode, no currency sign, no
        // thousands separator and no plus sign. A null price returns null without calling it.
        return price?.formatMoney(
            roundingScale = 8,
            roundingMode = roundingMode,
            currencySign = null,
            thousandsSeparator = null,
            addPlusSign = false
        )
    }

    private fun BuyCalculatorState.formatRate(): String {
        // The rate uses CEILING rounding and uppercased tickers. Example: crypto ticker btc and
        // fiat ticker usd give a line of the form "1 BTC ≈ price USD".
        return "1 ${sourceData.cryptoCurrency.ticker.uppercase()} ≈ ${formatPrice(rateValue(), RoundingMode.CEILING)} ${sourceData.fiatCurrency.ticker.uppercase()}"
    }

    private fun BuyCalculatorState.rateValue(): BigDecimal? {
        return when (this) {
            is BuyCalculatorState.Success -> {
                // Success uses the first entry of offersSorted, while Loading and Error use the
                // first entry of lastOffersSorted. A missing or empty list gives null.
                offersSorted.firstOrNull()?.rate
            }

            is BuyCalculatorState.Loading -> lastOffersSorted?.firstOrNull()?.rate

            is BuyCalculatorState.Error -> {
                lastOffersSorted?.firstOrNull()?.rate
            }
        }
    }

    private companion object
}

/**
 * Each optional preselected currency is copied field by field into BuyCalculatorCurrency. A null
 * currency stays null in BuyCalculatorParams.
 */
private fun CalculatorScreenParams.toBuyCalculatorParams() =
    BuyCalculatorParams(
        fiatCurrency = this.fiatCurrency?.let {
            BuyCalculatorCurrency(
                name = it.name,
                fullName = it.fullName,
                ticker = it.ticker,
                network = it.network,
                extraIdName = it.extraIdName,
                imageUrl = it.imageUrl,
                primaryColorNetwork = it.primaryColorNetwork,
                secondaryColorNetwork = it.secondaryColorNetwork,
                coin = it.coin,
            )
        },
        cryptoCurrency = this.cryptoCurrency?.let {
            BuyCalculatorCurrency(
                name = it.name,
                fullName = it.fullName,
                ticker = it.ticker,
                network = it.network,
                extraIdName = it.extraIdName,
                imageUrl = it.imageUrl,
                primaryColorNetwork = it.primaryColorNetwork,
                secondaryColorNetwork = it.secondaryColorNetwork,
                coin = it.coin,
            )
        },
    )
