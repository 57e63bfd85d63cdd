/*
 * Backs the exchange calculator screen: it turns the shared exchange store's CalcState, together
 * with discount, account, referral, remote-config, theme and promo state, into Compose-ready view
 * states, and it turns user input into ExchangeAction dispatches. Data moves in one direction: UI
 * callbacks dispatch actions or update local MutableStateFlows, the store emits new CalcState
 * values and ExchangeMessage events, and combine pipelines rebuild CalculatorViewState and
 * BadRatesDetailsState from the latest values. The text of both amount fields lives in a local
 * AmountsViewState that store messages can overwrite, so typed input and calculated results meet
 * there. One-off effects such as bottom sheets and snackbars go through a conflated channel, and a
 * timer job refreshes the calculation while the store reports an auto-refresh timer. Property
 * initializers run in declaration order and several eager stateIn calls read earlier properties,
 * so the declarations must keep their order.
 */
package com.jalveno.app.features.exchange.ui.calculator

import androidx.compose.ui.text.input.VisualTransformation
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.compose.visualTransformation.LeadingSymbolVisualTransformation
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.exchange.InfoState
import com.jalveno.app.compose.feature.exchange.PromocodesWidgetState
import com.jalveno.app.compose.feature.exchange.TimerState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.dialogs.PromocodeDialogState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.features.exchange.di.ExchangeCalcIdName
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.features.exchange.domain.analytics.CalculatorAnalyticsInteractor
import com.jalveno.app.features.exchange.ui.calculator.compose.FeesFullInfoState
import com.jalveno.app.features.exchange.ui.calculator.compose.FeesInfoState
import com.jalveno.app.features.exchange.ui.calculator.compose.NetworkFeeLabelViewState
import com.jalveno.app.features.exchange.ui.calculator.compose.RateModeButtonState
import com.jalveno.app.features.exchange.ui.calculator.compose.ServiceFeeLabelViewState
import com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets.AllFeesIncludedDetailsState
import com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets.BadRatesDetailsState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.data.entity.RatesStatus
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.discounts.entity.displayedAmount
import com.jalveno.app.sdk.api.discounts.entity.durationMs
import com.jalveno.app.sdk.api.discounts.entity.hasDisplayedAmount
import com.jalveno.app.sdk.api.discounts.entity.isWelcomeBonus
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import com.jalveno.app.sdk.api.exchange.entity.CalcState
import com.jalveno.app.sdk.api.exchange.entity.CalculateError
import com.jalveno.app.sdk.api.exchange.entity.ExchangeState
import com.jalveno.app.sdk.api.exchange.entity.PromocodeStatus
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.entity.isExchangeAvailable
import com.jalveno.app.sdk.api.exchange.entity.isFixedRate
import com.jalveno.app.sdk.api.exchange.entity.isReadyToCalculate
import com.jalveno.app.sdk.api.exchange.entity.isToAmountEditable
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage
import com.jalveno.app.sdk.api.history.HistoryDataFeature
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import com.jalveno.app.sdk.api.promos.entity.participationState
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.referafriend.entity.ReferAFriendState
import com.jalveno.app.sdk.api.referafriend.entity.ReferralLinkState
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoState
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isAllEnabled
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.exchange.choosecurrency.UiExchangeChooseCurrencyFeature
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseMode
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseParams
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountError
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountState
import com.jalveno.app.widget.exchangeamount.domain.entity.CurrencyState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState
import com.valsarex.system.navigation.FlowRouter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.ui.text.style.TextDecoration

/**
 * Constructor parameters without val (the factory, referral, remote config and promos features)
 * are read only while the properties below initialize. Everything that the callbacks use later is
 * kept as a private property.
 */
