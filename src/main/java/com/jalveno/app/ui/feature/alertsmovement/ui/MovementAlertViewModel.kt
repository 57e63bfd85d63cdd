/*
 * Drives a screen that creates or edits a price-movement alert for one coin, reading and writing
 * the alerts feature's creation draft or edit draft depending on the screen type. The view state
 * is rebuilt from four sources (alert state, currency list, theme and coin info) whenever any of
 * them emits. The ruler and frequency sheets read their own flows, which are derived from the same
 * draft. Choices made in those sheets are held locally in selectedPercent and selectedFrequency,
 * and they reach the draft only through onRulerDoneClick and saveAlert. onSaveClick then submits
 * the draft, and observeEvents turns the outcome into snackbar or hide-error events, an analytics
 * log and leaving the screen.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.feature.alerts.AlertsCurrentPriceState
import com.jalveno.app.compose.feature.settings.SettingsRadioButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.AlertsEvent
import com.jalveno.app.sdk.api.alerts.entity.AlertsState
import com.jalveno.app.sdk.api.alerts.entity.getData
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AlertEventDirection
import com.jalveno.app.sdk.api.appevents.entity.AlertEventFrequency
import com.jalveno.app.sdk.api.appevents.entity.AlertsEventType
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import com.jalveno.app.sdk.api.explore.coininfo.ExploreCoinInfoFeature
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.ui.feature.alertsmovement.ui.compose.FrequencyChoiceState
import com.jalveno.app.widget.ruler.RulerParams
import com.valsarex.system.navigation.FlowRouter

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.math.BigDecimal

import javax.inject.Inject

/**
 * Built by injection. screenParams fixes, for the whole lifetime, whether the screen creates or
 * updates, which ticker it works on and an optional profile key.
 */
