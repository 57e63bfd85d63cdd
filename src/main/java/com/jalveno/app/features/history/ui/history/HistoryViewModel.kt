/*
 * Builds the transaction history screen state and routes the screen's user actions. The history
 * store, the download feature's state, the currency list and the language state are combined into
 * a single view state. Each transaction is mapped to a list item with amounts, coin names, icons
 * and network colours. Download progress and errors from the history download feature are turned
 * into one-shot events or a dialog state. A history download may first need the
 * write-to-external-storage permission, in which case a coroutine waits for that permission to
 * change.
 */
package com.jalveno.app.features.history.ui.history

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.ui.Screens
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.base.presentation.formatDate
import com.jalveno.app.base.presentation.setMinStateOfTypeDuration
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.history.HistoryItemState
import com.jalveno.app.compose.feature.history.HistoryTransactionStatus
import com.jalveno.app.features.exchange.domain.entity.Transaction
import com.jalveno.app.features.exchange.domain.entity.TransactionStatus
import com.jalveno.app.features.history.domain.redux.ActiveRange
import com.jalveno.app.features.history.domain.redux.HistoryAction
import com.jalveno.app.features.history.domain.redux.HistoryState
import com.jalveno.app.features.history.domain.redux.HistoryStore
import com.jalveno.app.features.history.ui.HistoryScreens
import com.jalveno.app.features.history.ui.history.compose.DownloadHistoryState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.history.download.HistoryDownloadFeature
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadErrorCause
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadEvent
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadState
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.permissions.entity.PermissionStatus
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exposes three outputs to the UI: viewState for the list, events for one-shot messages, and
 * dialogState for the download dialogs. Each output has a private mutable source that only this
 * class writes.
 */
