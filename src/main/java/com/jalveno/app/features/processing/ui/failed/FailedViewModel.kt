/*
 * Turns the shared processing state into what the failed-transaction screen shows, and handles
 * that screen's actions. uiState rebuilds a FailedViewState whenever the processing state or the
 * theme emits, passing through ProcessingState.toViewState, then Transaction.toViewState, then one
 * of two builders. The actions read processingFeature.state.value at the moment they are called
 * rather than uiState. One-off feedback such as a copy confirmation goes out through events.
 */
package com.jalveno.app.features.processing.ui.failed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.processing.domain.inputHashUrl
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import com.jalveno.app.sdk.api.processing.entity.getTransaction
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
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

internal class FailedViewModel @Inject constructor(
  private val router: FlowRouter,
  private val clipboardFeature: ClipboardFeature,
  private val processingFeature: ProcessingFeature,
  private val appEventsFeature: AppEventsFeature,
  private val uiNavigationTabsFeature: UiNavigationTabsFeature,
  private val uiCustomTabsFeature: UiCustomTabsFeature,
  private val themesFeature: ThemesFeature
) : ViewModel() {

  // Theme changes only trigger a rebuild so that network colors follow the current theme
  val uiState: StateFlow<FailedViewState> =
    combine(
      flow = processingFeature.state,
      flow2 = themesFeature.observeCurrentTheme(),
      transform = { state, _ -> state.toViewState() }
    )
      .stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = processingFeature.state.value.toViewState()
      )

  /**
   * Created with no replay and no buffer, so an event emitted while nothing collects events is
   * dropped, not delivered later.
   */
  private val mutableEvents = MutableSharedFlow<FailedEvent>()

  /**
   * Read-only view of mutableEvents, so only this class can emit.
   */
  val events: SharedFlow<FailedEvent> = mutableEvents

  /**
   * Only the two Failed subtypes produce Data, and each goes to its own builder; a transaction in
   * any other status becomes NotSupported.
   */
  private fun Transaction.toViewState(): FailedViewState {
    return when (this) {
      is Transaction.Float.Failed -> buildFloatFailedState(this)
      is Transaction.Fixed.Failed -> buildFixedFailedState(this)
      else -> FailedViewState.NotSupported
    }
  }

  /**
   * Only the three states that carry data reach the transaction mapping; any state without a
   * transaction, such as loading or error, becomes NotSupported.
   */
  private fun ProcessingState.toViewState(): FailedViewState {
    return when (this) {
      is ProcessingState.Data -> this.data.transaction.toViewState()
      is ProcessingState.DataAndRefreshing -> this.data.transaction.toViewState()
      is ProcessingState.DataAndRefreshError -> this.data.transaction.toViewState()
      else -> FailedViewState.NotSupported
    }
  }

  /**
   * Each color call asks isDarkThemeEnabled() again, and the theme flow in uiState reruns this
   * builder so the colors follow the current theme. For example, amountFrom 0.5 gives "0.5 "
   * followed by getUpperCaseCoin() of currencyFrom.
   */
  private fun buildFixedFailedState(transaction: Transaction.Fixed.Failed): FailedViewState.Data {
    return FailedViewState.Data(
      id = transaction.id,
      typeTextResource = R.string.Processing_TransactionType_Fixed.toTextResource(),
      amountFromString = "${transaction.amountFrom} ${transaction.currencyFrom.getUpperCaseCoin()}",
      amountToString = "${transaction.amountTo} ${transaction.currencyTo.getUpperCaseCoin()}",
      networkFrom = transaction.currencyFrom.network,
      primaryColorNetworkFrom = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled()),
      secondaryColorNetworkFrom = transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
      networkTo = transaction.currencyTo.network,
      primaryColorNetworkTo = transaction.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
      secondaryColorNetworkTo = transaction.currencyTo.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
      creationTimeString = DateResource.fromDate(transaction.createdAt),
      seeHashTextResource = transaction.inputHashUrl?.let { R.string.Processing_SeeInputHash.toTextResource() }
    )
  }

  /**
   * Builds the same fields as buildFixedFailedState; only the type text resource differs.
   */
  private fun buildFloatFailedState(transaction: Transaction.Float.Failed): FailedViewState.Data {
    return FailedViewState.Data(
      id = transaction.id,
      typeTextResource = R.string.Processing_TransactionType_Float.toTextResource(),
      amountFromString = "${transaction.amountFrom} ${transaction.currencyFrom.getUpperCaseCoin()}",
      amountToString = "${transaction.amountTo} ${transaction.currencyTo.getUpperCaseCoin()}",
      networkFrom = transaction.currencyFrom.network,
      primaryColorNetworkFrom = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled()),
      secondaryColorNetworkFrom = transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
      networkTo = transaction.currencyTo.network,
      primaryColorNetworkTo = transaction.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
      secondaryColorNetworkTo = transaction.currencyTo.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled()),
      creationTimeString = DateResource.fromDate(transaction.createdAt),
      seeHashTextResource = transaction.inputHashUrl?.let { R.string.Processing_SeeInputHash.toTextResource() }
    )
  }

  fun openSupport() {
    // Switches to the support tab, marked as app-driven navigation rather than a user tab tap.
    uiNavigationTabsFeature.selectTab(Tab.SUPPORT, TabSelectionCause.APP_NAVIGATION)
  }

  fun copyTransactionId() {
    // Does nothing when there is no transaction or its id is null, so no copy, log or event
    // happens.
    processingFeature.state.value.getTransaction()?.id?.let { transactionId ->
      clipboardFeature.copyText(transactionId)
      // Runs after the copy, and reads the state again to attach the full transaction to the
      // analytics event.
      logTransactionIdCopy()
      // emit suspends, so it runs in viewModelScope and is cancelled if the ViewModel is cleared
      // before it finishes.
      viewModelScope.launch {
        mutableEvents.emit(FailedEvent.TransactionCopied)
      }
    }
  }

  fun logScreenShow() {
    // Logs under the PROCESSING_FAILED screen key; it is called from outside and not triggered by
    // state changes.
    appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.PROCESSING_FAILED))
  }

  fun openHashInCustomTab() {
    // Without an input hash URL it neither logs nor navigates.
    processingFeature.state.value.getTransaction()?.inputHashUrl?.let { inputHashUrl ->
      when (val state = processingFeature.state.value) {
        is ProcessingState.Data ->
          appEventsFeature.logEvent(
            AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(state.data.transaction, "input")
          )
        is ProcessingState.DataAndRefreshing ->
          appEventsFeature.logEvent(
            AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(state.data.transaction, "input")
          )
        is ProcessingState.DataAndRefreshError ->
          appEventsFeature.logEvent(
            AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(state.data.transaction, "input")
          )
        else -> {}
      }
      // The Share action button lets the user share the opened hash page from the custom tab.
      val customTabsParams = CustomTabsParams(
        url = inputHashUrl,
        actionButtonMode = ActionButtonMode.Share
      )
      // Navigation goes through the flow router, using the screen that the custom tabs feature
      // builds from the params.
      router.navigateTo(uiCustomTabsFeature.getActivityScreen(customTabsParams))
    }
  }

  private fun logTransactionIdCopy() {
    // Uses the same three-state split as toViewState, because only those states expose
    // data.transaction for the event payload; in any other state nothing is logged.
    when (val state = processingFeature.state.value) {
      is ProcessingState.Data ->
        appEventsFeature.logEvent(
          AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, "transaction id")
        )
      is ProcessingState.DataAndRefreshing ->
        appEventsFeature.logEvent(
          AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, "transaction id")
        )
      is ProcessingState.DataAndRefreshError ->
        appEventsFeature.logEvent(
          AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, "transaction id")
        )
      else -> {}
    }
  }
}