internal class MovementAlertViewModel @Inject constructor(
    private val screenParams: MovementAlertScreenParams,
    alertsFeatures: AlertsFeatures,
    coinInfoFeatures: ExploreCoinInfoFeatures,
    private val router: FlowRouter,
    private val themesFeature: ThemesFeature,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    private val appEventsFeature: AppEventsFeature,
) : ViewModel() {

    private val screenType = screenParams.type
    private val currencyCode = screenParams.ticker
    /**
     * Holds one alerts feature per profile key and ticker. A null key uses the fixed key "main".
     */
    private val alertsFeature: AlertsFeature = alertsFeatures.getOrCreate(
        profileKey = screenParams.key ?: "main",
        ticker = screenParams.ticker
    )
    /**
     * Feeds the current price only when the loaded alert list has no entry for this ticker.
     */
    private val coinInfoFeature: ExploreCoinInfoFeature = coinInfoFeatures.getByTicker(screenParams.ticker)

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block runs before
     * anything declared below it. In Update mode the edit draft is therefore seeded before
     * rulerParams, the view state and selectedFrequency take their first values from it.
     */
    init {
        when (screenType) {
            // A new alert is for this screen's coin.
            is MovementAlertScreenParams.Type.Create -> alertsFeature.loadAlertsForTicker(screenParams.ticker)
            // The edit draft starts from the alert as the list holds it (both targets set: any change).
            is MovementAlertScreenParams.Type.Update -> alertsFeature.state.value.listState.getData()?.list
                ?.firstOrNull { it.id == screenType.alertId }?.let {
                    // Nothing is seeded when the list has no data or lacks this id. In that case
                    // the edit draft stays as the feature already holds it.
                    alertsFeature.updateAlert(
                        id = it.id,
                        ticker = it.ticker,
                        percentChangeDrop = it.targetPercentDrop?.toInt(),
                        percentChangeRaise = it.targetPercentRaise?.toInt(),
                        shouldNotifyForAnyChange = it.targetPercentDrop != null && it.targetPercentRaise != null,
                        frequency = it.frequency,
                    )
                }
        }
    }

    /**
     * Follows the draft on each alert state change. Eager sharing, with an initial value taken
     * from the current state, gives the ruler a value at once, before any collector subscribes.
     */
    val rulerParams: StateFlow<RulerParams> = alertsFeature.state
        .mapStateFlow(viewModelScope) { state -> computeRulerParams(this@MovementAlertViewModel, state) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = buildRulerParams(alertsFeature.state.value)
        )
    /**
     * Seeded with a synchronous snapshot, so the first collector sees a full state before
     * observeState's combine emits.
     */
    private val mutableViewState = MutableStateFlow(buildViewState())
    val viewStateFlow: StateFlow<MovementAlertViewState> = mutableViewState

    /**
     * Has no replay or buffer. Events emitted while nothing collects eventFlow are dropped, and
     * emit suspends until the current collectors have taken the event.
     */
    private val events = MutableSharedFlow<MovementAlertEvent>()
    val eventFlow: SharedFlow<MovementAlertEvent> = events

    /**
     * Holds the frequency picked in the sheet but not yet saved. It reaches the draft only through
     * saveAlert.
     */
    private val selectedFrequency = MutableStateFlow(resolveFrequency(alertsFeature.state.value))
    /**
     * Holds the ruler value while the user edits it. It starts at the draft's default; for
     * example, a drop of 15 with no raise gives -15.
     */
    private val selectedPercent = MutableStateFlow(buildRulerParams(alertsFeature.state.value).defaultValue)
    /**
     * Recomputed whenever the draft or the local choice changes, but only the local choice decides
     * which option is marked selected.
     */
    val frequencyChoiceState: StateFlow<FrequencyChoiceState> = combine(
        alertsFeature.state,
        selectedFrequency
    ) { state, frequency ->
        buildFrequencyChoices(state, frequency)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = buildFrequencyChoices(alertsFeature.state.value, selectedFrequency.value)
    )

    /**
     * Placed after mutableViewState and events so both exist before the collectors that write to
     * them start. The two refreshes load the data the content needs; until the currency list has
     * data, the content shows Loading.
     */
    init {
        observeState()
        observeEvents()

        coinInfoFeature.refresh()
        cryptoCurrenciesFeature.refresh()
    }

    /**
     * Performs the same mapping as observeState, but on the current values only. It is used for
     * the view state's initial value.
     */
    private fun buildViewState() = alertsFeature.state.value.toUiViewState(
        cryptoCurrenciesState = cryptoCurrenciesFeature.state.value,
        currentTheme = themesFeature.observeCurrentTheme().value,
        coinInfoState = coinInfoFeature.state.value
    )

    /**
     * Loading takes priority. Otherwise the button is disabled when neither target is set or when
     * either target is 0, which is what a ruler value of 0 produces (raise 0, no drop). For
     * example, raise 20 with drop null gives IDLE.
     */
    private fun AlertsState.resolveButtonState(): ButtonState {
        return when (screenParams.type) {
            is MovementAlertScreenParams.Type.Create -> {
                when {
                    this.movementCreationState.isLoading -> ButtonState.LOADING
                    this.movementCreationState.alert.percentChangeRaise == null
                            && this.movementCreationState.alert.percentChangeDrop == null -> ButtonState.DISABLED
                    this.movementCreationState.alert.percentChangeRaise == 0
                            || this.movementCreationState.alert.percentChangeDrop == 0 -> ButtonState.DISABLED
                    else -> ButtonState.IDLE
                }
            }

            is MovementAlertScreenParams.Type.Update -> {
                when {
                    this.movementUpdateState.isLoading -> ButtonState.LOADING
                    this.movementUpdateState.alert.percentChangeRaise == null
                            && this.movementUpdateState.alert.percentChangeDrop == null -> ButtonState.DISABLED
                    this.movementUpdateState.alert.percentChangeRaise == 0
                            || this.movementUpdateState.alert.percentChangeDrop == 0 -> ButtonState.DISABLED
                    else -> ButtonState.IDLE
                }
            }
        }
    }

    /**
     * The edit draft can lack a frequency. A null frequency reads as Unknown, which both the label
     * mapping and the analytics mapping handle.
     */
    private fun resolveFrequency(alertsState: AlertsState): AlertFrequency {
        return when (screenType) {
            is MovementAlertScreenParams.Type.Create -> alertsState.movementCreationState.alert.frequency
            is MovementAlertScreenParams.Type.Update -> alertsState.movementUpdateState.alert.frequency ?: AlertFrequency.Unknown
        }
    }

    /**
     * Reads the any-change flag from the active draft, and treats a null flag in Update as off.
     * While the flag is on, the ruler gives equal raise and drop targets.
     */
    private fun isAlertEnabled(alertsState: AlertsState): Boolean {
        return when (screenType) {
            is MovementAlertScreenParams.Type.Create -> alertsState.movementCreationState.alert.shouldNotifyForAnyChange
            is MovementAlertScreenParams.Type.Update -> alertsState.movementUpdateState.alert.shouldNotifyForAnyChange ?: false
        }
    }

    /**
     * Collects for the life of viewModelScope. Only movement creation and movement update events
     * act here; refresh, paging, target, enabled-state and deletion events fall through as Unit.
     */
    private fun observeEvents() {
        alertsFeature.events
            .onEach { event ->
                when (event) {
                    is AlertsEvent.Refreshing,
                    is AlertsEvent.RefreshError,
                    is AlertsEvent.RefreshSuccess,

                    is AlertsEvent.TargetCreationError,
                    is AlertsEvent.TargetCreationSuccess,
                    is AlertsEvent.TargetCreating,

                    is AlertsEvent.TargetUpdateError,
                    is AlertsEvent.TargetUpdateSuccess,
                    is AlertsEvent.TargetUpdating,

                    is AlertsEvent.AlertEnabledUpdateError,
                    is AlertsEvent.AlertEnabledUpdateSuccess,
                    is AlertsEvent.AlertEnabledUpdating,

                    is AlertsEvent.AlertTriggeredOnUpsert,
                    is AlertsEvent.DeletionError,
                    is AlertsEvent.DeletionSuccess,
                    is AlertsEvent.Deleting -> Unit

                    is AlertsEvent.MovementCreating -> {
                        // Hides a previous save error as soon as a new attempt starts. It uses the
                        // same Upsert tag that the error snackbars use.
                        events.emit(MovementAlertEvent.HideError(errorTag = ErrorTag.Upsert))
                    }

                    is AlertsEvent.MovementCreationError -> {
                        // Retry calls startNewAlert, the same call onSaveClick makes for Create,
                        // so retrying resubmits the creation draft.
                        events.emit(
                            MovementAlertEvent.ShowRecoverableErrorSnackbar(
                                errorTag = ErrorTag.Upsert,
                                message = event.cause.message,
                                onRetry = { alertsFeature.startNewAlert() }
                            )
                        )
                    }

                    is AlertsEvent.MovementCreationSuccess -> {
                        // Setting both targets is how onRulerDoneClick stores an any-change alert,
                        // so this flag marks one.
                        val isUpAndDownAlert = event.alert.targetPercentDrop != null
                                && event.alert.targetPercentRaise != null
                        appEventsFeature.logEvent(
                            AppEvent.Alerts.AlertCreateSuccess(
                                coin = currencyCode,
                                alertType = AlertsEventType.MOVEMENT,
                                alertId = event.alert.id,
                                alertValue = when {
                                    // For a both-ways alert, the raise is logged without a sign.
                                    // For example, raise 20 with drop 20 logs 20%, and a drop-only
                                    // target of 15 logs -15%.
                                    isUpAndDownAlert -> "${event.alert.targetPercentRaise ?: event.alert.targetPercentDrop}%"
                                    event.alert.targetPercentRaise != null -> "${event.alert.targetPercentRaise}%"
                                    else -> "-${event.alert.targetPercentDrop}%"
                                },
                                frequency = when (event.alert.frequency) {
                                    AlertFrequency.Once -> AlertEventFrequency.ONCE
                                    AlertFrequency.TwiceADay -> AlertEventFrequency.TWICEADAY
                                    AlertFrequency.Everytime -> AlertEventFrequency.EVERYTIME
                                    // Unknown is logged the same as Everytime.
                                    AlertFrequency.Unknown -> AlertEventFrequency.EVERYTIME
                                },
                                direction = when {
                                    isUpAndDownAlert -> AlertEventDirection.BOTH
                                    else -> AlertEventDirection.SINGLE
                                }
                            )
                        )
                        // Because emit suspends until current collectors have the event, the
                        // snackbar is delivered before router.exit runs.
                        events.emit(MovementAlertEvent.ShowSuccessSnackbar(TextResource.fromRes(R.string.movement_alert_created)))
                        router.exit()
                    }

                    is AlertsEvent.MovementUpdateError -> {
                        // Shares ErrorTag.Upsert with creation, so the HideError sent on
                        // MovementUpdating clears this snackbar too.
                        events.emit(
                            MovementAlertEvent.ShowRecoverableErrorSnackbar(
                                errorTag = ErrorTag.Upsert,
                                message = event.cause.message,
                                onRetry = { alertsFeature.dismissError() }
                            )
                        )
                    }

                    is AlertsEvent.MovementUpdateSuccess -> router.exit()

                    is AlertsEvent.MovementUpdating -> {
                        events.emit(MovementAlertEvent.HideError(errorTag = ErrorTag.Upsert))
                    }

                    is AlertsEvent.LoadingMore,
                    is AlertsEvent.LoadMoreSuccess,
                    is AlertsEvent.LoadMoreError -> Unit
                }
            }.launchIn(viewModelScope)
    }

    /**
     * combine waits for one value from each source. All four are state flows that already hold a
     * value, so the first view state comes at once, and any later emission rebuilds the whole
     * state.
     */
    private fun observeState() {
        combine(
            alertsFeature.state,
            cryptoCurrenciesFeature.state,
            themesFeature.observeCurrentTheme(),
            coinInfoFeature.state
        ) { alertsState, cryptoCurrenciesState, currentTheme, coinInfoState ->
            alertsState.toUiViewState(
                cryptoCurrenciesState = cryptoCurrenciesState,
                currentTheme = currentTheme,
                coinInfoState = coinInfoState
            )
        }
            .onEach { uiState ->
                mutableViewState.update { uiState }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Delegates to buildRulerParams on the given instance; rulerParams passes this view model.
     */
    private fun computeRulerParams(model: MovementAlertViewModel, state: AlertsState) = model.buildRulerParams(state)

    /**
     * alertsState is not read. Selection depends only on chosenFrequency, so an Unknown choice
     * leaves all three options unselected.
     */
    private fun buildFrequencyChoices(
        alertsState: AlertsState,
        chosenFrequency: AlertFrequency
    ): FrequencyChoiceState {
        // Option ids are AlertFrequency ids, and onFrequencySelected maps them back through
        // fromWireName.
        return FrequencyChoiceState(
            options = persistentListOf(
                SettingsRadioButtonState(
                    id = AlertFrequency.Everytime.id,
                    title = R.string.U.toTextResource(),
                    isSelected = chosenFrequency == AlertFrequency.Everytime
                ),
                SettingsRadioButtonState(
                    id = AlertFrequency.TwiceADay.id,
                    title = R.string.X.toTextResource(),
                    isSelected = chosenFrequency == AlertFrequency.TwiceADay
                ),
                SettingsRadioButtonState(
                    id = AlertFrequency.Once.id,
                    title = R.string.V.toTextResource(),
                    isSelected = chosenFrequency == AlertFrequency.Once
                )
            )
        )
    }

    /**
     * The default value is the raise if set, otherwise the drop negated, otherwise 0. For example,
     * raise 20 gives 20, drop 15 alone gives -15, and neither gives 0.
     */
    private fun buildRulerParams(alertsState: AlertsState): RulerParams {
        val isAlertEnabled = isAlertEnabled(alertsState)
        val targetPercentRaise = when (screenType) {
            is MovementAlertScreenParams.Type.Create -> alertsState.movementCreationState.alert.percentChangeRaise
            is MovementAlertScreenParams.Type.Update -> alertsState.movementUpdateState.alert.percentChangeRaise
        }
        val targetPercentDrop = when (screenType) {
            is MovementAlertScreenParams.Type.Create -> alertsState.movementCreationState.alert.percentChangeDrop
            is MovementAlertScreenParams.Type.Update -> alertsState.movementUpdateState.alert.percentChangeDrop
        }
        // With any-change on, the range is 0..100, because onRulerDoneClick turns one positive
        // value into both targets. Otherwise the range is -100..100, with negative values meaning
        // a drop.
        return when {
            isAlertEnabled -> {
                RulerParams(
                    minValue = 0,
                    maxValue = 100,
                    defaultValue = targetPercentRaise ?: (0 - (targetPercentDrop ?: 0))
                )
            }

            else -> {
                RulerParams(
                    minValue = -100,
                    maxValue = 100,
                    defaultValue = targetPercentRaise ?: (0 - (targetPercentDrop ?: 0))
                )
            }
        }
    }

    /**
     * The title text depends only on the screen type. The content depends on the data sources.
     */
    private fun AlertsState.toUiViewState(
        cryptoCurrenciesState: CryptoCurrenciesState,
        currentTheme: CurrentTheme,
        coinInfoState: CoinInfoState
    ): MovementAlertViewState {
        return MovementAlertViewState(
            topNavText = when (screenParams.type) {
                is MovementAlertScreenParams.Type.Create -> TextResource.fromRes(R.string.Y)
                is MovementAlertScreenParams.Type.Update -> TextResource.fromRes(R.string.N)
            },
            content = toContentViewState(cryptoCurrenciesState, currentTheme, coinInfoState)
        )
    }

    /**
     * Gives Loading while the currency list has no data. It gives Error when the list is empty,
     * has failed, or lacks this ticker. Otherwise it gives Data built from the active draft.
     */
    private fun AlertsState.toContentViewState(
        cryptoCurrenciesState: CryptoCurrenciesState,
        currentTheme: CurrentTheme,
        coinInfoState: CoinInfoState
    ): ContentViewState {
        val isLightTheme = currentTheme == CurrentTheme.LIGHT
        return when (cryptoCurrenciesState) {
            is CryptoCurrenciesState.None -> ContentViewState.Loading
            is CryptoCurrenciesState.NoneAndLoading -> ContentViewState.Loading
            is CryptoCurrenciesState.Data,
            is CryptoCurrenciesState.DataAndRefreshError,
            is CryptoCurrenciesState.DataAndRefreshing -> {
                // The else branch cannot be reached, given the outer branch. It exists only to
                // make the when exhaustive.
                val currencies = when (cryptoCurrenciesState) {
                    is CryptoCurrenciesState.Data -> cryptoCurrenciesState.data
                    is CryptoCurrenciesState.DataAndRefreshError -> cryptoCurrenciesState.data
                    is CryptoCurrenciesState.DataAndRefreshing -> cryptoCurrenciesState.data
                    else -> throw NoWhenBranchMatchedException()
                }
                // The match is on the exact ticker from screenParams. A coin absent from the list
                // gives the same error as an empty list.
                val currency = currencies
                    .allCurrencies
                    .find { currency -> currency.ticker == currencyCode }

                if (currency == null) {
                    ContentViewState.Error(
                        message = TextResource.fromRes(R.string.Y0)
                    )
                } else {
                    // The price comes first from this ticker's entry in the loaded alert list.
                    var currentPrice: BigDecimal? = this.listState.getData()?.list?.firstOrNull { entry ->
                        entry.ticker == currency.ticker
                    }?.currentPrice
                    if (currentPrice == null) {
                        // These returns leave toContentViewState entirely. Missing coin info
                        // therefore turns the whole content into Loading or Error, not just the
                        // price.
                        val coinInfo = when (coinInfoState) {
                            is CoinInfoState.Data -> coinInfoState.coinInfo
                            is CoinInfoState.DataAndError -> coinInfoState.coinInfo
                            is CoinInfoState.DataAndRefreshing -> coinInfoState.coinInfo
                            CoinInfoState.None -> return ContentViewState.Loading
                            CoinInfoState.NoneAndLoading -> return ContentViewState.Loading
                            is CoinInfoState.NoneAndError -> return ContentViewState.Error(coinInfoState.error.message)
                        }
                        // Coin info without a price is shown as a price of zero.
                        currentPrice = coinInfo.price ?: BigDecimal.ZERO
                    }
                    val isAlertEnabled = isAlertEnabled(this)
                    val frequency = resolveFrequency(this)
                    val frequencyLabel = when (frequency) {
                        AlertFrequency.Once -> R.string.R1.toTextResource()
                        AlertFrequency.TwiceADay -> R.string.T1.toTextResource()
                        AlertFrequency.Everytime -> R.string.O1.toTextResource()
                        AlertFrequency.Unknown -> "".toTextResource()
                    }
                    val targetPercentRaise = when (screenType) {
                        is MovementAlertScreenParams.Type.Create -> movementCreationState.alert.percentChangeRaise
                        is MovementAlertScreenParams.Type.Update -> movementUpdateState.alert.percentChangeRaise
                    }
                    val targetPercentDrop = when (screenType) {
                        is MovementAlertScreenParams.Type.Create -> movementCreationState.alert.percentChangeDrop
                        is MovementAlertScreenParams.Type.Update -> movementUpdateState.alert.percentChangeDrop
                    }
                    // The raise wins when both targets are set. Both are equal in any-change mode,
                    // so either value reads the same.
                    val alertValue = targetPercentRaise ?: targetPercentDrop
                    // The order of these branches matters. A zero target wins first, then
                    // any-change shows the unsigned value, then a raise, then a drop with a minus
                    // sign. For example, a drop of 15 with any-change off gives -15%; the same
                    // drop with any-change on gives 15%.
                    val (percentDrawableRes, percentText) = when {
                        targetPercentRaise == 0 || targetPercentDrop == 0 -> {
                            R.drawable.e to "0%".toTextResource()
                        }

                        isAlertEnabled -> {
                            R.drawable.e to "${alertValue ?: 0}%".toTextResource()
                        }

                        targetPercentRaise != null -> {
                            R.drawable.m to "$targetPercentRaise%".toTextResource()
                        }

                        targetPercentDrop != null -> {
                            R.drawable.f to "-$targetPercentDrop%".toTextResource()
                        }

                        else -> {
                            R.drawable.e to "0%".toTextResource()
                        }
                    }
                    // The price is formatted with a rounding scale of 6 and a comma as the
                    // thousands separator. The ticker is shown in upper case, and the network
                    // colors follow the light or dark theme.
                    ContentViewState.Data(
                        percentState = PercentState(
                            iconId = percentDrawableRes,
                            percentText = percentText
                        ),
                        currentPriceState = AlertsCurrentPriceState(
                            coinIconUrl = currency.colorIconUrl,
                            ticker = currencyCode.uppercase(),
                            price = currentPrice.formatMoney(
                                roundingScale = 6,
                                thousandsSeparator = ','
                            ),
                            coinNetwork = currency.network,
                            primaryColorNetwork = currency.getNetworkColor(isLightTheme),
                            secondaryColorNetwork = currency.getInvertedNetworkColor(isLightTheme)
                        ),
                        isAnyPriceChange = isAlertEnabled,
                        frequency = frequencyLabel,
                        notifyToggleTitle = TextResource.fromRes(
                            if (frequency == AlertFrequency.Once) {
                                // Once gets its own toggle title and hint. Every other frequency,
                                // Unknown included, uses the other pair.
                                R.string.Q
                            } else {
                                R.string.R
                            }
                        ),
                        notifyToggleHint = TextResource.fromRes(
                            if (frequency == AlertFrequency.Once) {
                                R.string.S
                            } else {
                                R.string.T
                            }
                        ),
                        buttonState = this.resolveButtonState(),
                        buttonText = TextResource.fromRes(
                            when (screenParams.type) {
                                is MovementAlertScreenParams.Type.Create -> R.string.f
                                is MovementAlertScreenParams.Type.Update -> R.string.r
                            }
                        )
                    )
                }
            }

            is CryptoCurrenciesState.EmptyData -> ContentViewState.Error(
                message = TextResource.fromRes(R.string.Y0)
            )

            is CryptoCurrenciesState.NoneAndError -> {
                ContentViewState.Error(
                    message = cryptoCurrenciesState.error.message
                )
            }
        }
    }

    /**
     * Create stores the frequency in the creation draft. Update stores it in the edit draft.
     */
    fun saveAlert() {
        // Only the frequency is written here. The targets reach the draft through
        // onRulerDoneClick, and nothing is submitted until onSaveClick.
        when (screenParams.type) {
            is MovementAlertScreenParams.Type.Create -> {
                alertsFeature.setFrequency(frequency = selectedFrequency.value)
            }

            is MovementAlertScreenParams.Type.Update -> {
                alertsFeature.setFrequencyForEdit(selectedFrequency.value)
            }
        }
    }

    fun navigateBack() {
        router.exit()
    }

    fun onFrequencySelected(id: String) {
        // The id comes from an option built in buildFrequencyChoices. The draft is untouched until
        // saveAlert.
        selectedFrequency.update { AlertFrequency.fromWireName(id) }
    }

    fun onFrequencyClick() {
        // Resetting to the draft's frequency discards any choice left behind by a sheet that was
        // closed without saving.
        selectedFrequency.update { resolveFrequency(alertsFeature.state.value) }
        viewModelScope.launch {
            events.emit(MovementAlertEvent.ShowFrequencyChoiceBottomSheet)
        }
    }

    fun onPercentClick() {
        // Resets to the draft's value, so a ruler closed without Done reopens at the stored target
        // rather than at the abandoned position.
        selectedPercent.update {
            buildRulerParams(alertsFeature.state.value).defaultValue
        }
        viewModelScope.launch {
            events.emit(MovementAlertEvent.ShowRulerBottomSheet)
        }
    }

    /**
     * The ruler value maps to targets as follows. 0 gives raise 0 and no drop, which keeps the
     * action button disabled. -15 gives no raise and a drop of 15 (drops are kept as positive
     * percents). 20 gives raise 20, and with any-change tracking on it gives both targets 20.
     */
    fun onRulerDoneClick() {
        // Reads the any-change flag at the moment Done is pressed. Toggling the flag later does
        // not rewrite targets that were already set.
        val okClick = selectedPercent.value
        val isAlertEnabled = isAlertEnabled(alertsFeature.state.value)

        // Negative ruler values become a drop target; positive ones a raise target (both when any change is tracked)
        val (targetPercentRaise, targetPercentDrop) = when {
            okClick == 0 -> 0 to null
            okClick < 0 -> null to -okClick
            isAlertEnabled -> okClick to okClick
            else -> okClick to null
        }
        // Create and Update write to separate drafts through different calls.
        // setPercentChangeDraft takes the drop first, by position.
        when (screenParams.type) {
            is MovementAlertScreenParams.Type.Create -> {
                alertsFeature.setPercentChangeTargets(
                    percentChangeDrop = targetPercentDrop,
                    percentChangeRaise = targetPercentRaise
                )
            }

            is MovementAlertScreenParams.Type.Update -> {
                alertsFeature.setPercentChangeDraft(targetPercentDrop, targetPercentRaise)
            }
        }
    }

    /**
     * Only moves the local ruler value. The draft changes when onRulerDoneClick runs.
     */
    fun onPercentChanged(value: Int) {
        selectedPercent.update { value }
    }

    /** The save button: creates the alert, or saves the edit. */
    fun onSaveClick() {
        // The result arrives through observeEvents: Create shows a snackbar on success, and either
        // type exits the screen on success.
        when (screenType) {
            is MovementAlertScreenParams.Type.Create -> alertsFeature.startNewAlert()
            is MovementAlertScreenParams.Type.Update -> alertsFeature.updateMovementAlert()
        }
    }

    /**
     * Repeats the two loads from init, which are what the Loading and Error content states wait
     * on.
     */
    fun onTryAgainClick() {
        coinInfoFeature.refresh()
        cryptoCurrenciesFeature.refresh()
    }

    /**
     * Create flips the creation draft's flag. Update treats a null flag as off, so the first
     * toggle turns it on. The ruler range follows the new flag through rulerParams.
     */
    fun toggleAlertEnabled() {
        when (screenParams.type) {
            is MovementAlertScreenParams.Type.Create -> {
                val notifyAnyPriceChange = !alertsFeature.state.value.movementCreationState.alert.shouldNotifyForAnyChange
                alertsFeature.setNotifyForAnyChange(notifyAnyPriceChange)
            }

            is MovementAlertScreenParams.Type.Update -> {
                val notifyAnyPriceChange = alertsFeature.state.value.movementUpdateState.alert.shouldNotifyForAnyChange
                alertsFeature.setNotifyOnChangeEnabled(!(notifyAnyPriceChange ?: false))
            }
        }
    }

    /**
     * Unlike onCleared, this acts on all three features regardless of screen type: it clears the
     * alerts feature, refreshes the currency list and stops coin info.
     */
    fun releaseFeatures() {
        alertsFeature.clearAlerts()
        cryptoCurrenciesFeature.refresh()
        coinInfoFeature.stop()
    }

    /**
     * A new alert's draft is dropped when the view model is cleared, so leaving the Create screen
     * by any route starts the next one afresh. Update keeps nothing here.
     */
    override fun onCleared() {
        when (screenParams.type) {
            is MovementAlertScreenParams.Type.Create -> alertsFeature.cancelAlertEdit()
            is MovementAlertScreenParams.Type.Update -> {
                // Do nothing
            }
        }
    }
}
