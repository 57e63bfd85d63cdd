/*
 * Builds the screen state by combining the alerts, crypto currency and coin info states, and turns
 * alert events into snackbars and navigation. The screen type picks which of the alerts feature's
 * two drafts is used. Typed prices are stored in that draft, and save or delete calls go to the
 * same feature instance, whose events report the outcome. The text is not checked when it is
 * stored; it is parsed each time the view state is rebuilt, and the percent, direction and button
 * state all come from that parse.
 */
package com.jalveno.app.ui.feature.alertstarget.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.alerts.AlertsCurrentPriceState
import com.jalveno.app.compose.feature.alerts.AlertsPriceTextFieldState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.api.alerts.entity.AlertsEvent
import com.jalveno.app.sdk.api.alerts.entity.AlertsState
import com.jalveno.app.sdk.api.alerts.entity.getData
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AlertsEventType
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.api.explore.coininfo.entity.getInfo
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.feature.alertstarget.R
import com.valsarex.system.navigation.FlowRouter
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Target price alert, new or edited: the price typed, the coin's current price beside it, save
 * (and delete for an edit). Creation edits AlertsFeature's create draft, an edit its edit draft.
 */
internal class TargetAlertViewModel @Inject constructor(
    private val screenParams: TargetAlertScreenParams,
    alertsFeatures: AlertsFeatures,
    coinInfoFeatures: ExploreCoinInfoFeatures,
    private val router: FlowRouter,
    private val themesFeature: ThemesFeature,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    private val appEventsFeature: AppEventsFeature,
) : ViewModel() {

    /**
     * With a key, the feature is looked up by key and ticker, otherwise by ticker alone; every
     * draft, save, delete and event goes through this instance.
     */
    private val alertsFeature: AlertsFeature = screenParams.key
        ?.let { alertsFeatures.getOrCreate(it, screenParams.ticker) }
        ?: alertsFeatures.getOrCreate(ticker = screenParams.ticker)
    /**
     * Supplies the current price and the refreshing flag; refresh() and the try-again action
     * reload it.
     */
    private val coinInfoFeature = coinInfoFeatures.getByTicker(screenParams.ticker)
    private val type = screenParams.type

    private val mutableViewState = MutableStateFlow(
        TargetAlertViewState(topNavText = topNavText(), content = ContentViewState.Loading)
    )
    val viewState: StateFlow<TargetAlertViewState> = mutableViewState

    /**
     * With no replay and no buffer, emit suspends until subscribers take the event, and an event
     * sent while nothing collects is lost.
     */
    private val events = MutableSharedFlow<TargetAlertEvent>()
    val uiEvents: SharedFlow<TargetAlertEvent> = events

    init {
        // This runs before the observers start. For an update, if no list is loaded yet or the
        // list lacks the alert id, no draft is seeded.
        when (type) {
            TargetAlertScreenParams.Type.Create -> alertsFeature.setTicker(screenParams.ticker)
            // The edit draft starts from the alert as the list holds it.
            is TargetAlertScreenParams.Type.Update -> alertsFeature.state.value.listState.getData()?.list
                ?.firstOrNull { it.id == type.alertId }
                ?.let { alertsFeature.createAlert(it.id, it.ticker, it.targetPrice?.toPlainString().orEmpty()) }
        }
        observeState()
        observeEvents()
        refresh()
    }

    /**
     * Reloads only coin info and the currency list, on start and on try again; the alerts state is
     * not reloaded here.
     */
    private fun refresh() {
        coinInfoFeature.refresh()
        cryptoCurrenciesFeature.refresh()
    }

    private fun topNavText() = TextResource.fromRes(
        if (screenParams.type is TargetAlertScreenParams.Type.Update) R.string.target_alert_edit_title else R.string.target_alert_title
    )

    private fun observeState() {
        // combine needs one value from each flow, which StateFlows already hold; then any change
        // of the three rebuilds the whole view state.
        combine(alertsFeature.state, cryptoCurrenciesFeature.state, coinInfoFeature.state) { alerts, currencies, coinInfo ->
            TargetAlertViewState(topNavText(), alerts.toContent(currencies, coinInfo))
        }.onEach { mutableViewState.value = it }.launchIn(viewModelScope)
    }

    private fun AlertsState.draftPrice(): String? = when (type) {
        TargetAlertScreenParams.Type.Create -> targetCreationState.alert.price
        is TargetAlertScreenParams.Type.Update -> targetUpdateState.alert.price
    }

    private fun AlertsState.toContent(currencies: CryptoCurrenciesState, coinInfoState: CoinInfoState): ContentViewState {
        // Tickers match ignoring case, so a currency list that loads but lacks this ticker keeps
        // the screen on Loading.
        val currency = currencies.allCurrencies()?.find { it.ticker.equals(screenParams.ticker, ignoreCase = true) }
        val coinInfo = coinInfoState.getInfo()
        return when {
            // The check order matters: a coin info error wins over a currency error, and both win
            // over Loading.
            coinInfoState is CoinInfoState.NoneAndError -> ContentViewState.Error(coinInfoState.error.message)
            currencies is CryptoCurrenciesState.NoneAndError -> ContentViewState.Error(currencies.error.message)
            currency == null || coinInfo == null -> ContentViewState.Loading
            else -> {
                // A coin with no price counts as zero, so the percent reads 0% and any positive
                // target shows UP.
                val currentPrice = coinInfo.price ?: BigDecimal.ZERO
                val price = draftPrice().orEmpty()
                // Unparsable text such as "abc" gives null: the movement is NOTHING, the percent
                // 0% and Save disabled, while the text itself stays as typed.
                val target = price.toBigDecimalOrNull()
                val isLoading = targetCreationState.isLoading || targetUpdateState.isLoading || deletionState.isLoading
                ContentViewState.Data(
                    isRefreshing = coinInfoState is CoinInfoState.DataAndRefreshing,
                    currentPriceState = AlertsCurrentPriceState(
                        coinIconUrl = currency.colorIconUrl ?: currency.iconUrl,
                        ticker = currency.ticker.uppercase(),
                        price = currentPrice.formatMoney(),
                        coinNetwork = currency.network,
                        primaryColorNetwork = currency.primaryColorNetwork,
                        secondaryColorNetwork = currency.secondaryColorNetwork,
                    ),
                    priceTextFieldState = AlertsPriceTextFieldState(
                        price = price,
                        currencySymbol = '$',
                        percent = percentOf(target, currentPrice),
                        movement = when {
                            // This uses compareTo rather than equals, so 100.0 and 100 count as
                            // the same price despite their different scales.
                            target == null || target.compareTo(currentPrice) == 0 -> AlertsPriceTextFieldState.Movements.NOTHING
                            target > currentPrice -> AlertsPriceTextFieldState.Movements.UP
                            else -> AlertsPriceTextFieldState.Movements.DOWN
                        },
                    ),
                    buttonState = when {
                        // Loading is checked first, so a running request shows LOADING even when
                        // the text no longer parses.
                        isLoading -> ButtonState.LOADING
                        // A target must be a price above zero, and an edit must change it.
                        target == null || target <= BigDecimal.ZERO -> ButtonState.DISABLED
                        type is TargetAlertScreenParams.Type.Update && !targetUpdateState.wasInitialDataChanged -> ButtonState.DISABLED
                        else -> ButtonState.IDLE
                    },
                    buttonText = TextResource.fromRes(R.string.target_alert_save),
                )
            }
        }
    }

    // The target's distance from the current price, e.g. 110 against 100 gives "10%".
    private fun percentOf(target: BigDecimal?, current: BigDecimal): String {
        // A zero current price would make divide throw ArithmeticException, so a zero price and a
        // missing target both read 0%.
        if (target == null || current.signum() == 0) return "0%"
        // Two decimals, rounded half up, then made positive: 1 against 3 gives -66.666… → -66.67 →
        // 66.67, and the arrow, not the sign, shows the direction.
        val percent = (target - current).multiply(BigDecimal(100)).divide(current, 2, RoundingMode.HALF_UP).abs()
        // Strips zeros after rounding: 10.00 becomes 1E+1, which toPlainString prints as 10, so
        // the text is "10%".
        return "${percent.stripTrailingZeros().toPlainString()}%"
    }

    private fun observeEvents() {
        // Any new create, update or delete first hides an earlier retry snackbar; success exits,
        // and each error offers a retry of the failed action.
        alertsFeature.events.onEach { event ->
            when (event) {
                is AlertsEvent.TargetCreating, is AlertsEvent.TargetUpdating, is AlertsEvent.Deleting ->
                    events.emit(TargetAlertEvent.HideError(ErrorTag.Upsert))
                is AlertsEvent.TargetCreationSuccess -> {
                    appEventsFeature.logEvent(
                        AppEvent.Alerts.AlertCreateSuccess(
                            coin = screenParams.ticker,
                            alertType = AlertsEventType.TARGET,
                            alertId = event.alert.id,
                            alertValue = event.alert.targetPrice?.toPlainString().orEmpty(),
                            frequency = null,
                            direction = null,
                        )
                    )
                    // This is emitted before exit; with no buffer, emit waits for any collector to
                    // take it first.
                    events.emit(TargetAlertEvent.ShowSuccessSnackbar(TextResource.fromRes(R.string.target_alert_created)))
                    router.exit()
                }
                is AlertsEvent.TargetUpdateSuccess, is AlertsEvent.DeletionSuccess -> router.exit()
                is AlertsEvent.TargetCreationError -> showError(event.cause, ::onSaveClick)
                is AlertsEvent.TargetUpdateError -> showError(event.cause, ::onSaveClick)
                is AlertsEvent.DeletionError -> showError(event.cause, ::onDeleteClick)
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * All errors share the Upsert tag, so the next HideError(Upsert) clears whichever snackbar is
     * showing.
     */
    private suspend fun showError(cause: AlertsError, onRetry: () -> Unit) {
        events.emit(TargetAlertEvent.ShowRecoverableErrorSnackbar(ErrorTag.Upsert, cause.message, onRetry))
    }

    /**
     * Stores the raw text with no check; parsing and the button rules happen when toContent
     * rebuilds the state.
     */
    fun onValueChange(value: String) {
        when (type) {
            TargetAlertScreenParams.Type.Create -> alertsFeature.setTargetPrice(value)
            is TargetAlertScreenParams.Type.Update -> alertsFeature.setPriceDraft(value)
        }
    }

    /**
     * Returns at once; the outcome comes back through observeEvents, which exits on success or
     * shows a retry snackbar.
     */
    fun onSaveClick() {
        when (type) {
            TargetAlertScreenParams.Type.Create -> alertsFeature.saveAlert()
            is TargetAlertScreenParams.Type.Update -> alertsFeature.updateTargetAlert()
        }
    }

    /**
     * Does nothing for a create, since only an update has an alert id to delete.
     */
    fun onDeleteClick() {
        (type as? TargetAlertScreenParams.Type.Update)?.let { alertsFeature.deleteAlert(it.alertId) }
    }

    fun onTryAgainClick() = refresh()

    fun onBackClick() {
        // A new alert's draft is dropped on leaving.
        if (type == TargetAlertScreenParams.Type.Create) alertsFeature.clearPriceTarget()
        router.exit()
    }
}
