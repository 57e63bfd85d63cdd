/*
 * Turns the shared processing state into screen state for a refunded transaction, and handles the
 * screen's actions. uiState is recomputed whenever the processing state or the theme emits. Only
 * states that carry data, and whose transaction is a float or fixed refund, become Data;
 * everything else becomes NotSupported. The action methods read processingFeature.state.value when
 * they are called rather than uiState, so they act on the newest transaction. Copying emits a
 * one-shot TransactionCopied event, hash links open in a custom tab through the router, and
 * openExchange seeds the "main" exchange calculator before switching tabs.
 */
package com.jalveno.app.features.processing.ui.refunded

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.processing.domain.inputHashUrl
import com.jalveno.app.features.processing.domain.outputHashUrl
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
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
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class RefundedViewModel @Inject constructor(
    private val router: FlowRouter,
    private val clipboardFeature: ClipboardFeature,
    private val processingFeature: ProcessingFeature,
    private val appEventsFeature: AppEventsFeature,
    private val uiExchangeFlowFeature: UiExchangeFlowFeature,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    private val uiCustomTabsFeature: UiCustomTabsFeature,
    private val themesFeature: ThemesFeature,
) : ViewModel() {

    /**
     * The lambda ignores the theme value. Combining with it only forces a remap, so the network
     * colours, which are read through isDarkThemeEnabled during mapping, follow theme changes.
     * Eagerly starts collecting when the view model is created. The initial value is mapped at
     * once from the current state, so the first collector sees real data instead of a placeholder.
     */
    val uiState: StateFlow<RefundedViewState> =
        combine(
            processingFeature.state,
            themesFeature.observeCurrentTheme(),
        ) { state, _ ->
            mapProcessingState(state)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = mapProcessingState(processingFeature.state.value),
        )

    /**
     * This flow has no replay and no buffer, so an event reaches only the collectors active when
     * it is emitted and is dropped if there are none. emit can suspend until collectors receive
     * it, which is why copyTransactionId launches it in a coroutine.
     */
    private val mutableEvents = MutableSharedFlow<RefundedEvent>()
    val events: SharedFlow<RefundedEvent> = mutableEvents

    /**
     * Only the two refunded subtypes produce Data; any other Transaction subtype yields
     * NotSupported, so the screen never renders a transaction of the wrong kind.
     */
    private fun mapTransaction(transaction: Transaction): RefundedViewState =
        when (transaction) {
            is Transaction.Float.Refunded -> {
                toFloatRefundedState(transaction)
            }
            is Transaction.Fixed.Refunded -> {
                toFixedRefundedState(transaction)
            }
            else -> RefundedViewState.NotSupported
        }

    /**
     * A float refund has no refund address here, so refundAddressState stays null. The amount,
     * refunded and fee strings all append the source coin from getUpperCaseCoin, e.g. amountFrom
     * 0.5 with coin BTC gives "0.5 BTC". Both colours are chosen for the theme that is current at
     * mapping time.
     */
    private fun toFloatRefundedState(transaction: Transaction.Float.Refunded): RefundedViewState.Data {
        val currencyFrom = transaction.currencyFrom.getUpperCaseCoin()
        return RefundedViewState.Data(
            id = transaction.id,
            typeTextResource = R.string.Processing_TransactionType_Float.toTextResource(),
            amountFromString = "${transaction.amountFrom} $currencyFrom",
            amountRefundedString = "${transaction.amountRefunded} $currencyFrom",
            networkFrom = transaction.currencyFrom.network,
            primaryColorNetworkFrom = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled()),
            secondaryColorNetworkFrom = transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
            networkFeeString = "${transaction.networkFee} $currencyFrom",
            refundAddressState = null,
            moneyReceivingTimeString = DateResource.fromDate(transaction.moneyReceivedAt),
            moneySendingTimeString = DateResource.fromDate(transaction.moneySentAt),
        )
    }

    /**
     * Same fields as the float mapping, plus a refund address block built from refundAddress. The
     * coin, network and colours for that block are taken from currencyFrom, so the block matches
     * the source-currency header.
     */
    private fun toFixedRefundedState(transaction: Transaction.Fixed.Refunded): RefundedViewState.Data {
        val currencyFrom = transaction.currencyFrom.getUpperCaseCoin()
        return RefundedViewState.Data(
            id = transaction.id,
            typeTextResource = R.string.Processing_TransactionType_Fixed.toTextResource(),
            amountFromString = "${transaction.amountFrom} $currencyFrom",
            amountRefundedString = "${transaction.amountRefunded} $currencyFrom",
            networkFrom = transaction.currencyFrom.network,
            primaryColorNetworkFrom = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled()),
            secondaryColorNetworkFrom = transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
            networkFeeString = "${transaction.networkFee} $currencyFrom",
            refundAddressState = TransactionAddressState(
                coin = currencyFrom,
                address = transaction.refundAddress.address,
                addressExtraId = transaction.refundAddress.extraId,
                addressExtraIdName = transaction.refundAddress.extraIdName,
                network = transaction.currencyFrom.network,
                primaryColorNetwork = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
            ),
            moneyReceivingTimeString = DateResource.fromDate(transaction.moneyReceivedAt),
            moneySendingTimeString = DateResource.fromDate(transaction.moneySentAt),
        )
    }

    /**
     * The three data-carrying states map the same way, so a refresh in progress or a failed
     * refresh keeps the last transaction on screen instead of switching to NotSupported. Any other
     * state becomes NotSupported.
     */
    private fun mapProcessingState(state: ProcessingState) =
        when (state) {
            is ProcessingState.Data -> {
                mapTransaction(state.data.transaction)
            }
            is ProcessingState.DataAndRefreshError -> {
                mapTransaction(state.data.transaction)
            }
            is ProcessingState.DataAndRefreshing -> {
                mapTransaction(state.data.transaction)
            }
            else -> {
                RefundedViewState.NotSupported
            }
        }

    /**
     * Logs the screen view under the refunded screen key without checking the state.
     */
    fun logScreenShow() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.PROCESSING_REFUNDED))
    }

    /**
     * Does nothing when the current state holds no transaction. The clipboard copy and the
     * analytics call run synchronously; only the event emission is launched, because emit is a
     * suspending call.
     */
    fun copyTransactionId() {
        processingFeature.state.value.getTransaction()?.id?.let { transactionId ->
            clipboardFeature.copyText(transactionId)
            logTransactionIdCopy()
            viewModelScope.launch {
                mutableEvents.emit(RefundedEvent.TransactionCopied)
            }
        }
    }

    /**
     * Logging and navigation are both skipped when there is no transaction or it has no input hash
     * URL. The "input" string tags the analytics event.
     */
    fun openInputAddress() {
        processingFeature.state.value.getTransaction()?.inputHashUrl?.let { url ->
            logHashClick("input")
            openCustomTab(url)
        }
    }

    /**
     * Same as openInputAddress, but for the output hash URL, tagged "output".
     */
    fun openOutputAddress() {
        processingFeature.state.value.getTransaction()?.outputHashUrl?.let { url ->
            logHashClick("output")
            openCustomTab(url)
        }
    }

    /**
     * The custom tab opens with a Share action button and is pushed onto this flow's router, so
     * back navigation returns to this screen.
     */
    private fun openCustomTab(url: String) {
        val customTabsParams = CustomTabsParams(
            url = url,
            actionButtonMode = ActionButtonMode.Share,
        )
        val screen = uiCustomTabsFeature.getActivityScreen(params = customTabsParams)
        router.navigateTo(screen)
    }

    /**
     * Logs only for the same three data-carrying states that mapProcessingState accepts; any other
     * state is skipped without an event.
     */
    private fun logHashClick(hashUrlType: String) {
        when (val data = processingFeature.state.value) {
            is ProcessingState.Data -> {
                appEventsFeature.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(data.data.transaction, hashUrlType))
            }
            is ProcessingState.DataAndRefreshing -> {
                appEventsFeature.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(data.data.transaction, hashUrlType))
            }
            is ProcessingState.DataAndRefreshError -> {
                appEventsFeature.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(data.data.transaction, hashUrlType))
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Mirrors logHashClick, with the copied element labelled "transaction id".
     */
    private fun logTransactionIdCopy() {
        when (val data = processingFeature.state.value) {
            is ProcessingState.Data -> {
                appEventsFeature.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(data.data.transaction, "transaction id"))
            }
            is ProcessingState.DataAndRefreshing -> {
                appEventsFeature.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(data.data.transaction, "transaction id"))
            }
            is ProcessingState.DataAndRefreshError -> {
                appEventsFeature.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(data.data.transaction, "transaction id"))
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * With no transaction, or one that is not a refund, the calculator gets all-null params. For
     * either refund subtype it is seeded with the source currency, the amount sent and the target
     * currency. copy passes these positionally, so their order must match the first three
     * parameters of ExchangeCalculatorParams.
     */
    fun openExchange() {
        var exchangeParams = ExchangeCalculatorParams(null, null, null)
        processingFeature.state.value.getTransaction()?.let { transaction ->
            exchangeParams = when (transaction) {
                is Transaction.Fixed.Refunded -> {
                    exchangeParams.copy(transaction.currencyFrom, transaction.amountFrom, transaction.currencyTo)
                }
                is Transaction.Float.Refunded -> {
                    exchangeParams.copy(transaction.currencyFrom, transaction.amountFrom, transaction.currencyTo)
                }
                else -> {
                    exchangeParams
                }
            }
        }
        // Uses the key "main", the same key passed to getFlowRouter below, so the calculator and
        // the flow that gets reset belong together.
        exchangeFeatureFactory.getOrCreate("main", exchangeParams)
        uiNavigationTabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
        // The ?. call skips the reset when no flow router is returned for "main"; the tab has
        // already been selected by this point.
        uiExchangeFlowFeature.getFlowRouter("main")?.backTo(null)
    }
}
