/*
 * Shows the finished state of the one exchange transaction named by the injected transaction id,
 * and turns taps on that screen into clipboard, navigation and analytics calls. The view state is
 * rebuilt when the processing state, the feedback form state, the theme or either remote promo
 * setting emits. It is kept hot in viewModelScope from construction, starting from a value built
 * at once from the flows' current values. Finished float and finished fixed transactions become
 * Data; other transactions, and processing states without data, become NotSupported. Click
 * handlers read the latest processing state directly, and one-shot messages leave through the
 * events flow.
 */
package com.jalveno.app.features.processing.ui.finished

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.badges.Badge
import com.jalveno.app.features.processing.domain.inputHashUrl
import com.jalveno.app.features.processing.domain.outputHashUrl
import com.jalveno.app.features.processing.ui.flow.TransactionIdName
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import com.jalveno.app.sdk.api.processing.entity.getTransaction
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.valsarex.system.navigation.FlowRouter
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The transactionId, bound through the TransactionIdName qualifier, is the one value that ties
 * this screen to a transaction; it also keys the feedback feature below.
 */
internal class FinishedViewModel @Inject constructor(
    feedbackFeatureFactory: FeedbackFeatureFactory,
    remoteConfigFeature: RemoteConfigFeature,
    private val router: FlowRouter,
    private val clipboard: ClipboardFeature,
    private val processing: ProcessingFeature,
    private val appEvents: AppEventsFeature,
    private val resourceReader: ResourceReader,
    private val exchangeFlow: UiExchangeFlowFeature,
    private val navigationTabs: UiNavigationTabsFeature,
    private val startupPermissions: UiStartupPermissionsFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    @TransactionIdName
    private val transactionId: String,
    private val customTabs: UiCustomTabsFeature,
    private val themes: ThemesFeature,
    private val activityContextHolder: ActivityContextHolder
) : ViewModel() {

    /**
     * The transaction id goes to the factory twice: as the first argument and inside
     * FeedbackParams.
     */
    private val feedback: FeedbackFeature = feedbackFeatureFactory.create(
        transactionId,
        FeedbackParams(transactionId = transactionId)
    )

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below the feedback property; above it, feedback would still be unset when refresh is called.
     */
    init {
        feedback.refresh()
    }

    /**
     * Built with default arguments, so there is no replay and no extra buffer: emit suspends until
     * current collectors take the event. An event emitted while nothing collects is lost.
     */
    private val eventFlow = MutableSharedFlow<FinishedViewEvent>()
    val events: SharedFlow<FinishedViewEvent> = eventFlow

    /**
     * combine emits only after all five sources have emitted once, and then again on each later
     * emission. The theme value itself is ignored; its emission only forces a rebuild, because the
     * builders read colours through themes.isDarkThemeEnabled(). Mapping feedback to formState
     * with distinctUntilChanged keeps other feedback changes from rebuilding the state. Until
     * combine first emits, collectors see the initialValue, built synchronously from each source's
     * current value.
     */
    val viewState: StateFlow<FinishedViewState> = combine(
        processing.state,
        feedback.state.map { it.formState }.distinctUntilChanged(),
        themes.observeCurrentTheme(),
        remoteConfigFeature.safepalV3Enabled,
        remoteConfigFeature.safepalPromoConfig
    ) { processingState, feedbackFormState, _, isSafepalPromoV3Enabled, safepalConfigState ->
        buildViewState(processingState, isSafepalPromoV3Enabled as Boolean, safepalConfigState as SafepalPromoConfigState).also {
            // Runs inside the combine transform after each state is built, so the emission waits
            // until it returns.
            onStateChanged(processingState, feedbackFormState)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = buildViewState(
            processingState = processing.state.value,
            isSafepalPromoV3Enabled = remoteConfigFeature.safepalV3Enabled.value as Boolean,
            safepalConfigState = remoteConfigFeature.safepalPromoConfig.value as SafepalPromoConfigState
        )
    )

    /**
     * Receives the same processing and feedback form states that produced the latest view state.
     */
    private suspend fun onStateChanged(
        processingState: ProcessingState,
        feedbackFormState: FeedbackFormState
    ) {
    }

    /**
     * Only the three data-carrying processing states yield a transaction. For example, a
     * DataAndRefreshing state shows its transaction while a refresh runs, and any state without
     * data gives NotSupported.
     */
    private fun buildViewState(
        processingState: ProcessingState,
        isSafepalPromoV3Enabled: Boolean,
        safepalConfigState: SafepalPromoConfigState
    ): FinishedViewState {
        val transaction = when {
            processingState is ProcessingState.Data -> {
                processingState.data.transaction
            }
            processingState is ProcessingState.DataAndRefreshing -> {
                processingState.data.transaction
            }
            processingState is ProcessingState.DataAndRefreshError -> {
                processingState.data.transaction
            }
            else -> {
                null
            }
        }
        return if (transaction != null) {
            // Only the label description is taken from the promo config; it becomes the giveaway
            // badge text.
            toViewState(transaction, isSafepalPromoV3Enabled, safepalConfigState.labelDescription)
        } else {
            FinishedViewState.NotSupported
        }
    }

    /**
     * Builds the float screen, the only variant with badges and fee rows. Badges are added in a
     * fixed order: giveaway, better rate, fast transaction, fee discount. Each appears only when
     * its transaction flag is set.
     */
    private fun buildFloatData(
        transaction: Transaction.Float.Finished,
        isSafepalPromoV3Enabled: Boolean,
        safepalBadgeDescription: String
    ): FinishedViewState.Data {
        val currencyFrom = transaction.currencyFrom.getUpperCaseCoin()
        val currencyTo = transaction.currencyTo.getUpperCaseCoin()

        val badges = buildList {
            // The giveaway badge also needs the remote flag, so a transaction flagged for it shows
            // nothing while the flag is off.
            if (transaction.giveawayBadge && isSafepalPromoV3Enabled) {
                add(Badge.SafepalJoinedGiveaway(description = safepalBadgeDescription))
            }

            // Copied to a local val so the null check below smart-casts it for the template
            // arguments.
            val betterToCurrencyRateBadge = transaction.betterToCurrencyRateBadge
            if (betterToCurrencyRateBadge != null) {
                add(
                    Badge.BetterToCurrencyRateBadge(
                        description = activityContextHolder.activityContext.getString(
                            R.string.Badge_Extra_Gain_Template,
                            try {
                                // If the value cannot be parsed as a BigDecimal, the catch shows
                                // it unformatted instead of dropping the badge. For example, a
                                // number is passed through formatMoney, while non-numeric text
                                // appears as it is.
                                betterToCurrencyRateBadge.toBigDecimal().formatMoney()
                            } catch (e: Exception) {
                                betterToCurrencyRateBadge
                            },
                            currencyTo
                        )
                    )
                )
            }
            if (transaction.fastTransactionBadge) {
                add(Badge.FastTransactionBadge)
            }
            if (transaction.feeDiscountBadge) {
                add(Badge.FeeDiscountBadge)
            }
        }.toImmutableList()

        // Amounts are the values' toString followed by the coin code from getUpperCaseCoin. For
        // example, if currencyFrom gives "BTC", currencyTo gives "ETH" and the rate is 15.2,
        // rateString is "1 BTC = 15.2 ETH". Network colours are read from the current theme at
        // build time.
        return FinishedViewState.Data(
            id = transaction.id,
            typeTextResource = R.string.Processing_TransactionType_Float.toTextResource(),
            amountFromString = "${transaction.amountFrom} $currencyFrom",
            amountToString = "${transaction.amountTo} $currencyTo",
            networkFrom = transaction.currencyFrom.network,
            primaryColorNetworkFrom = transaction.currencyFrom.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkFrom = transaction.currencyFrom.getInvertedNetworkColor(themes.isDarkThemeEnabled()),
            networkTo = transaction.currencyTo.network,
            primaryColorNetworkTo = transaction.currencyTo.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkTo = transaction.currencyTo.getInvertedNetworkColor(themes.isDarkThemeEnabled()),
            rateString = "1 $currencyFrom = ${transaction.rate} $currencyTo",
            exchangeFeeSubtitleId = if (transaction.fee?.compareTo(BigDecimal.ZERO) == 0) {
                // compareTo ignores scale, so any zero fee, such as 0.00, picks this label.
                R.string.TransactionDetails_ServiceFee_Subtitle
            } else {
                // A null fee makes the safe call return null, which is not 0, so it lands here
                // together with every nonzero fee.
                R.string.TransactionDetails_ExchangeFee_Subtitle
            },
            exchangeFeeString = "${transaction.fee} $currencyTo",
            networkFeeString = "${transaction.networkFee} $currencyTo",
            destinationAddressState = TransactionAddressState(
                coin = currencyTo,
                address = transaction.destAddress.address,
                addressExtraIdName = transaction.destAddress.extraIdName,
                addressExtraId = transaction.destAddress.extraId,
                network = transaction.currencyTo.network,
                primaryColorNetwork = transaction.currencyTo.getNetworkColor(themes.isDarkThemeEnabled()),
                secondaryColorNetwork = transaction.currencyTo.getInvertedNetworkColor(themes.isDarkThemeEnabled())
            ),
            moneyReceivingTimeString = DateResource.fromDate(transaction.moneyReceivedAt),
            moneySendingTimeString = DateResource.fromDate(transaction.moneySentAt),
            badges = badges
        )
    }

    /**
     * Builds the fixed-rate screen. It differs from the float one in three ways: badges is not
     * passed, both fee strings are null, and the fee subtitle is always the exchange label.
     */
    private fun buildFixedData(transaction: Transaction.Fixed.Finished): FinishedViewState.Data {
        val currencyFrom = transaction.currencyFrom.getUpperCaseCoin()
        val currencyTo = transaction.currencyTo.getUpperCaseCoin()

        return FinishedViewState.Data(
            id = transaction.id,
            typeTextResource = R.string.Processing_TransactionType_Fixed.toTextResource(),
            amountFromString = "${transaction.amountFrom} $currencyFrom",
            amountToString = "${transaction.amountTo} $currencyTo",
            networkFrom = transaction.currencyFrom.network,
            primaryColorNetworkFrom = transaction.currencyFrom.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkFrom = transaction.currencyFrom.getInvertedNetworkColor(themes.isDarkThemeEnabled()),
            networkTo = transaction.currencyTo.network,
            primaryColorNetworkTo = transaction.currencyTo.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkTo = transaction.currencyTo.getInvertedNetworkColor(themes.isDarkThemeEnabled()),
            rateString = "1 $currencyFrom = ${transaction.rate} $currencyTo",
            exchangeFeeSubtitleId = R.string.TransactionDetails_ExchangeFee_Subtitle,
            exchangeFeeString = null,
            networkFeeString = null,
            destinationAddressState = TransactionAddressState(
                coin = currencyTo,
                address = transaction.destAddress.address,
                addressExtraIdName = transaction.destAddress.extraIdName,
                addressExtraId = transaction.destAddress.extraId,
                network = transaction.currencyTo.network,
                primaryColorNetwork = transaction.currencyTo.getNetworkColor(themes.isDarkThemeEnabled()),
                secondaryColorNetwork = transaction.currencyTo.getInvertedNetworkColor(themes.isDarkThemeEnabled())
            ),
            moneyReceivingTimeString = DateResource.fromDate(transaction.moneyReceivedAt),
            moneySendingTimeString = DateResource.fromDate(transaction.moneySentAt)
        )
    }

    /**
     * Only finished float and finished fixed transactions are shown. A transaction of any other
     * subtype, even one inside a Data processing state, gives NotSupported.
     */
    private fun toViewState(
        transaction: Transaction,
        isSafepalPromoV3Enabled: Boolean,
        safepalBadgeDescription: String
    ): FinishedViewState {
        return when (transaction) {
            is Transaction.Float.Finished -> {
                buildFloatData(
                    transaction,
                    isSafepalPromoV3Enabled,
                    safepalBadgeDescription
                )
            }
            is Transaction.Fixed.Finished -> {
                buildFixedData(transaction)
            }
            else -> {
                FinishedViewState.NotSupported
            }
        }
    }

    /**
     * Opens the URL in a custom-tabs screen, pushed through this flow's router, with Share as its
     * action button.
     */
    private fun openUrl(url: String) {
        router.navigateTo(
            customTabs.getActivityScreen(
                CustomTabsParams(
                    url = url,
                    actionButtonMode = ActionButtonMode.Share
                )
            )
        )
    }

    /**
     * Reads the processing state at click time, not the built view state. The event is logged only
     * when that state carries a transaction. Callers pass "input" or "output" as the type.
     */
    private fun logHashClick(type: String) {
        when (val state = processing.state.value) {
            is ProcessingState.Data -> {
                appEvents.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(state.data.transaction, type)
                )
            }
            is ProcessingState.DataAndRefreshing -> {
                appEvents.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(state.data.transaction, type)
                )
            }
            is ProcessingState.DataAndRefreshError -> {
                appEvents.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(state.data.transaction, type)
                )
            }
            else -> {}
        }
    }

    /**
     * Follows the same three-state rule as logHashClick; the copied element is always recorded as
     * "transaction id".
     */
    private fun logElementCopy() {
        when (val state = processing.state.value) {
            is ProcessingState.Data -> {
                appEvents.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, "transaction id")
                )
            }
            is ProcessingState.DataAndRefreshing -> {
                appEvents.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, "transaction id")
                )
            }
            is ProcessingState.DataAndRefreshError -> {
                appEvents.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, "transaction id")
                )
            }
            else -> {}
        }
    }

    /**
     * Only logs an analytics event; it does not change state.
     */
    fun onTooltipClick() {
        appEvents.logEvent(AppEvent.Badges.TooltipClick)
    }

    /**
     * Nothing happens when there is no transaction or it has no id. Otherwise the id is copied and
     * logged, and then the confirmation is emitted in a coroutine, because emit suspends. The
     * message joins the two resource strings with one space, giving the label followed by the
     * copied word.
     */
    fun onCopyTransactionId() {
        processing.state.value.getTransaction()?.id?.let {
            clipboard.copyText(it)
            logElementCopy()

            viewModelScope.launch {
                eventFlow.emit(
                    FinishedViewEvent.ShowSuccessMessage(
                        message = "${resourceReader.getString(R.string.Processing_TransactionId)} ${resourceReader.getString(R.string.Copied)}".toTextResource()
                    )
                )
            }
        }
    }

    /**
     * Prefills the exchange calculator with the source coin, source amount and target coin of a
     * finished fixed or float transaction; in every other case all three are null. Both finished
     * branches build the same params.
     */
    fun onExchangeClick() {
        val params = processing.state.value.getTransaction()?.let {
            when (it) {
                is Transaction.Fixed.Finished -> {
                    ExchangeCalculatorParams(null, null, null).copy(
                        fromCoin = it.currencyFrom,
                        fromAmount = it.amountFrom,
                        toCoin = it.currencyTo
                    )
                }

                is Transaction.Float.Finished -> {
                    ExchangeCalculatorParams(null, null, null).copy(
                        fromCoin = it.currencyFrom,
                        fromAmount = it.amountFrom,
                        toCoin = it.currencyTo
                    )
                }
                else -> ExchangeCalculatorParams(null, null, null)
            }
        } ?: ExchangeCalculatorParams(null, null, null)
        // The "main" key here must match the one passed to getFlowRouter below, so both calls
        // reach the same exchange flow.
        exchangeFeatureFactory.getOrCreate("main", params)
        // Switches to the exchange tab before the flow's back stack is reset, with APP_NAVIGATION
        // as the cause.
        navigationTabs.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
        // The ?. skips backTo(null) when no router is registered under "main".
        exchangeFlow.getFlowRouter("main")?.backTo(null)
    }

    /**
     * Emitted in a coroutine, because emit suspends; if nothing is collecting, the message is
     * dropped.
     */
    fun onPositiveFeedbackLeft() {
        viewModelScope.launch {
            eventFlow.emit(
                FinishedViewEvent.ShowSuccessMessage(
                    message = R.string.Feedback_Thanks_Message.toTextResource()
                )
            )
        }
    }

    /**
     * Pairs with onScreenShown: the startup permissions feature is told when this screen closes.
     */
    fun onCloseClick() {
        startupPermissions.onProcessingFinishedClosed()
    }

    /**
     * Logs the screen view and then tells the startup permissions feature that the finished screen
     * is visible.
     */
    fun onScreenShown() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.PROCESSING_FINISHED))
        startupPermissions.onProcessingFinishedShown()
    }

    /**
     * Acts only when the transaction has an input hash URL. The click is logged before the page
     * opens.
     */
    fun onInputAddressClick() {
        processing.state.value.getTransaction()?.inputHashUrl?.let {
            logHashClick("input")
            openUrl(it)
        }
    }

    /**
     * Same as the input case, but for the output hash URL, logged as "output".
     */
    fun onOutputAddressClick() {
        processing.state.value.getTransaction()?.outputHashUrl?.let {
            logHashClick("output")
            openUrl(it)
        }
    }
}
