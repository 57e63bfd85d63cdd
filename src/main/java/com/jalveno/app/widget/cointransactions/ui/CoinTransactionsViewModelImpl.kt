/*
 * Joins the coin's history feature and the crypto currencies list into one view state, rebuilt in
 * the init block each time either source emits. Each rebuild reads the state it replaces, so the
 * scroll-to-top flag and new-exchange detection carry over from one emission to the next.
 * Lifecycle calls start loading (onStart for currencies, onResume for history), list actions map
 * onto the history feature's load and loadMore, and the remaining actions navigate. The history
 * feature is taken once in the constructor and closed in onCleared.
 */
package com.jalveno.app.widget.cointransactions.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.fromTimestamp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.history.entity.HistoryDataState
import com.jalveno.app.sdk.api.history.entity.Transaction
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import com.jalveno.app.sdk.api.history.storage.HistoryFeatures
import com.jalveno.app.sdk.api.history.storage.HistoryParams
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.processing.UiProcessingFlowFeature
import com.jalveno.app.widget.cointransactions.CoinTransactionsWidgetParams
import com.jalveno.app.widget.cointransactions.ui.compose.HistoryTransactionStatus
import com.jalveno.app.widget.cointransactions.ui.compose.HistoryTransactionViewState
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The exchanges of one coin (the history filtered by its ticker), with the coins' names and icons
 * from the crypto currencies list.
 */