class HistoryViewModel @Inject constructor(
    private val currenciesFeature: CryptoCurrenciesFeature,
    private val historyStore: HistoryStore,
    private val historyDownloadFeature: HistoryDownloadFeature,
    private val appEventsFeature: AppEventsFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val permissionsFeature: PermissionsFeature,
    private val router: FlowRouter,
    private val dispatchers: Dispatchers,
    private val exchangeFlowFeature: UiExchangeFlowFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    private val navigationTabsFeature: UiNavigationTabsFeature,
    private val themesFeature: ThemesFeature,
    private val languagesFeature: LanguagesFeature
) : ViewModel() {

    /**
     * Seeded synchronously so collectors get a loading state before the combined flow in
     * observeState emits for the first time.
     */
    private val viewStateMutable = MutableStateFlow(createInitialViewState())
    val viewState: StateFlow<HistoryViewState> = viewStateMutable

    /**
     * A conflated channel keeps only the latest unreceived event, so a Loading event sent right
     * before Success can be dropped if nothing is collecting yet. receiveAsFlow hands each event
     * to a single collector.
     */
    private val eventChannel = Channel<HistoryViewEvent>(Channel.CONFLATED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Set to an error dialog by download failures and to the settings hint on permanent denial.
     * dismissDownloadDialog, onDialogDismissed and onDownloadPermissionRetry reset it to None.
     */
    private val dialogStateMutable = MutableStateFlow<DownloadHistoryDialogState>(
        DownloadHistoryDialogState.None
    )
    val dialogState: StateFlow<DownloadHistoryDialogState> = dialogStateMutable

    /**
     * The observers are started before the initial loads are triggered. The same two load calls
     * are later repeated, in reverse order, by onLoadFirstPageRequested and onRetryLoadFirstPage.
     */
    init {
        observeState()
        observeHistoryDownloadEvents()
        currenciesFeature.refresh()
        historyStore.dispatch(HistoryAction.LoadFirstPage)
    }

    /**
     * Starts with an empty list and isLoading set to true. isListChanged also starts as true. The
     * download option shows only if the user is already authorized when the view model is created.
     */
    private fun createInitialViewState(): HistoryViewState = HistoryViewState(
        downloadHistoryState = if (authLoginFeature.state.value.isAuthorized) {
            DownloadHistoryState.Available
        } else {
            DownloadHistoryState.None
        },
        items = listOf(),
        isListChanged = true,
        error = null,
        isLoading = true
    )

    /**
     * Holds the single pending permission waiter. A new waiter cancels the old one, so one
     * permission change never triggers two downloads.
     */
    private var permissionWaitJob: Job? = null

    /**
     * Waits for the first change of the storage permission status and downloads only if that
     * change is to Allowed. distinctUntilChanged with drop(1) skips the status that is current
     * when collection starts. For example, NotAsked followed by a grant becomes Allowed and starts
     * the download. NotAsked followed by a refusal becomes NotGiven, and the job ends doing
     * nothing.
     */
    private fun downloadHistoryIfWriteToExternalStoragePermissionWillBeGiven() {
        permissionWaitJob?.cancel()
        permissionWaitJob = viewModelScope.launch {
            when (permissionsFeature.state.map { value -> value.writeToExternalStorageStatus }
                .distinctUntilChanged()
                .drop(1)
                .first()
            ) {
                is PermissionStatus.Allowed -> historyDownloadFeature.download()

                is PermissionStatus.NotAsked,
                is PermissionStatus.Unknown,
                is PermissionStatus.NotGiven,
                is PermissionStatus.DeniedPermanently -> {
                    // Doing Nothing
                }
            }
        }
    }

    /**
     * NEW, WAITING, OVERDUE and EXPIRED show amountExpectedFrom. Every other status shows
     * amountFrom. The when is exhaustive over the enum, so a new TransactionStatus value will not
     * compile until it is handled here.
     */
    private fun getPrimaryStatusText(transaction: Transaction) =
        when (transaction.status) {
            TransactionStatus.NEW,
            TransactionStatus.WAITING -> transaction.amountExpectedFrom

            TransactionStatus.CONFIRMING -> transaction.amountFrom

            TransactionStatus.EXCHANGING -> transaction.amountFrom

            TransactionStatus.SENDING -> transaction.amountFrom

            TransactionStatus.FINISHED -> transaction.amountFrom

            TransactionStatus.FAILED -> transaction.amountFrom

            TransactionStatus.OVERDUE,
            TransactionStatus.EXPIRED -> transaction.amountExpectedFrom

            TransactionStatus.REFUNDED -> transaction.amountFrom

            TransactionStatus.HOLD -> transaction.amountFrom
        }

    /**
     * Only SENDING and FINISHED show amountTo. All other statuses show amountExpectedTo. Like the
     * primary text, this must cover every enum value.
     */
    private fun getSecondaryStatusText(transaction: Transaction) =
        when (transaction.status) {
            TransactionStatus.NEW,
            TransactionStatus.WAITING -> transaction.amountExpectedTo

            TransactionStatus.CONFIRMING -> transaction.amountExpectedTo

            TransactionStatus.EXCHANGING -> transaction.amountExpectedTo

            TransactionStatus.SENDING -> transaction.amountTo

            TransactionStatus.FINISHED -> transaction.amountTo

            TransactionStatus.FAILED -> transaction.amountExpectedTo

            TransactionStatus.OVERDUE,
            TransactionStatus.EXPIRED -> transaction.amountExpectedTo

            TransactionStatus.REFUNDED -> transaction.amountExpectedTo

            TransactionStatus.HOLD -> transaction.amountExpectedTo
        }

    /**
     * Runs for the life of viewModelScope and maps each download event to UI feedback. Loading
     * clears any error shown under ErrorTag.HistoryDownload. Success sends a message whose Open
     * button opens the history screen. Error replaces the dialog state.
     */
    private fun observeHistoryDownloadEvents() {
        historyDownloadFeature.events
            .onEach { event ->
                when (event) {
                    is HistoryDownloadEvent.Loading -> eventChannel.send(
                        HistoryViewEvent.HideError(ErrorTag.HistoryDownload)
                    )

                    is HistoryDownloadEvent.Success -> {
                        eventChannel.send(
                            HistoryViewEvent.ShowSuccessMessageWithButton(
                                message = R.string.HistoryDownload_Message_Success.toTextResource(),
                                buttonText = R.string.Action_Open.toTextResource(),
                                onButtonClick = ::navigateToHistoryScreen
                            )
                        )
                    }

                    is HistoryDownloadEvent.Error -> {
                        // The dialog is chosen by the nested cause. NoInternetConnection and
                        // General each get their own title and text, and both use the same Got it
                        // button.
                        dialogStateMutable.value = when (event.cause.cause) {
                            HistoryDownloadErrorCause.NoInternetConnection -> DownloadHistoryDialogState.Error(
                                title = R.string.HistoryDownload_Dialog_Error_NoConnection_Title.toTextResource(),
                                text = R.string.HistoryDownload_Dialog_Error_NoConnection_Text.toTextResource(),
                                buttonText = R.string.Action_GotIt.toTextResource()
                            )
                            HistoryDownloadErrorCause.General -> DownloadHistoryDialogState.Error(
                                title = R.string.HistoryDownload_Dialog_Error_General_Title.toTextResource(),
                                text = R.string.HistoryDownload_Dialog_Error_General_Text.toTextResource(),
                                buttonText = R.string.Action_GotIt.toTextResource()
                            )
                        }
                    }
                }
            }
            .flowOn(dispatchers.unconfinedDispatcher())
            .launchIn(viewModelScope)
    }

    /**
     * combine emits only after all four sources have produced a value, then emits again whenever
     * any of them changes. The language value is ignored, so a language change just rebuilds the
     * view state from the current data. distinctUntilChanged on the currency list avoids rebuilds
     * when the currencies are the same. A null currency list becomes empty, so items fall back to
     * raw coin codes.
     */
    private fun observeState() {
        combine(
            historyStore.stateFlow,
            historyDownloadFeature.state,
            currenciesFeature.state.map { value ->
                value.allCurrencies()
            }.distinctUntilChanged(),
            languagesFeature.state
        ) { historyState, historyDownloadState, currencies, _ ->
            toHistoryViewState(historyState, historyDownloadState, currencies ?: emptyList())
        }.let {
            // States picked out by isLoadingState are the filter passed to
            // setMinStateOfTypeDuration, together with MIN_DELAY_DURATION and the main dispatcher.
            it.setMinStateOfTypeDuration(
                duration = MIN_DELAY_DURATION,
                dispatcher = dispatchers.mainDispatcher(),
                filter = ::isLoadingState
            )
        }.onEach {
            // Written only here and in hideLoadingState. toHistoryViewState reads this value back
            // to compare against the previous list.
            viewStateMutable.value = it
        }.flowOn(dispatchers.unconfinedDispatcher())
            .launchIn(viewModelScope)
    }

    private fun isLoadingState(state: HistoryViewState): Boolean = state.isLoading

    /**
     * Returns true only when both lists are non-empty and their last items differ. For example,
     * old [A, B] and new [A, B, C] give true because B differs from C. Old [] and new [A] give
     * false, as does an unchanged last item.
     */
    private fun compareTransactionLists(
        oldTransactionList: List<HistoryItemState>,
        newTransactionList: List<HistoryItemState>
    ): Boolean {
        return if (oldTransactionList.isEmpty() || newTransactionList.isEmpty()) {
            false
        } else {
            (oldTransactionList.last() != newTransactionList.last())
        }
    }

    /**
     * Builds each state on the main dispatcher. The previous items it compares against come from
     * viewState at the moment of the build.
     */
    private suspend fun toHistoryViewState(
        historyState: HistoryState,
        historyDownloadState: HistoryDownloadState,
        currencies: List<Currency>
    ) = withContext(dispatchers.mainDispatcher()) {
        val historyItemStateList = historyState.data.map { transaction ->
            createHistoryItemState(transaction, currencies)
        }

        // Authorization is read again on every build. An unauthorized user always gets None,
        // whatever the download feature reports.
        val downloadHistoryState = if (!authLoginFeature.state.value.isAuthorized) {
            DownloadHistoryState.None
        } else {
            // Only an active download maps to Loading. None, Error and Success all leave the
            // download action available.
            when (historyDownloadState) {
                is HistoryDownloadState.Loading -> DownloadHistoryState.Loading
                is HistoryDownloadState.None,
                is HistoryDownloadState.Error,
                is HistoryDownloadState.Success -> DownloadHistoryState.Available
            }
        }

        // Compared against the currently published items, which are the previous emission. Any
        // other caller that changes viewState in between affects this result.
        val isListChanged_ = compareTransactionLists(viewState.value.items, historyItemStateList)

        // The error stays null both when there is no error and when the error has no message.
        HistoryViewState(
            downloadHistoryState = downloadHistoryState,
            items = historyItemStateList,
            isListChanged = isListChanged_,
            error = historyState.error?.message?.toTextResource(),
            isLoading = historyState.loading
        )
    }

    /**
     * Coins are matched by currency name equal to the transaction's currency code, and the first
     * match wins. If no currency matches, the coin name is the uppercased raw code, and the icons,
     * network and colours are all null.
     */
    private fun createHistoryItemState(transaction: Transaction, currencies: List<Currency>): HistoryItemState {
        val currencyFrom = currencies.firstOrNull { currency -> currency.name == transaction.currencyFrom }
        val currencyTo = currencies.firstOrNull { currency -> currency.name == transaction.currencyTo }
        return HistoryItemState(
            id = transaction.id,
            amountFrom = getPrimaryStatusText(transaction).toString(),
            coinFromName = currencyFrom?.getUpperCaseCoin() ?: transaction.currencyFrom.uppercase(),
            coinFromIconUrl = currencyFrom?.colorIconUrl,
            coinFromFallbackIconUrl = currencyFrom?.iconUrl,
            amountTo = getSecondaryStatusText(transaction).toString(),
            coinToName = currencyTo?.getUpperCaseCoin() ?: transaction.currencyTo.uppercase(),
            coinToIconUrl = currencyTo?.colorIconUrl,
            coinToFallbackIconUrl = currencyTo?.iconUrl,
            createdAt = transaction.createdAt.formatDate("dd.MM.yy jj:mm").orEmpty(),
            transactionStatus = when (transaction.status) {
                // Several domain statuses share one UI status: NEW and WAITING both become
                // Waiting, and OVERDUE and EXPIRED both become Expired.
                TransactionStatus.NEW,
                TransactionStatus.WAITING -> HistoryTransactionStatus.Waiting

                TransactionStatus.CONFIRMING -> HistoryTransactionStatus.Confirming

                TransactionStatus.EXCHANGING -> HistoryTransactionStatus.Exchanging

                TransactionStatus.SENDING -> HistoryTransactionStatus.Sending

                TransactionStatus.FINISHED -> HistoryTransactionStatus.Completed

                TransactionStatus.FAILED -> HistoryTransactionStatus.Failed

                TransactionStatus.OVERDUE,
                TransactionStatus.EXPIRED -> HistoryTransactionStatus.Expired

                TransactionStatus.REFUNDED -> HistoryTransactionStatus.Refunded

                TransactionStatus.HOLD -> HistoryTransactionStatus.Hold
            },
            coinFromPrimaryColorNetwork = currencyFrom?.getNetworkColor(themesFeature.isDarkThemeEnabled()),
            coinFromSecondaryColorNetwork = currencyFrom?.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
            networkFrom = currencyFrom?.network,
            coinToPrimaryColorNetwork = currencyTo?.getNetworkColor(themesFeature.isDarkThemeEnabled()),
            coinToSecondaryColorNetwork = currencyTo?.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
            networkTo = currencyTo?.network
        )
    }

    /**
     * Used as the button action of the download success message.
     */
    private fun navigateToHistoryScreen() {
        router.navigateTo(HistoryScreens.createScreen())
    }

    /**
     * Passes the visible item range to the store as an ActiveRange.
     */
    fun onActiveRangeChanged(firstItem: Int, lastItem: Int) {
        historyStore.dispatch(HistoryAction.ActiveRangeChanged(ActiveRange(firstItem, lastItem)))
    }

    fun dismissDownloadDialog() {
        dialogStateMutable.value = DownloadHistoryDialogState.None
    }

    /**
     * The path depends on the current storage permission status. Unknown does nothing, and Allowed
     * logs the event and downloads at once. NotAsked and NotGiven start the waiter before
     * requesting, so the status change caused by the request is the one the waiter reacts to.
     * DeniedPermanently shows the settings dialog and opens settings.
     */
    fun onDownloadHistoryClicked() {
        when (permissionsFeature.state.value.writeToExternalStorageStatus) {
            is PermissionStatus.Unknown -> {
                // Doing Nothing
            }

            is PermissionStatus.Allowed -> {
                appEventsFeature.logEvent(AppEvent.History.OnHistoryDownloadCsv)
                historyDownloadFeature.download()
            }

            is PermissionStatus.NotAsked,
            is PermissionStatus.NotGiven -> {
                downloadHistoryIfWriteToExternalStoragePermissionWillBeGiven()
                permissionsFeature.requestPermission()
            }

            is PermissionStatus.DeniedPermanently -> {
                dialogStateMutable.value = DownloadHistoryDialogState.RequestToGiveStoragePermissionInSettings
                permissionsFeature.openSettings()
            }
        }
    }

    fun onExchangeNowClicked() {
        appEventsFeature.logEvent(AppEvent.History.OnHistoryExchangeNow)
        // The "main" key is shared with the flow router lookup below. The exchange is reset (no
        // currencies and no amount).
        exchangeFeatureFactory.getOrCreate("main").reset()
        navigationTabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
        // The exchange flow goes back to its calculator.
        exchangeFlowFeature.getFlowRouter("main").backTo(null)
    }

    /**
     * Exits through the flow router that was injected into this view model.
     */
    fun onBackClicked() {
        router.exit()
    }

    fun onDialogDismissed() {
        dialogStateMutable.value = DownloadHistoryDialogState.None
    }

    /**
     * Uses the same order as the first request: the waiter is set up before retry is called. The
     * dialog is then closed.
     */
    fun onDownloadPermissionRetry() {
        downloadHistoryIfWriteToExternalStoragePermissionWillBeGiven()
        permissionsFeature.retry()
        dialogStateMutable.value = DownloadHistoryDialogState.None
    }

    /**
     * Unlike the first-page actions, this dispatches ReloadAll and calls load instead of refresh
     * on the currencies.
     */
    fun onSwipeRefresh() {
        Log.d("SwipeRefresh", "SwipeRefresh - on refresh")
        historyStore.dispatch(HistoryAction.ReloadAll)
        currenciesFeature.load()
    }

    /**
     * Same store action and currency call as onRetryLoadFirstPage.
     */
    fun onLoadFirstPageRequested() {
        historyStore.dispatch(HistoryAction.LoadFirstPage)
        currenciesFeature.refresh()
    }

    fun trackScreenShown() {
        appEventsFeature.logEvent(event = AppEvent.OnScreenShow(AppEventScreen.HISTORY))
    }

    /**
     * Clears only isListChanged and leaves isLoading unchanged. The next built state recomputes
     * isListChanged from the list comparison.
     */
    fun hideLoadingState() {
        viewStateMutable.value = viewStateMutable.value.copy(isListChanged = false)
    }

    /**
     * The transaction id is passed as the tracking id of the details screen.
     */
    fun onTransactionClicked(transactionId: String) {
        router.navigateTo(
            Screens.TransactionDetails(
                trackingId = transactionId,
                backButtonIconResId = R.drawable.ic_arrow_back_24
            )
        )
    }

    fun onRetryLoadFirstPage() {
        historyStore.dispatch(HistoryAction.LoadFirstPage)
        currenciesFeature.refresh()
    }

    companion object {
        /**
         * Passed as the duration to setMinStateOfTypeDuration in observeState.
         */
        private const val MIN_DELAY_DURATION = 500L
    }
}
