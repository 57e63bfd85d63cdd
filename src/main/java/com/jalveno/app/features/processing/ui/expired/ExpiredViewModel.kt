/*
 * Turns the current processing transaction into what the expired screen shows, and handles the
 * screen's actions. The processing state and the current theme are combined into a view state that
 * is shared eagerly for the ViewModel's lifetime. Fixed and float expired transactions become
 * Data, and every other case becomes NotSupported. Copying the id reads the latest processing
 * state, writes the id to the clipboard, logs an analytics event and then emits a one-shot UI
 * event. Opening the exchange prefills the calculator keyed "main" before switching tabs and
 * calling backTo(null) on that key's router.
 */
package com.jalveno.app.features.processing.ui.expired

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalveno.app.R
import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource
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
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.valsarex.system.navigation.FlowRouter

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ExpiredViewModel @Inject constructor(
    private val router: FlowRouter,
    private val clipboard: ClipboardFeature,
    private val processing: ProcessingFeature,
    private val appEvents: AppEventsFeature,
    private val exchangeFlow: UiExchangeFlowFeature,
    private val navigationTabs: UiNavigationTabsFeature,
    private val exchangeFactory: ExchangeFeatureFactory,
    private val themes: ThemesFeature,
) : ViewModel() {

    // Theme changes re-map the state, since the network colors depend on the current theme
    val uiState = combine(
        processing.state,
        themes.observeCurrentTheme(),
        transform = { state, _ ->
            mapProcessingState(state)
        },
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mapProcessingState(processing.state.value),
    )

    /**
     * A MutableSharedFlow with no replay and no buffer: emit suspends until active collectors take
     * the event, and an event emitted while nothing collects is dropped, not replayed later.
     */
    private val events = MutableSharedFlow<ExpiredEvent>()
    val eventsFlow: SharedFlow<ExpiredEvent> = events

    /**
     * The three data-bearing states map their transaction the same way, so the screen keeps its
     * Data while a refresh runs or after a refresh fails; every other state becomes NotSupported.
     */
    private fun mapProcessingState(state: ProcessingState): ExpiredViewState {
        return when (state) {
            is ProcessingState.Data -> mapTransaction(state.data.transaction)
            is ProcessingState.DataAndRefreshing -> mapTransaction(state.data.transaction)
            is ProcessingState.DataAndRefreshError -> mapTransaction(state.data.transaction)
            else -> ExpiredViewState.NotSupported
        }
    }

    /**
     * Only the two expired variants produce Data; a transaction of any other variant yields
     * NotSupported even though data is present.
     */
    private fun mapTransaction(transaction: Transaction): ExpiredViewState {
        return when (transaction) {
            is Transaction.Fixed.Expired -> fixedExpiredToData(transaction)
            is Transaction.Float.Expired -> floatExpiredToData(transaction)
            else -> ExpiredViewState.NotSupported
        }
    }

    /**
     * Each amount string is the raw amount, a space and the upper-case coin, e.g. amountFrom 0.5
     * with a coin rendered as BTC gives "0.5 BTC". The colors are read from isDarkThemeEnabled at
     * mapping time, which is why uiState re-maps whenever the theme flow emits.
     */
    private fun fixedExpiredToData(transaction: Transaction.Fixed.Expired): ExpiredViewState.Data {
        return ExpiredViewState.Data(
            id = transaction.id,
            typeTextResource = TextResource.fromRes(R.string.Processing_TransactionType_Fixed),
            amountFromString = "${transaction.amountFrom} ${transaction.currencyFrom.getUpperCaseCoin()}",
            amountToString = "${transaction.amountTo} ${transaction.currencyTo.getUpperCaseCoin()}",
            networkFrom = transaction.currencyFrom.network,
            primaryColorNetworkFrom = transaction.currencyFrom.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkFrom = transaction.currencyFrom.getInvertedNetworkColor(themes.isDarkThemeEnabled()),
            networkTo = transaction.currencyTo.network,
            primaryColorNetworkTo = transaction.currencyTo.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkTo = transaction.currencyTo.getInvertedNetworkColor(themes.isDarkThemeEnabled()),
            creationTimeString = DateResource.fromDate(transaction.createdAt),
            infoTextResource = TextResource.fromRes(R.string.Processing_Expired_PaymentWasNotReceived_Fixed),
        )
    }

    /**
     * Matches fixedExpiredToData except for the float type label and the float info text; keep
     * both mappings in step when Data gains or changes fields.
     */
    private fun floatExpiredToData(transaction: Transaction.Float.Expired): ExpiredViewState.Data {
        return ExpiredViewState.Data(
            id = transaction.id,
            typeTextResource = TextResource.fromRes(R.string.Processing_TransactionType_Float),
            amountFromString = "${transaction.amountFrom} ${transaction.currencyFrom.getUpperCaseCoin()}",
            amountToString = "${transaction.amountTo} ${transaction.currencyTo.getUpperCaseCoin()}",
            networkFrom = transaction.currencyFrom.network,
            primaryColorNetworkFrom = transaction.currencyFrom.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkFrom = transaction.currencyFrom.getInvertedNetworkColor(themes.isDarkThemeEnabled()),
            networkTo = transaction.currencyTo.network,
            primaryColorNetworkTo = transaction.currencyTo.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkTo = transaction.currencyTo.getInvertedNetworkColor(themes.isDarkThemeEnabled()),
            creationTimeString = DateResource.fromDate(transaction.createdAt),
            infoTextResource = TextResource.fromRes(R.string.Processing_Expired_PaymentWasNotReceived_Float),
        )
    }

    /**
     * Reads processing.state directly rather than uiState, so the copied id belongs to the
     * transaction held at the moment of the tap. With no transaction it returns before copying,
     * logging or emitting anything.
     */
    fun onCopyTransactionId() {
        val transaction = processing.state.value.getTransaction()
        val id = transaction?.id ?: return

        clipboard.copyText(id)

        // Logging runs synchronously before the UI event, so the analytics event is recorded even
        // when no collector receives TransactionCopied.
        emitCopyEvent()

        // emit suspends, hence the coroutine; if the screen is not collecting at this moment, the
        // event is lost.
        viewModelScope.launch {
            events.emit(ExpiredEvent.TransactionCopied)
        }
    }

    /**
     * Starts from all-null params and replaces them with the expired transaction's pair and amount
     * when possible. A missing transaction or a non-expired one leaves the calculator created with
     * all-null params.
     */
    fun openExchange() {
        var params = ExchangeCalculatorParams(
            fromCoin = null,
            fromAmount = null,
            toCoin = null,
        )

        // Prefill the calculator with the pair and amount of the expired transaction
        val transaction = processing.state.value.getTransaction()
        if (transaction != null) {
            // The else branch yields null for non-expired transactions, so the all-null defaults
            // stay in place.
            val calculatorParams = when (transaction) {
                is Transaction.Fixed.Expired -> {
                    params.copy(
                        fromCoin = transaction.currencyFrom,
                        fromAmount = transaction.amountFrom,
                        toCoin = transaction.currencyTo,
                    )
                }

                is Transaction.Float.Expired -> {
                    params.copy(
                        fromCoin = transaction.currencyFrom,
                        fromAmount = transaction.amountFrom,
                        toCoin = transaction.currencyTo,
                    )
                }

                else -> null
            }

            if (calculatorParams != null) {
                params = calculatorParams
            }
        }

        // The "main" key must match the flow router looked up below.
        exchangeFactory.getOrCreate("main", params)

        // Select the exchange tab first, then call backTo(null) on the "main" router. The safe
        // call skips that step when getFlowRouter returns null.
        navigationTabs.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
        exchangeFlow.getFlowRouter("main")?.backTo(null)
    }

    /**
     * Logs a copy event carrying the current transaction for the same three data-bearing states
     * that mapProcessingState accepts. Any other state logs nothing.
     */
    private fun emitCopyEvent() {
        val transaction = processing.state.value

        when (transaction) {
            is ProcessingState.Data -> {
                appEvents.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(
                        transaction.data.transaction,
                        "transaction id",
                    )
                )
            }

            is ProcessingState.DataAndRefreshing -> {
                appEvents.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(
                        transaction.data.transaction,
                        "transaction id",
                    )
                )
            }

            is ProcessingState.DataAndRefreshError -> {
                appEvents.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(
                        transaction.data.transaction,
                        "transaction id",
                    )
                )
            }

            else -> Unit
        }

    }

    /**
     * Nothing in this class calls it, so the screen has to call it when shown. Each call logs a
     * separate show event.
     */
    fun trackScreenShow() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.PROCESSING_EXPIRED))
    }

}