internal class CoinTransactionsViewModelImpl @Inject constructor(
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    historyFeatures: HistoryFeatures,
    private val appEventsFeature: AppEventsFeature,
    private val cryptoCurrenciesDataFeature: CryptoCurrenciesDataFeature,
    private val router: FlowRouter,
    dispatchers: Dispatchers,
    private val uiExchangeFlowFeature: UiExchangeFlowFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature,
    private val uiProcessingFlowFeature: UiProcessingFlowFeature,
    private val params: CoinTransactionsWidgetParams,
) : CoinTransactionsViewModel() {

    /**
     * The key contains the ticker, so each coin asks for its own history feature; this one
     * instance is used by every action below and closed in onCleared.
     */
    private val historyFeature = historyFeatures.getFeature("coin-${params.ticker}", HistoryParams(params.ticker))

    /**
     * Starts empty and loading so a spinner shows before the first emission; with an empty
     * previous list the first real list never sets shouldScrollToTop.
     */
    private val mutableViewState = MutableStateFlow(CoinTransactionsViewState(emptyList(), false, false, loading = true))
    override val viewState: StateFlow<CoinTransactionsViewState> = mutableViewState

    init {
        // combine waits until both flows have emitted once, then rebuilds on every change of
        // either; a null currency list becomes empty, so names fall back to upper-case tickers
        // with no icons.
        combine(historyFeature.state, cryptoCurrenciesFeature.state) { history, currencies ->
            toViewState(history.content, currencies.allCurrencies().orEmpty())
        }
            .onEach { mutableViewState.value = it }
            .launchIn(viewModelScope)
    }

    private fun toViewState(content: HistoryDataState, currencies: List<Currency>): CoinTransactionsViewState {
        // The state being replaced, read here because toViewState runs only inside the single
        // collector above and needs the last list and flag.
        val previous = mutableViewState.value
        // Only plain Data passes hasMore through; while refreshing, loading more or showing an
        // error it is false, so the list does not ask for another page then.
        val (transactions, hasMore) = when (content) {
            is HistoryDataState.Data -> content.data.list to content.data.hasMore
            is HistoryDataState.DataAndRefreshing -> content.data.list to false
            is HistoryDataState.DataAndRefreshError -> content.data.list to false
            is HistoryDataState.DataAndLoadingMore -> content.data.list to false
            is HistoryDataState.DataAndLoadMoreError -> content.data.list to false
            // Every state without data gives an empty list, and thus no new-on-top detection.
            HistoryDataState.None, HistoryDataState.Empty, HistoryDataState.EmptyAndLoading,
            is HistoryDataState.EmptyAndError -> emptyList<Transaction>() to false
        }
        val items = transactions.map { it.toViewState(currencies) }
        // A new exchange on top of a list already shown scrolls the list back to it.
        val newOnTop = previous.transactions.isNotEmpty() && items.firstOrNull()?.id != previous.transactions.first().id
        // shouldScrollToTop stays true once set until onScrolledToTop clears it;
        // DataAndLoadingMore counts as not loading, and only the three error states give a
        // message.
        return CoinTransactionsViewState(
            transactions = items,
            canLoadMoreItems = hasMore,
            shouldScrollToTop = previous.shouldScrollToTop || newOnTop,
            errorMessage = when (content) {
                is HistoryDataState.EmptyAndError -> content.error.message
                is HistoryDataState.DataAndRefreshError -> content.error.message
                is HistoryDataState.DataAndLoadMoreError -> content.error.message
                else -> null
            },
            loading = content is HistoryDataState.EmptyAndLoading || content is HistoryDataState.DataAndRefreshing ||
                content is HistoryDataState.None,
        )
    }

    private fun Transaction.toViewState(currencies: List<Currency>): HistoryTransactionViewState {
        // Coins are matched by name; without a match the ticker is shown in upper case with no icon.
        val from = currencies.firstOrNull { it.name == currencyFrom }
        val to = currencies.firstOrNull { it.name == currencyTo }
        // For a waiting exchange the expected send amount is shown; otherwise the actual one, or
        // the expected one while the actual is null. The receive amount is actual only in SENDING
        // or FINISHED, e.g. FINISHED with amountTo null still shows amountExpectedTo.
        val waiting = status == TransactionStatus.CREATED || status == TransactionStatus.WAITING ||
            status == TransactionStatus.OVERDUE || status == TransactionStatus.EXPIRED
        return HistoryTransactionViewState(
            id = id.toTextResource(),
            amountFrom = (if (waiting) amountExpectedFrom else amountFrom ?: amountExpectedFrom).toTextResource(),
            coinFromName = (from?.getUpperCaseCoin() ?: currencyFrom.uppercase()).toTextResource(),
            coinFromIconUrl = from?.colorIconUrl,
            coinFromFallbackIconUrl = from?.iconUrl,
            amountTo = (if (status == TransactionStatus.SENDING || status == TransactionStatus.FINISHED) amountTo ?: amountExpectedTo
                else amountExpectedTo).toTextResource(),
            coinToName = (to?.getUpperCaseCoin() ?: currencyTo.uppercase()).toTextResource(),
            coinToIconUrl = to?.colorIconUrl,
            coinToFallbackIconUrl = to?.iconUrl,
            createdAt = createdAt.time.fromTimestamp(),
            transactionStatus = when (status) {
                // The when is an argument value without an else branch, so it must name every
                // TransactionStatus and a new status stops compilation until mapped; OVERDUE and
                // EXPIRED both show as Expired.
                TransactionStatus.CREATED, TransactionStatus.WAITING -> HistoryTransactionStatus.Waiting
                TransactionStatus.CONFIRMING -> HistoryTransactionStatus.Confirming
                TransactionStatus.EXCHANGING -> HistoryTransactionStatus.Exchanging
                TransactionStatus.SENDING -> HistoryTransactionStatus.Sending
                TransactionStatus.FINISHED -> HistoryTransactionStatus.Completed
                TransactionStatus.FAILED -> HistoryTransactionStatus.Failed
                TransactionStatus.OVERDUE, TransactionStatus.EXPIRED -> HistoryTransactionStatus.Expired
                TransactionStatus.REFUNDED -> HistoryTransactionStatus.Refunded
                TransactionStatus.HOLD -> HistoryTransactionStatus.Hold
            },
        )
    }

    /**
     * Only the currency list loads here; the history loads in onResume.
     */
    override fun onStart() {
        cryptoCurrenciesFeature.load()
    }

    /** Each return to the page loads the list again, so exchanges made meanwhile show. */
    override fun onResume() {
        historyFeature.load()
    }

    override fun onTransaction(id: String) {
        // Opens the processing screen for the tapped exchange's id.
        router.navigateTo(uiProcessingFlowFeature.getProcessingScreen(id))
    }

    /** The empty list's action: the Exchange tab's calculator with this coin to receive. */
    override fun onExchange() {
        // The event is logged right away, before the coroutine starts.
        appEventsFeature.logEvent(AppEvent.OnCoinInfoClickExchange(params.ticker))
        viewModelScope.launch {
            // If the ticker has no known currency, the to-coin is left as it was, but the tab
            // switch below still happens.
            cryptoCurrenciesDataFeature.getCurrency(params.ticker)?.let { coin ->
                exchangeFeatureFactory.getOrCreate("main").setToCoin(coin, isTopCoin = false)
            }
            uiNavigationTabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
            // Both the exchange feature above and this router are taken under the same "main" key.
            uiExchangeFlowFeature.getFlowRouter("main").backTo(null)
        }
    }

    override fun onRetry() {
        // Checks the history feature's own current state: after a failed page only loadMore runs
        // again and the shown list stays, any other error reloads from the start.
        if (historyFeature.state.value.content is HistoryDataState.DataAndLoadMoreError) historyFeature.loadMore()
        else historyFeature.load()
    }

    override fun onRefresh() {
        // A pull-to-refresh reloads the first page the same way onResume does.
        historyFeature.load()
    }

    override fun onLoadMore() {
        // Asks for the next page directly; canLoadMoreItems is not checked here.
        historyFeature.loadMore()
    }

    override fun onScrolledToTop() {
        // Resets only the flag after the list has scrolled; a later emission sets it again only
        // when another exchange appears on top.
        mutableViewState.value = mutableViewState.value.copy(shouldScrollToTop = false)
    }

    override fun onCleared() {
        // Releases the history feature taken in the constructor.
        historyFeature.close()
    }
}