internal class CalculatorViewModel @Inject constructor(
    exchangeFeatureFactory: ExchangeFeatureFactory,
    referAFriendFeature: ReferAFriendFeature,
    remoteConfigFeature: RemoteConfigFeature,
    promosFeature: PromosFeature,

    private val router: FlowRouter,

    @ExchangeCalcIdName private val calculatorId: String,
    private val dispatchers: Dispatchers,
    private val calculatorAnalyticsInteractor: CalculatorAnalyticsInteractor,
    private val appEventsFeature: AppEventsFeature,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val params: CalculatorScreenParams,
    private val discountsFeature: DiscountsFeature,
    private val uiReferAFriendFeature: UiReferAFriendFeature,
    private val themesFeature: ThemesFeature,
    private val accountInfoFeature: AccountInfoFeature,
    private val authDataFeature: AuthDataFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val historyDataFeature: HistoryDataFeature,
    private val notificationCenterFeature: NotificationCenterFeature,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val uiNotificationCenterFeature: UiNotificationCenterFeature,
    private val uiExchangeChooseCurrencyFeature: UiExchangeChooseCurrencyFeature,
) : ViewModel() {

    /**
     * U+00A0 goes between a number and its coin or "USD" in the bonus texts, so a line never
     * breaks between them; "+0.5 BTC" stays on one line. It is declared first because the eager
     * initial values below already format these texts during construction.
     */
    private val nonBreakingSpace = Character.toChars(0x00A0)[0]

    /**
     * The store instance is looked up by calculatorId, and the screen params are converted once,
     * at construction. The same id is passed as exchangeCalcId to the currency chooser screens
     * opened from this ViewModel.
     */
    private val exchangeFeature = exchangeFeatureFactory.getOrCreate(
        id = calculatorId,
        params = params.toExchangeCalculatorParams(),
    )

    /**
     * Holds the result of the history check in refreshFinishedTxInfo: at least one transaction
     * after the rates-test assignment that completed in the last 30 days. It feeds the Usual
     * branch of the rate banner.
     */
    val finishedNewRatesTxsFlow = MutableStateFlow(false)
    /**
     * Only onUsualAwaitingBannerClosed writes this, and it only sets it to true. After the user
     * closes the UsualAwaiting banner, it stays hidden for the life of this ViewModel.
     */
    private val usualAwaitingBannerClosedFlow = MutableStateFlow(false)

    /**
     * A StateFlow projection of the store state onto its calcState, tied to viewModelScope. Every
     * pipeline below reads calculator data through it.
     */
    val calcStateFlow: StateFlow<CalcState> = exchangeFeature.state
        .mapStateFlow(viewModelScope) { it.calcState }

    /**
     * An emission from any of the twelve sources rebuilds the whole CalculatorViewState. The
     * lambda reads the array by position, so the order of the sources must match the indexes
     * below, where index 4 is never read. SharingStarted.Eagerly, together with an initialValue
     * built from each source's current value, makes viewStateFlow.value a full state right after
     * construction, before combine emits. That is why every field read in the initializer must be
     * declared above this one.
     */
    val viewStateFlow: StateFlow<CalculatorViewState> = combine(
        calcStateFlow,
        discountsFeature.observeDiscounts(),
        referAFriendFeature.state,
        remoteConfigFeature.c2cPromocodesEnabled,
        // the theme is read inside buildViewState, the flow only triggers a rebuild
        themesFeature.observeCurrentTheme(),
        accountInfoFeature.state,
        authDataFeature.accountData,
        finishedNewRatesTxsFlow,
        usualAwaitingBannerClosedFlow,
        promosFeature.getErrorEvents(),
        promosFeature.getNavigationEvents(),
        remoteConfigFeature.safepalPromoConfig,
    ) { values ->
        buildViewState(
            calcState = values[0] as CalcState,
            discountState = values[1] as ExchangeDiscountState,
            referAFriendState = values[2] as ReferAFriendState,
            remoteConfigC2CPromocodesEnabled = values[3] as Boolean,
            accountInfoState = values[5] as AccountInfoState,
            accountData = values[6] as AccountData,
            hasFinishedNewRatesTxs = values[7] as Boolean,
            isUsualAwaitingRateBannerClosed = values[8] as Boolean,
            shouldSafepalUiShouldBeShown = values[9] as Boolean,
            safepalPromoState = values[10] as SafepalPromoState,
            safepalConfigState = values[11] as SafepalPromoConfigState,
        )
    }
        .flowOn(dispatchers.unconfinedDispatcher())
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = buildViewState(
                calcState = exchangeFeature.state.value.calcState,
                discountState = discountsFeature.observeDiscounts().value,
                referAFriendState = referAFriendFeature.state.value,
                remoteConfigC2CPromocodesEnabled = remoteConfigFeature.c2cPromocodesEnabled.value as Boolean,
                accountInfoState = accountInfoFeature.state.value,
                accountData = authDataFeature.accountData.value,
                hasFinishedNewRatesTxs = finishedNewRatesTxsFlow.value,
                isUsualAwaitingRateBannerClosed = usualAwaitingBannerClosedFlow.value,
                shouldSafepalUiShouldBeShown = promosFeature.getErrorEvents().value,
                safepalPromoState = promosFeature.getNavigationEvents().value,
                safepalConfigState = remoteConfigFeature.safepalPromoConfig.value as SafepalPromoConfigState,
            ),
        )

    /**
     * Holds the text shown in both amount fields and starts from the store's current amounts, with
     * a null side shown as "...". User edits, fix-value clicks and store calculation messages all
     * write here, and the last writer wins.
     */
    private val amountsViewStateFlow =
        MutableStateFlow(AmountsViewState(exchangeFeature.state.value.calcState))
    /**
     * Exposes the same instance, typed as a read-only StateFlow. badRatesDetailsFlow combines it,
     * so it must be declared before that flow.
     */
    val amountsViewState: StateFlow<AmountsViewState> = amountsViewStateFlow

    /**
     * Rebuilds the bad-rates bottom sheet content whenever the calculation, the field text, the
     * login state or the notification settings change. The initialValue is computed from current
     * values, so the sheet has content before the first combine emission.
     */
    val badRatesDetailsFlow: StateFlow<BadRatesDetailsState> = combine(
        calcStateFlow,
        amountsViewState,
        authLoginFeature.state,
        notificationCenterFeature.generalState,
    ) { calcState, amountsState, loginState, notificationsState ->
        buildBadRatesDetails(
            calcState,
            amountsState,
            loginState.isAuthorized,
            notificationsState.isAllEnabled,
        )
    }
        .flowOn(dispatchers.unconfinedDispatcher())
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = buildBadRatesDetails(
                exchangeFeature.state.value.calcState,
                amountsViewState.value,
                authLoginFeature.state.value.isAuthorized,
                notificationCenterFeature.generalState.value.isAllEnabled,
            ),
        )

    /**
     * Becomes true after a positive amount is typed or a calculation succeeds, and false after
     * zero, blank or non-numeric text is typed. A CalculationError does not touch it, so it keeps
     * its previous value.
     */
    private val amountPositiveFlow = MutableStateFlow(false)
    val amountPositive: StateFlow<Boolean> = amountPositiveFlow

    /**
     * CONFLATED keeps only the newest undelivered event: if two events are sent before the screen
     * collects, the first is dropped. receiveAsFlow hands each event to a single collector, and a
     * delivered event is not replayed when collection restarts.
     */
    private val viewEventsChannel = Channel<CalculatorViewEvent>(Channel.CONFLATED)
    val viewEventsFlow = viewEventsChannel.receiveAsFlow()

    /**
     * None means the dialog is hidden, and Data holds the input and the loading flag.
     * onPromocodeApplyClick and onPromocodeInputChanged cast the value to Data, so they must only
     * run while the dialog is open.
     */
    private val promocodeDialogStateFlow = MutableStateFlow<PromocodeDialogState>(PromocodeDialogState.None)
    val promocodeDialogState: StateFlow<PromocodeDialogState> = promocodeDialogStateFlow

    /**
     * Written only by the two notification-settings callbacks, and both close the dialog by
     * emitting None.
     */
    private val calculatorDialogStateFlow = MutableStateFlow<CalculatorDialogState>(CalculatorDialogState.None)
    val calculatorDialogState: StateFlow<CalculatorDialogState> = calculatorDialogStateFlow.asStateFlow()

    /**
     * Holds at most one pending refresh. resetAutoRefreshTimer cancels the previous job before
     * storing a new one.
     */
    private var autoRefreshJob: Job? = null

    /**
     * Set after a guest is sent to the auth flow from onLoginOrEnableNotifications. onScreenShown
     * clears it once a notifications state arrives.
     */
    private var pendingLoginRedirect = false

    /**
     * Mirrors the focus of the "from" field. While it is true, observeStoreFromAmount leaves the
     * field alone, so store updates do not overwrite what the user is typing.
     */
    private var isFromFocused = false

    /**
     * Comes after every property in declaration order, so each observer sees initialized flows.
     * Each launches in viewModelScope and stops when the ViewModel is cleared.
     */
    init {
        observeAutoRefreshTimer()
        observeExchangeEvents()
        observeAccountData()
        observeStoreFromAmount()
    }

    /**
     * Called each time the screen appears. It starts a bounded wait for the notifications state,
     * reloads account info without the cache, rechecks recent finished transactions and logs a
     * screen-show event. The reload results reach the view state through the combined flows, not
     * through this method.
     */
    fun onScreenShown() {
        // The flag is captured before the launch, so the collector judges it as it was at this
        // call. A redirect requested after this call stays pending.
        val wasPendingLoginRedirect = pendingLoginRedirect

        viewModelScope.launch {
            // take(1) stops after the first GeneralNotificationsState, and timeout caps the wait
            // at five seconds. If no matching state arrives in time, the flag is not cleared.
            notificationCenterFeature.observeNotificationsUpdates()
                .filterIsInstance<GeneralNotificationsState>()
                .take(1)
                .timeout(5.toDuration(DurationUnit.SECONDS))
                .collect {
                    if (wasPendingLoginRedirect) {
                        pendingLoginRedirect = false
                    }
                }
        }

        accountInfoFeature.refresh(skipCache = true)
        refreshFinishedTxInfo()

        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.EXCHANGE_CALCULATOR))
    }

    /**
     * The fees-info expansion is tracked on every click. The welcome-bonus event is logged only
     * when the current discount snapshot is a welcome bonus.
     */
    fun onWelcomeBonusHintClick() {
        calculatorAnalyticsInteractor.trackFeesInfoExpanded()

        val discountState = discountsFeature.observeDiscounts().value

        if (discountState.isWelcomeBonus()) {
            appEventsFeature.logEvent(AppEvent.NewUserWelcomeBonus.CalculatorHintClicked)
        }
    }

    /**
     * A full refresh: it asks the store to recalculate, reloads account info without the cache and
     * rechecks finished transactions. The auto-refresh timer also ends by calling this.
     */
    fun onRefresh() {
        exchangeFeature.dispatch(ExchangeAction.Refresh())
        accountInfoFeature.refresh(skipCache = true)
        refreshFinishedTxInfo()
    }

    /**
     * Unlike onRefresh, this only dispatches the store action and leaves account info and history
     * untouched.
     */
    fun onRefreshIfNotLoading() {
        exchangeFeature.dispatch(ExchangeAction.RefreshIfNotLoading())
    }

    /**
     * Clears the held discounts and reloads account info. The view state changes only when the
     * discounts flow emits again.
     */
    fun onDiscountsRefresh() {
        discountsFeature.clear()
        accountInfoFeature.refresh(skipCache = true)
    }

    fun onCurrenciesReload() {
        cryptoCurrenciesFeature.refresh()
    }

    /**
     * The text is stored first, exactly as typed, so the field echoes any input, even non-numeric
     * text. Only a value above zero reaches the store: "0.5" dispatches ChangeAmount, while "",
     * "0", "0.00" or "abc" (parsed as zero) blank the "to" field and set amountPositive to false
     * without dispatching.
     */
    fun onFromAmountChanged(value: String) {
        amountsViewStateFlow.update { it.copy(fromAmount = value) }

        val amount = value.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (amount > BigDecimal.ZERO) {
            amountPositiveFlow.update { true }
            exchangeFeature.dispatch(ExchangeAction.From.ChangeAmount(value))
            return
        }

        amountsViewStateFlow.update { it.copy(toAmount = "") }
        amountPositiveFlow.update { false }
    }

    /**
     * Records focus for observeStoreFromAmount. Gaining focus tells the store that the "from" side
     * is active, and losing it only sends analytics with the current calculation.
     */
    fun onFromFocusChanged(isFocused: Boolean) {
        isFromFocused = isFocused
        if (isFocused) {
            exchangeFeature.dispatch(ExchangeAction.From.SetFocused)
            return
        }

        calculatorAnalyticsInteractor.trackAmountFromUnfocused(calcStateFlow.value)
    }

    /**
     * Mirrors onFromAmountChanged for the "to" field: positive values dispatch To.ChangeAmount,
     * and any other input blanks the "from" field. No focus flag is kept for this side.
     */
    fun onToAmountChanged(value: String) {
        amountsViewStateFlow.update { it.copy(toAmount = value) }

        val amount = value.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (amount > BigDecimal.ZERO) {
            amountPositiveFlow.update { true }
            exchangeFeature.dispatch(ExchangeAction.To.ChangeAmount(value))
            return
        }

        amountsViewStateFlow.update { it.copy(fromAmount = "") }
        amountPositiveFlow.update { false }
    }

    /**
     * Same shape as onFromFocusChanged, but it does not record focus anywhere.
     */
    fun onToFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            exchangeFeature.dispatch(ExchangeAction.To.SetFocused)
            return
        }

        calculatorAnalyticsInteractor.trackAmountToUnfocused(calcStateFlow.value)
    }

    /**
     * Opens the currency chooser for the "from" side on the top-flow router and passes the current
     * rate mode and this calculator's id.
     */
    fun onFromCurrencyClick() {
        calculatorAnalyticsInteractor.trackStartCoinFromChoice()

        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiExchangeChooseCurrencyFeature.getFragmentScreen(
                params = ExchangeCurrencyChooseParams(
                    mode = ExchangeCurrencyChooseMode.Exchange(
                        field = ExchangeCurrencyChooseMode.Exchange.CurrencyChooseField.From,
                        rateMode = calcStateFlow.value.rateMode,
                        exchangeCalcId = calculatorId,
                    ),
                ),
            ),
        )
    }

    /**
     * Same as onFromCurrencyClick, but for the "to" side.
     */
    fun onToCurrencyClick() {
        calculatorAnalyticsInteractor.trackStartCoinToChoice()

        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiExchangeChooseCurrencyFeature.getFragmentScreen(
                params = ExchangeCurrencyChooseParams(
                    mode = ExchangeCurrencyChooseMode.Exchange(
                        field = ExchangeCurrencyChooseMode.Exchange.CurrencyChooseField.To,
                        rateMode = calcStateFlow.value.rateMode,
                        exchangeCalcId = calculatorId,
                    ),
                ),
            ),
        )
    }

    /**
     * The swap itself is left to the store. The CoinsSwapped message is ignored in
     * observeExchangeEvents, so the fields follow later CalcState values and calculation messages.
     */
    fun onSwapCoins() {
        exchangeFeature.dispatch(ExchangeAction.SwapCoins)
    }

    /**
     * Puts the suggested limit value into the field before asking the store to clear the error.
     * This bypasses onFromAmountChanged, so amountPositive is not touched.
     */
    fun onFixFromError(fixValue: String) {
        amountsViewStateFlow.value = amountsViewStateFlow.value.copy(fromAmount = fixValue)

        exchangeFeature.dispatch(ExchangeAction.FixError)
    }

    /**
     * Same as onFixFromError, but for the "to" field.
     */
    fun onFixToError(fixValue: String) {
        amountsViewStateFlow.value = amountsViewStateFlow.value.copy(toAmount = fixValue)

        exchangeFeature.dispatch(ExchangeAction.FixError)
    }

    /**
     * Navigates on the top-flow router, like the currency choosers, not on the injected router.
     */
    fun onReferAFriendClick() {
        uiTopFlowFeature.getFlowRouter().navigateTo(uiReferAFriendFeature.createScreen())
    }

    /**
     * Leaves through the injected router.
     */
    fun onNavigateBack() {
        router.exit()
    }

    /**
     * Asks the store to drop its error. The error views change with the next CalcState.
     */
    fun onClearError() {
        exchangeFeature.dispatch(ExchangeAction.ClearError)
    }

    /**
     * Analytics gets the state from before AdjustAmountsFormat is dispatched. After that, the
     * confirm screen opens.
     */
    fun onAdjustAmountsFormat() {
        calculatorAnalyticsInteractor.trackCalculatorSubmit(calcStateFlow.value)

        exchangeFeature.dispatch(ExchangeAction.AdjustAmountsFormat)
        // The confirm screen is pushed on the injected router, not on the top-flow router used by
        // the choosers.
        router.navigateTo(Screens.exchangeConfirm())
    }

    /**
     * send is a suspend function, so it runs in a launched coroutine. The sheet's content comes
     * from badRatesDetailsFlow, not from this event.
     */
    fun onBadRateBannerClick() {
        viewModelScope.launch {
            viewEventsChannel.send(CalculatorViewEvent.ShowBadRateDetailsBottomSheet)
        }
    }

    /**
     * Triggers a view state rebuild in which buildRateBannerState returns None instead of
     * UsualAwaiting.
     */
    fun onUsualAwaitingBannerClosed() {
        usualAwaitingBannerClosedFlow.value = true
    }

    fun onUsualRatesBannerClick() {
        viewModelScope.launch {
            viewEventsChannel.send(CalculatorViewEvent.ShowUsualRateDetailsBottomSheet)
        }
    }

    /**
     * Signed-in users go straight to notification settings on the injected router. Guests get the
     * auth flow on the top-flow router, and pendingLoginRedirect is set so that a later
     * onScreenShown can clear it.
     */
    fun onLoginOrEnableNotifications() {
        if (authLoginFeature.state.value.isAuthorized) {
            router.navigateTo(
                uiNotificationCenterFeature.getFragmentScreen(),
            )
            return
        }

        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiAuthFlowFeature.getFragmentScreen(
                params = AuthFlowParams(true, false),
            ),
        )

        pendingLoginRedirect = true
    }

    /**
     * The sheet is built from the view state and calc state at the moment of the click and does
     * not follow later changes. isFixed is true for both FixedFrom and FixedTo.
     */
    fun onFeesInfoClick() {
        val isParticipantOfRatesAbTestAndVip =
            viewStateFlow.value.rateBannerState is RateBannerState.Vip

        viewModelScope.launch {
            viewEventsChannel.send(
                CalculatorViewEvent.ShowAllFeesIncludedBottomSheet(
                    AllFeesIncludedDetailsState(
                        isFixed = calcStateFlow.value.rateMode != RateMode.Float,
                        isVipRates = isParticipantOfRatesAbTestAndVip,
                        exchangeFeeText = viewStateFlow.value.feesFullInfoState.feesInfoState.exchangeFee,
                        networkFeeText = viewStateFlow.value.feesFullInfoState.feesInfoState.networkFee,
                    ),
                ),
            )
        }
    }

    /**
     * Shows loading in the dialog and sends the typed code to the store. The answer arrives as
     * PromocodeInvalid or PromocodeSuccessful in observeExchangeEvents, and both end the loading
     * state. The cast to Data fails if the dialog state is None.
     */
    fun onPromocodeApplyClick() {
        val promocodeDialogStateData = promocodeDialogStateFlow.value as PromocodeDialogState.Data

        promocodeDialogStateFlow.value = promocodeDialogStateData.copy(isLoading = true)

        exchangeFeature.dispatch(
            ExchangeAction.ValidatePromocode(promocodeDialogStateData.inputState.value.stringValue),
        )
    }

    /**
     * Dropping to None discards the typed code. A PromocodeSuccessful or PromocodeInvalid that
     * arrives later finds None and changes nothing.
     */
    fun onPromocodeDismiss() {
        promocodeDialogStateFlow.value = PromocodeDialogState.None
    }

    /**
     * Each keystroke replaces the value and clears any invalid-code error, so an error stays
     * visible only until the next edit.
     */
    fun onPromocodeInputChanged(value: String) {
        val promocodeDialogStateData = promocodeDialogStateFlow.value as PromocodeDialogState.Data

        promocodeDialogStateFlow.value = promocodeDialogStateData.copy(
            inputState = promocodeDialogStateData.inputState.copy(
                value = TextInputValue.StringValue(value),
                isError = false,
                errorText = null,
            ),
        )
    }

    /**
     * Only shows an info message; the dialog state and the store are left unchanged.
     */
    fun onPromocodeUnavailableClick() {
        showInfoMessage(R.string.Widget_Promocode_Not_Available.toTextResource())
    }

    /**
     * Closes the dialog by emitting None and opens notification settings on the injected router.
     */
    fun onGoToNotificationSettings() {
        viewModelScope.launch {
            calculatorDialogStateFlow.emit(CalculatorDialogState.None)
        }

        router.navigateTo(
            uiNotificationCenterFeature.getFragmentScreen(),
        )
    }

    fun onRefuseGoingToNotificationSettings() {
        viewModelScope.launch {
            calculatorDialogStateFlow.emit(CalculatorDialogState.None)
        }
    }

    /**
     * Opens the dialog with an empty input and logs the click, replacing any earlier dialog
     * content.
     */
    fun onIHavePromocodeClick() {
        appEventsFeature.logEvent(AppEvent.Promocode.IHavePromocodeClick("c2c"))
        promocodeDialogStateFlow.value = PromocodeDialogState.Data(
            inputState = TextInputState(
                value = TextInputValue.StringValue(""),
                label = R.string.Widget_Promocode_Enter_Promocode.toTextResource(),
            ),
        )
    }

    /**
     * After the switch, the current promocode status is checked. If a code is applied, the user is
     * told that the discount is inactive, because the view state hides the promocode widget in
     * fixed modes.
     */
    fun onChangeToFixedRate() {
        calculatorAnalyticsInteractor.trackRateFixed()
        exchangeFeature.dispatch(ExchangeAction.ChangeUserRateMode(UserRateMode.Fixed))

        val promocodeStatus = calcStateFlow.value.promocodeStatus
        if (promocodeStatus is PromocodeStatus.Applied) {
            showInfoMessage(R.string.Widget_Promocode_Discount_Inactive.toTextResource())
        }
    }

    /**
     * Dispatches the Float mode change. Unlike onChangeToFixedRate, it checks no promocode status.
     */
    fun onFloatRateSelected() {
        calculatorAnalyticsInteractor.trackRateFloat()
        exchangeFeature.dispatch(ExchangeAction.ChangeUserRateMode(UserRateMode.Float))
    }

    /**
     * The field follows the store's amount when something else sets it (a deep link's ExchangeAction.ApplyOffer),
     * while the user is not typing in it; the user's own typing reaches the store as the field already shows it.
     */
    private fun observeStoreFromAmount() {
        // trim and distinctUntilChanged make a repeat such as "1.5 " after "1.5" do nothing. Null
        // amounts are dropped, so a null store amount never blanks the field through this path.
        calcStateFlow.map { it.fromAmount?.trim() }.distinctUntilChanged().filterNotNull()
            .onEach { amount ->
                if (!isFromFocused && amount != amountsViewStateFlow.value.fromAmount) {
                    amountsViewStateFlow.update { it.copy(fromAmount = amount) }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeExchangeEvents() {
        // Each message type maps to at most one UI effect. The transaction messages and
        // CoinsSwapped are ignored here.
        exchangeFeature.scope.filterIsInstance<ExchangeMessage>()
            .onEach { message ->
                when (message) {
                    is ExchangeMessage.TransactionCreated,
                    is ExchangeMessage.TransactionCreationError,
                    is ExchangeMessage.TransactionCreationLoading -> Unit

                    is ExchangeMessage.ZeroServiceFeeSuccessfullyApplied -> {
                        // The success text goes through the conflated event channel, so a newer
                        // event sent before collection replaces it.
                        showSuccessMessage(R.string.Calculator_Message_ZeroServiceFeeApplied.toTextResource())
                    }

                    is ExchangeMessage.CalculationSuccess -> {
                        val amountsState = amountsViewStateFlow.value

                        // amounts are only replaced while at least one of the inputs is filled
                        if (amountsState.fromAmount.isNotBlank() || amountsState.toAmount.isNotBlank()) {
                            amountsViewStateFlow.update {
                                createAmountsViewState(message.fromAmount, message.toAmount)
                            }
                        }

                        // Set even when the amounts above were left unchanged, so a successful
                        // calculation always marks the amount as positive.
                        amountPositiveFlow.update { true }
                    }

                    is ExchangeMessage.CalculationError -> {
                        // Unlike success, an error always overwrites both fields. A side that the
                        // message leaves null shows "...", so ("0.001", null) gives from "0.001"
                        // and to "...".
                        amountsViewStateFlow.update {
                            createAmountsViewState(message.fromAmount, message.toAmount)
                        }
                    }

                    is ExchangeMessage.PromocodeInvalid -> {
                        // Only an open dialog is changed: the entered code is logged with the
                        // error, the input is marked invalid, and loading stops so the user can
                        // try again.
                        when (val dialogState = promocodeDialogStateFlow.value) {
                            is PromocodeDialogState.Data -> {
                                appEventsFeature.logEvent(
                                    AppEvent.Promocode.ApplyPromocodeError(
                                        "c2c",
                                        dialogState.inputState.value.stringValue,
                                    ),
                                )
                                promocodeDialogStateFlow.value = dialogState.copy(
                                    inputState = dialogState.inputState.copy(
                                        isError = true,
                                        errorText = R.string.Widget_Promocode_Promocode_Invalid.toTextResource(),
                                    ),
                                    isLoading = false,
                                )
                            }

                            is PromocodeDialogState.None -> Unit
                        }
                    }

                    is ExchangeMessage.PromocodeSuccessful -> {
                        // On success, the entered code is logged and the dialog closes. With no
                        // dialog open, nothing is logged.
                        when (val dialogState = promocodeDialogStateFlow.value) {
                            is PromocodeDialogState.Data -> {
                                appEventsFeature.logEvent(
                                    AppEvent.Promocode.ApplyPromocodeSuccess(
                                        "c2c",
                                        dialogState.inputState.value.stringValue,
                                    ),
                                )
                                promocodeDialogStateFlow.value = PromocodeDialogState.None
                            }

                            is PromocodeDialogState.None -> Unit
                        }
                    }

                    ExchangeMessage.CoinsSwapped -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Every accountData emission with a non-null assignment date triggers a history recheck. There
     * is no distinctUntilChanged on the date, so other account changes run it again as well.
     */
    private fun observeAccountData() {
        viewModelScope.launch {
            authDataFeature.accountData
                .map { it.isParticipantOfRatesAbTestAssignedAt }
                .filterNotNull()
                .collect {
                    refreshFinishedTxInfo()
                }
        }
    }

    /**
     * Every new CalcState restarts or cancels the refresh timer. Collection runs on the dispatcher
     * returned by unconfinedDispatcher().
     */
    private fun observeAutoRefreshTimer() {
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            calcStateFlow.collect { calcState -> applyCalcState(calcState) }
        }
    }

    /**
     * A timer in the state restarts the countdown with its duration, and no timer cancels any
     * running countdown. For example, a state with duration 30000 schedules onRefresh after 30 s,
     * and if the next state before then has no timer, that refresh never fires.
     */
    private fun applyCalcState(calcState: CalcState) {
        calcState.autoRefreshTimer?.let { autoRefreshTimerState ->
            resetAutoRefreshTimer(autoRefreshTimerState.duration)
        } ?: cancelAutoRefresh()
    }

    /**
     * Wraps the text in a ShowInfoMessage event and sends it from a coroutine, because send
     * suspends.
     */
    private fun showInfoMessage(message: TextResource) {
        viewModelScope.launch {
            viewEventsChannel.send(
                CalculatorViewEvent.ShowInfoMessage(message = message),
            )
        }
    }

    /**
     * Same as showInfoMessage, but with a ShowSuccessMessage event.
     */
    private fun showSuccessMessage(message: TextResource) {
        viewModelScope.launch {
            viewEventsChannel.send(
                CalculatorViewEvent.ShowSuccessMessage(message = message),
            )
        }
    }

    /**
     * Cancel-then-launch keeps a single pending refresh. delay takes milliseconds, so refreshTime
     * is read as milliseconds. The StateFlow re-emits only changed values, so an unchanged state
     * does not restart the countdown.
     */
    private fun resetAutoRefreshTimer(refreshTime: Long) {
        autoRefreshJob?.cancel()
        autoRefreshJob = viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            delay(refreshTime)

            onRefresh()
        }
    }

    /**
     * Cancelling a finished job, an already cancelled job or no job at all has no effect.
     */
    private fun cancelAutoRefresh() {
        autoRefreshJob?.cancel()
    }

    /**
     * Without an assignment date, the check is skipped and the flag keeps its value. Otherwise it
     * asks history for transactions after that date that completed within the last 30 days,
     * inclusive at both ends, and stores the answer. For example, with "now" at day 100,
     * completions from day 70 through day 100 count.
     */
    private fun refreshFinishedTxInfo() {
        viewModelScope.launch {
            val assignedAt = authDataFeature.accountData.value.isParticipantOfRatesAbTestAssignedAt ?: return@launch
            val now = Date()
            // Subtracts a fixed 30 × 24 hours in milliseconds, not a calendar month.
            val monthAgo = now.time.minus(TimeUnit.DAYS.toMillis(30L)).let(::Date)
            val finishedTxsExist = historyDataFeature.loadHistory(
                afterExclusive = assignedAt,
                completedNotBeforeInclusive = monthAgo,
                completedNotAfterInclusive = now,
            )

            finishedNewRatesTxsFlow.value = finishedTxsExist
        }
    }

    /**
     * Null becomes "..." and whitespace is trimmed, so (" 1.2 ", null) gives ("1.2", "...").
     */
    private fun createAmountsViewState(
        fromAmount: String?,
        toAmount: String?,
    ): AmountsViewState = run {
        val placeholder = "..."

        AmountsViewState(
            fromAmount = fromAmount?.trim() ?: placeholder,
            toAmount = toAmount?.trim() ?: placeholder,
        )
    }

    /**
     * Builds the initial field text from a CalcState through createAmountsViewState, so null
     * amounts show "..." here too.
     */
    private fun AmountsViewState(calcState: CalcState): AmountsViewState = run {
        createAmountsViewState(calcState.fromAmount, calcState.toAmount)
    }

    /**
     * Formats to eight decimal places with the caller's rounding and shows "..." for null. Callers
     * pass FLOOR for the rate line and CEILING for fees.
     */
    private fun formatRate(
        value: BigDecimal?,
        roundingMode: RoundingMode,
    ): String = run {
        value?.formatMoney(
            roundingScale = 8,
            roundingMode = roundingMode,
            currencySign = null,
        ) ?: "..."
    }

    private fun buildBadRatesDetails(
        calcState: CalcState,
        amountsState: AmountsViewState,
        isLoggedIn: Boolean,
        areNotificationsEnabled: Boolean,
    ): BadRatesDetailsState = run {
        // Missing bonus estimates count as zero, so the sheet always builds, with a zero bonus in
        // its header. The USD part below uses BigDecimal's plain toString and is not rounded like
        // the coin amount.
        val bonusAmount = calcState.estimatedBonusAmountForUsualRate
            ?: BigDecimal.ZERO
        val bonusAmountUsd = calcState.estimatedBonusAmountForUsualRateUsd
            ?: BigDecimal.ZERO
        val bonusFormatted = bonusAmount.formatMoney(roundingScale = 6, roundingMode = RoundingMode.HALF_DOWN, currencySign = null,)
        val bonusCoin = calcState.toCoin.getUpperCaseCoin()
        val bonusCoinUsd = "$bonusAmountUsd"

        // The header reads like "+0.5 BTC (~1200 USD)", with non-breaking spaces before the coin
        // and before USD.
        val header = TextResource.fromRes(
            R.string.BadUsual_Deteriorated_BottomSheet_Title,
            "+" + bonusFormatted + nonBreakingSpace + bonusCoin + " " + "(~" + bonusCoinUsd + nonBreakingSpace + "USD)",
        )

        // Step completion follows the login and notification flows, so the steps change while the
        // sheet is open.
        val steps = listOf(
            BadRatesDetailsState.Step(
                text = R.string.BadUsual_Deteriorated_BottomSheet_Step_1.toTextResource(),
                isCompleted = isLoggedIn,
            ),
            BadRatesDetailsState.Step(
                text = R.string.BadUsual_Deteriorated_BottomSheet_Step_2.toTextResource(),
                isCompleted = areNotificationsEnabled,
            ),
        )

        // The amount is the "to" amount plus the bonus. If the field is not a number, for
        // example "..." or blank, the raw field text is shown instead.
        val bannerValue = amountsState.toAmount.toBigDecimalOrNull()?.let { toBigDecimal ->
            toBigDecimal.add(bonusAmount).formatMoney(roundingScale = 6, roundingMode = RoundingMode.HALF_DOWN, currencySign = null,)
        } ?: amountsState.toAmount

        // For example, toAmount "1.5" with a bonus of 0.25 gives "~1.75 BTC", while a field
        // holding "..." gives "~... BTC".
        val banner = TextResource.fromRes(
            R.string.BadUsual_Deteriorated_BottomSheet_Banner,
            "~" + bannerValue + nonBreakingSpace + calcState.toCoin.getUpperCaseCoin(),
        )

        // Logged-in users are asked to enable notifications and guests to get started, the same
        // split that onLoginOrEnableNotifications makes.
        val actionText = if (isLoggedIn) {
            R.string.Action_EnableNotifications.toTextResource()
        } else {
            R.string.Action_GetStarted.toTextResource()
        }

        BadRatesDetailsState(header, steps, banner, actionText)
    }

    /**
     * The checks run in order, and the first match wins. Not being in the rates test, or being in
     * a fixed mode, gives None. So does account info that is still loading. Otherwise ratesStatus
     * picks the banner. For example, a test participant on Float with Vip status who is VIP sees
     * Vip, and the same user on FixedFrom sees None.
     */
    private fun buildRateBannerState(
        accountData: AccountData,
        accountInfoState: AccountInfoState,
        calcState: CalcState,
        discountState: ExchangeDiscountState,
        hasFinishedNewRatesTxs: Boolean,
        isUsualAwaitingRateBannerClosed: Boolean,
    ): RateBannerState = run {
        when {
            !accountData.isParticipantOfRatesAbTest -> RateBannerState.None
            calcState.rateMode.isFixedRate -> RateBannerState.None
            else -> {
                when (accountInfoState) {
                    AccountInfoState.Idle -> {
                        when (accountData.ratesStatus) {
                            RatesStatus.Bad -> {
                                val bonusAmount = calcState.estimatedBonusAmountForUsualRate
                                val bonusAmountUsd = calcState.estimatedBonusAmountForUsualRateUsd

                                // Bad needs both bonus estimates. If either is missing, the banner
                                // is hidden rather than showing a partial text.
                                if (bonusAmount != null && bonusAmountUsd != null) {
                                    val bonusFormatted = bonusAmount.formatMoney(
                                        roundingScale = 6,
                                        roundingMode = RoundingMode.HALF_DOWN,
                                        currencySign = null,
                                    )
                                    val bonusCoin = calcState.toCoin.getUpperCaseCoin()
                                    val bonusCoinUsd = "$bonusAmountUsd"

                                    RateBannerState.Bad(
                                        bonusAmount = "+" + bonusFormatted + nonBreakingSpace + bonusCoin + " " + "(~" + bonusCoinUsd + nonBreakingSpace + "USD)",
                                    )
                                } else {
                                    RateBannerState.None
                                }
                            }

                            RatesStatus.Usual -> {
                                // Once a finished transaction exists, the user sees the awaiting
                                // banner until closing it. Before that, the user sees the Usual
                                // banner.
                                if (hasFinishedNewRatesTxs) {
                                    if (isUsualAwaitingRateBannerClosed) RateBannerState.None
                                    else RateBannerState.UsualAwaiting
                                } else {
                                    // hasDiscount ends up true exactly when a promocode is applied
                                    // or the discount state is Known. For example, an applied code
                                    // with no known discount gives Usual(hasDiscount = true).
                                    val hasActivePromos = calcState.promocodeStatus !is PromocodeStatus.Applied &&
                                            discountState !is ExchangeDiscountState.Known

                                    RateBannerState.Usual(
                                        hasDiscount = !hasActivePromos,
                                    )
                                }
                            }

                            RatesStatus.Vip -> {
                                // The account must also report VIP; otherwise no banner is shown.
                                if (accountData.isVip()) RateBannerState.Vip
                                else RateBannerState.None
                            }

                            else -> RateBannerState.None
                        }
                    }

                    AccountInfoState.Loading -> {
                        RateBannerState.None
                    }
                }
            }
        }
    }

    /**
     * Builds every section from its arguments, params, the dark-theme flag and the clock. It runs
     * for the initial value and on every combine emission, so each call recomputes the whole
     * state.
     */
    private fun buildViewState(
        calcState: CalcState,
        discountState: ExchangeDiscountState,
        referAFriendState: ReferAFriendState,
        remoteConfigC2CPromocodesEnabled: Boolean,
        accountInfoState: AccountInfoState,
        accountData: AccountData,
        hasFinishedNewRatesTxs: Boolean,
        isUsualAwaitingRateBannerClosed: Boolean,
        shouldSafepalUiShouldBeShown: Boolean,
        safepalPromoState: SafepalPromoState,
        safepalConfigState: SafepalPromoConfigState,
    ): CalculatorViewState = run {
        CalculatorViewState(
            showBackButton = params.showBackButton,
            isReferAFriendAvailable =
                referAFriendState.referralLinkState is ReferralLinkState.Available,
            fromState = ExchangeAmountState(
                amountState = AmountState(
                    label = R.string.Exchange_Label_YouSend.toTextResource(),
                    visualTransformation = VisualTransformation.None,
                ),
                currencyState = CurrencyState(
                    fullName = calcState.fromCoin.fullName.toTextResource(),
                    ticker = calcState.fromCoin.getUpperCaseCoin().toTextResource(),
                    network = calcState.fromCoin.network,
                    imageUrl = calcState.fromCoin.iconUrl,
                    primaryColorNetwork = calcState.fromCoin.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                    secondaryColorNetwork = calcState.fromCoin.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
                ),
                error = when {
                    // In FixedTo, the limit error belongs to the "to" field, so the "from" field
                    // shows none. In other modes, Max or Min appear here with their fixValue.
                    calcState.rateMode == RateMode.FixedTo -> {
                        null
                    }

                    calcState.error is CalculateError.Max -> {
                        AmountError.Max((calcState.error as CalculateError.Max).fixValue)
                    }

                    calcState.error is CalculateError.Min -> {
                        AmountError.Min((calcState.error as CalculateError.Min).fixValue)
                    }

                    else -> {
                        null
                    }
                },
            ),
            infoState = when {
                // Loading takes priority, so an old error is hidden while a new calculation runs.
                // With no error, the rate line is shown.
                calcState.isLoading -> {
                    InfoState.Loading
                }

                calcState.error == null -> {
                    val isFloat = calcState.rateMode == RateMode.Float
                    // Float rates are approximate and get "≈"; fixed modes show "=".
                    val rateSign = if (isFloat) "≈" else "="
                    val rate = formatRate(
                        value = calcState.rateValue,
                        roundingMode = RoundingMode.FLOOR,
                    )
                    val autoRefreshTimer = calcState.autoRefreshTimer
                    val fromCoin = calcState.fromCoin.ticker.uppercase()
                    val toCoin = calcState.toCoin.ticker.uppercase()

                    // For example, fromCoin "btc", toCoin "eth" and rate 15.12345678 in Float give
                    // "1 BTC ≈ 15.12345678 ETH". The tickers here use uppercase(), while the
                    // currency labels use getUpperCaseCoin().
                    InfoState.Rate(
                        value = "1 $fromCoin $rateSign $rate $toCoin",
                        timerState = if (isFloat || autoRefreshTimer == null) {
                            null
                        } else {
                            TimerState(
                                duration = autoRefreshTimer.duration,
                                startedAt = autoRefreshTimer.startTime,
                            )
                        },
                        swapButtonState = if (calcState.isExchangeAvailable) ButtonState.IDLE else ButtonState.DISABLED,
                    )
                }

                calcState.error is CalculateError.UnsupportedPair -> {
                    InfoState.Error.UnsupportedPair
                }

                calcState.error is CalculateError.UnsupportedCountryOrRegion -> {
                    InfoState.Error.UnsupportedCountryOrRegion
                }

                else -> {
                    InfoState.None
                }
            },
            toState = ExchangeAmountState(
                amountState = AmountState(
                    label = R.string.Exchange_Label_YouGet.toTextResource(),
                    visualTransformation = when {
                        // The "≈" prefix is drawn by a visual transformation, so the field value
                        // stays a plain number. It appears only in Float, once a "to" amount
                        // exists.
                        calcState.rateMode == RateMode.Float && calcState.toAmount != null -> LeadingSymbolVisualTransformation(
                            symbol = "≈".first(),
                        )
                        else -> VisualTransformation.None
                    },
                    additionalInfoText = when {
                        // The old "to" amount shows only in Float with a welcome bonus or a
                        // displayed discount amount. While loading or on error, it shows "..."
                        // instead, and the line-through applies only to a settled value.
                        calcState.rateMode.isFixedRate -> null
                        !discountState.isWelcomeBonus() && !discountState.hasDisplayedAmount() -> null
                        !calcState.isLoading && calcState.error == null -> calcState.toAmountOld
                        else -> "..."
                    },
                    additionalInfoTextDecoration = if (!calcState.isLoading && calcState.error == null) TextDecoration.LineThrough else TextDecoration.None,
                    isEnabled = calcState.isToAmountEditable,
                ),
                currencyState = CurrencyState(
                    fullName = calcState.toCoin.fullName.toTextResource(),
                    ticker = calcState.toCoin.getUpperCaseCoin().toTextResource(),
                    network = calcState.toCoin.network,
                    imageUrl = calcState.toCoin.iconUrl,
                    primaryColorNetwork = calcState.toCoin.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                    secondaryColorNetwork = calcState.toCoin.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
                ),
                error = if (calcState.rateMode == RateMode.FixedTo) {
                    // Mirrors the "from" side: only FixedTo puts Max or Min on this field.
                    when {
                        calcState.error is CalculateError.Max -> AmountError.Max(
                            (calcState.error as CalculateError.Max).fixValue,
                        )

                        calcState.error is CalculateError.Min -> AmountError.Min(
                            (calcState.error as CalculateError.Min).fixValue,
                        )

                        else -> null
                    }
                } else {
                    null
                },
            ),
            fromNotification = calcState.fromNotification?.toTextResource(),
            toNotification = calcState.toNotification?.toTextResource(),
            feesFullInfoState = run {
                val isFloat = calcState.rateMode == RateMode.Float
                // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would
                // not equal 0. A null fee compares as null and counts as non-zero. Zero fees count
                // only in Float.
                val isZeroFees = calcState.fee?.compareTo(BigDecimal.ZERO) == 0 && isFloat
                val isZeroNetworkFee = calcState.networkFee?.compareTo(BigDecimal.ZERO) == 0 && isFloat
                val rateRoundingFiat = RoundingMode.CEILING
                // VIP styling needs test participation, VIP status and a Float rate together.
                val isParticipantOfRatesAbTestAndVip =
                    accountData.isParticipantOfRatesAbTest && accountData.isVip() && !calcState.rateMode.isFixedRate
                // Test participants get a clickable fees block, and everyone else gets an
                // expandable one.
                val feesInfoMode = if (accountData.isParticipantOfRatesAbTest) {
                    FeesInfoState.Mode.CLICKABLE
                } else {
                    FeesInfoState.Mode.EXPANDABLE
                }

                // The VIP status label also shows when isSupportVipActive() holds, in any rate
                // mode.
                FeesFullInfoState(
                    serviceFeeLabelViewState = when {
                        // For VIP users, the label gets the VIP expiry in epoch seconds, or 0 when
                        // the expiry is past or unknown. For example, an expiry 5_000_000 ms after
                        // the epoch that is still ahead gives 5_000.
                        isZeroFees && isParticipantOfRatesAbTestAndVip ->
                            accountData.vipExpiresAt?.time?.let { vipExpiresAt ->
                                ServiceFeeLabelViewState.Data(if (vipExpiresAt > System.currentTimeMillis()) vipExpiresAt.div(1000L) else 0L)
                            } ?: ServiceFeeLabelViewState.Data(0L)

                        // A discount ends at activatedAtMs plus durationMs, in milliseconds. The
                        // label gets that end moment in epoch seconds, or 0 once it is past.
                        isZeroFees && discountState is ExchangeDiscountState.Known -> {
                            val timeUntilExpiresSeconds = discountState.discount
                                .run {
                                    activatedAtMs + durationMs
                                }
                                .let { finishingTime ->
                                    val nowMilliseconds = System.currentTimeMillis()

                                    // For example, activatedAtMs 1_000_000 and durationMs
                                    // 3_600_000 end at 4_600_000 ms. Before that moment the label
                                    // gets 4_600, and after it 0.
                                    return@let if (finishingTime > nowMilliseconds) finishingTime / 1000 else 0L
                                }

                            ServiceFeeLabelViewState.Data(timeUntilExpiresSeconds)
                        }

                        // Any other zero-fee case gets 0, the same value as an expired discount.
                        isZeroFees ->
                            ServiceFeeLabelViewState.Data(0L)

                        else -> ServiceFeeLabelViewState.None
                    },
                    networkFeeLabelViewState = when {
                        // The network fee label shows only when the network fee is zero in Float.
                        isZeroNetworkFee -> NetworkFeeLabelViewState.Data
                        else -> NetworkFeeLabelViewState.None
                    },
                    feesInfoState = when (calcState.rateMode) {
                        // Float picks its content by discount: a displayed amount first, then a
                        // welcome bonus, otherwise the fee breakdown.
                        RateMode.Float -> when {
                            discountState.hasDisplayedAmount() -> {
                                val amount = discountState.displayedAmount

                                // The description shows "$" plus the amount cut to whole units, so
                                // 25.9 gives "$25", or 0 when the amount is null. The period
                                // divides durationMs by 24, 60, 60 and 1000, flooring to whole
                                // days: 172_800_000 ms gives 2. A null duration gives 0.
                                FeesInfoState(
                                    mode = feesInfoMode,
                                    title = R.string.Calculator_WelcomeBonusIsLive_Title.toTextResource(),
                                    description = TextResource.fromRes(
                                        R.string.Calculator_BonusIsActive_Amount_Template,
                                        if (amount != null) "$${amount.toInt()}" else 0,
                                    ),
                                    exchangeFee = TextResource.fromRes(
                                        R.string.Calculator_BonusISActive_Period_Template,
                                        discountState.durationMs?.div(24L)?.div(60L)?.div(60L)?.div(1000L) ?: 0L,
                                    ),
                                    networkFee = null,
                                    idleBackgroundColorId = R.color.green_100,
                                    pressedBackgroundColorId = R.color.green_200,
                                )
                            }

                            discountState.isWelcomeBonus() -> {
                                FeesInfoState(
                                    mode = feesInfoMode,
                                    title = R.string.Calculator_WelcomeBonusIsLive_Title.toTextResource(),
                                    description = R.string.Calculator_WelcomeBonusIsLive_Description.toTextResource(),
                                    exchangeFee = null,
                                    networkFee = null,
                                    idleBackgroundColorId = R.color.green_100,
                                    pressedBackgroundColorId = R.color.green_200,
                                )
                            }

                            else -> {
                                // Both fee texts use the toCoin ticker and show "???" while the
                                // store reports an error. Otherwise they are rounded up to eight
                                // places, and a null fee shows "...".
                                val ticker = calcState.toCoin.getUpperCaseCoin()
                                val fees = when {
                                    calcState.error != null -> "???"
                                    else -> formatRate(
                                        value = calcState.fee,
                                        roundingMode = rateRoundingFiat,
                                    )
                                }
                                val networkFee = when {
                                    calcState.error != null -> "???"
                                    else -> formatRate(
                                        value = calcState.networkFee,
                                        roundingMode = rateRoundingFiat,
                                    )
                                }

                                // Both fee lines are null while loading, so no fees are shown for
                                // a calculation in progress. A zero service fee switches both the
                                // description and the exchange-fee string.
                                FeesInfoState(
                                    mode = feesInfoMode,
                                    title = R.string.Calculator_AllFeesIncluded_Title.toTextResource(),
                                    description = when {
                                        isZeroFees ->
                                            R.string.Calculator_AllFeesIncluded_Float_ServiceDiscount_Description.toTextResource()

                                        else ->
                                            R.string.Calculator_AllFeesIncluded_Float_Description.toTextResource()
                                    },
                                    exchangeFee = if (calcState.isLoading) null else TextResource.fromRes(
                                        if (isZeroFees) {
                                            R.string.Calculator_AllFeesIncluded_Float_ServiceFee
                                        } else {
                                            R.string.Calculator_AllFeesIncluded_Float_ExchangeFee
                                        },
                                        fees,
                                        ticker,
                                    ),
                                    networkFee = if (calcState.isLoading) null else TextResource.fromRes(
                                        R.string.Calculator_AllFeesIncluded_Float_NetworkFee,
                                        networkFee,
                                        ticker,
                                    ),
                                    idleBackgroundColorId = R.color.black_100,
                                    pressedBackgroundColorId = R.color.black_300,
                                )
                            }
                        }

                        // Fixed modes show no fee lines, only the fixed description with a
                        // constant name argument.
                        RateMode.FixedFrom -> {
                            FeesInfoState(
                                mode = feesInfoMode,
                                title = R.string.Calculator_AllFeesIncluded_Title.toTextResource(),
                                description = TextResource.fromRes(
                                    R.string.Calculator_AllFeesIncluded_Fixed_Description,
                                    "ExampleSwap",
                                ),
                                exchangeFee = null,
                                networkFee = null,
                                idleBackgroundColorId = R.color.black_100,
                                pressedBackgroundColorId = R.color.black_300,
                            )
                        }

                        // Builds the same state as FixedFrom.
                        RateMode.FixedTo -> {
                            FeesInfoState(
                                mode = feesInfoMode,
                                title = R.string.Calculator_AllFeesIncluded_Title.toTextResource(),
                                description = TextResource.fromRes(
                                    R.string.Calculator_AllFeesIncluded_Fixed_Description,
                                    "ExampleSwap",
                                ),
                                exchangeFee = null,
                                networkFee = null,
                                idleBackgroundColorId = R.color.black_100,
                                pressedBackgroundColorId = R.color.black_300,
                            )
                        }
                    },
                    showVipStatusLabel = isParticipantOfRatesAbTestAndVip || accountData.isSupportVipActive(),
                )
            },
            floatingModeButtonState = when (calcState.rateMode) {
                // Float marks this button as chosen, and either fixed mode leaves it idle.
                RateMode.Float -> RateModeButtonState.Chosen
                RateMode.FixedFrom -> RateModeButtonState.Idle
                RateMode.FixedTo -> RateModeButtonState.Idle
            },
            fixedModeButtonState = when {
                // When fixed mode is not supported, the button is disabled even while a fixed mode
                // is current, because this check comes first.
                !calcState.isFixedRateModeSupport -> RateModeButtonState.Disabled
                calcState.rateMode == RateMode.Float -> RateModeButtonState.Idle
                else -> RateModeButtonState.Chosen
            },
            continueButtonState = if (calcState.isReadyToCalculate) ButtonState.IDLE else ButtonState.DISABLED,
            rateBannerState = buildRateBannerState(
                accountData = accountData,
                accountInfoState = accountInfoState,
                calcState = calcState,
                discountState = discountState,
                hasFinishedNewRatesTxs = hasFinishedNewRatesTxs,
                isUsualAwaitingRateBannerClosed = isUsualAwaitingRateBannerClosed,
            ),
            promocodeState = when {
                // The first match wins: disabled remote config, a displayed discount amount, a
                // welcome bonus or a fixed mode hides the widget. An applied code shows Applied,
                // and otherwise the widget is Active.
                !remoteConfigC2CPromocodesEnabled -> PromocodesWidgetState.None
                discountState.hasDisplayedAmount() -> PromocodesWidgetState.None
                discountState.isWelcomeBonus() -> PromocodesWidgetState.None
                calcState.rateMode.isFixedRate -> PromocodesWidgetState.None
                calcState.promocodeStatus is PromocodeStatus.Applied -> PromocodesWidgetState.Applied
                else -> PromocodesWidgetState.Active
            },
            showSafepalLabel =
                shouldSafepalUiShouldBeShown &&
                        safepalPromoState.participationState == PromoParticipationState.Participant,
            safepalLabelText = safepalConfigState.calculatorBannerBody,
        )
    }
}
