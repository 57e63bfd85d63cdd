/*
 * Turns six state streams (alerts, general notification settings, alert settings, crypto
 * currencies, theme and login) into one list view state, and turns the alerts feature's events
 * into snackbar events sent through an unbounded channel. User actions from the list are mostly
 * handed to the alerts feature or to a router, and many of them are logged as analytics events
 * first. A coin's list and the full list differ only through params.ticker, which picks the
 * feature key, the alert creation path and the analytics event. The operations flag and the dialog
 * state are separate outputs: the flag is set by an alerts event and cleared on refresh, and the
 * dialog opens only from onAlertToggled.
 */
package com.jalveno.app.widget.alertslist.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.feature.alerts.AlertsItemState
import com.jalveno.app.compose.feature.alerts.AlertsListState
import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertDirection
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.AlertType
import com.jalveno.app.sdk.api.alerts.entity.AlertsEvent
import com.jalveno.app.sdk.api.alerts.entity.AlertsState
import com.jalveno.app.sdk.api.alerts.entity.getData
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AlertsEventType
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature
import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature
import com.jalveno.app.ui.api.alerts.movement.entity.AlertMovementParams
import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature
import com.jalveno.app.ui.api.alerts.target.entity.AlertsTargetParams
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.explore.ExploreCoinsLaunchMode
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.widget.alertslist.AlertListWidgetNavigationSource
import com.jalveno.app.widget.alertslist.AlertsListWidgetParams
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The price alerts list of one coin (ticker) or of all coins: list, paging, refresh, active
 * toggle, delete, edit, and creation through the alert type choice.
 */
internal class AlertsListWidgetViewModelImpl @Inject constructor(
    alertsFeatures: AlertsFeatures,
    private val params: AlertsListWidgetParams,
    private val themesFeature: ThemesFeature,
    private val router: FlowRouter,
    private val appEventsFeature: AppEventsFeature,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    private val notificationCenterFeature: NotificationCenterFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val coinInfoFeature: UiExploreCoinInfoFeature,
    private val authFlowFeature: UiAuthFlowFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val notificationCenterScreens: UiNotificationCenterFeature,
    private val targetAlertFeature: UiTargetAlertFeature,
    private val movementAlertFeature: UiMovementAlertFeature,
    private val alertsListFeature: UiAlertsListFeature,
    private val coinsFeature: UiExploreCoinsFeature,
) : AlertsListWidgetViewModel() {

    // A coin's list has its own feature (its list is filtered by the ticker); the full list is "main".
    private val key = params.ticker ?: "main"
    /**
     * The same key is also put into the params of the create and edit screens opened below.
     */
    private val alertsFeature: AlertsFeature = alertsFeatures.getOrCreate(key, params.ticker.orEmpty())

    /**
     * Replaced as a whole by each value that the combined flow in init emits, so it is never
     * edited field by field.
     */
    private val mutableItems = MutableStateFlow(AlertsListWidgetViewState.create())
    override val items: StateFlow<AlertsListWidgetViewState> = mutableItems

    /**
     * Set to true when an alert triggers on upsert, and reset to false only by onRefresh.
     */
    private val mutableOperations = MutableStateFlow(false)
    override val operations: StateFlow<Boolean> = mutableOperations

    /**
     * Unlimited capacity means trySend from the non-suspending handlers below is not refused for
     * lack of room, and events queue up while nothing collects them.
     */
    override val events = Channel<AlertsListWidgetEvent>(Channel.UNLIMITED)

    private val mutableDialogState = MutableStateFlow<AlertsListWidgetDialogState>(AlertsListWidgetDialogState.None)
    override val dialogState: StateFlow<AlertsListWidgetDialogState> = mutableDialogState

    /**
     * The subscriptions are set up before loadAlerts and load are called, so they are in place
     * before the first load is requested.
     */
    init {
        // The six flows are passed in the same order as the parameters of buildViewStateFor in the
        // companion, together with this view model.
        CombineStateFlow(
            arrayOf(
                alertsFeature.state,
                notificationCenterFeature.generalState,
                notificationCenterFeature.alertSettingsState,
                cryptoCurrenciesFeature.state,
                themesFeature.observeCurrentTheme(),
                authLoginFeature.state,
            ),
            this
        ).onEach { mutableItems.value = it }.launchIn(viewModelScope)
        // Every alerts event is routed through handleAlertsEvent for the life of viewModelScope.
        alertsFeature.events.onEach(::handleAlertsEvent).launchIn(viewModelScope)
        // collect suspends, so it runs in its own coroutine; the collector gets a reference to
        // this view model.
        viewModelScope.launch { cryptoCurrenciesFeature.events.collect(CryptoCurrenciesEventCollector(this@AlertsListWidgetViewModelImpl)) }
        alertsFeature.loadAlerts()
        cryptoCurrenciesFeature.load()
    }

    /**
     * Each error kind has its own ErrorTag, so a start or success event for one operation hides
     * only that operation's error. Refresh and load-more start or success events clear the list
     * error, and their failures show a recoverable snackbar whose retry object wraps this view
     * model.
     */
    private suspend fun handleAlertsEvent(event: AlertsEvent) {
        when (event) {
            is AlertsEvent.Refreshing, is AlertsEvent.LoadingMore,
            is AlertsEvent.RefreshSuccess, is AlertsEvent.LoadMoreSuccess -> events.send(AlertsListWidgetEvent.HideError(ErrorTag.AlertsList))
            is AlertsEvent.RefreshError -> events.send(
                AlertsListWidgetEvent.ShowRecoverableErrorSnackbar(ErrorTag.AlertsList, event.cause.message, AlertsFeatureRefreshFunction(this))
            )
            is AlertsEvent.LoadMoreError -> events.send(
                AlertsListWidgetEvent.ShowRecoverableErrorSnackbar(ErrorTag.AlertsList, event.cause.message, AlertsFeatureLoadMoreFunction(this))
            )
            is AlertsEvent.Deleting -> events.send(AlertsListWidgetEvent.HideError(ErrorTag.AlertDeletion))
            is AlertsEvent.DeletionSuccess -> events.send(
                AlertsListWidgetEvent.ShowSuccessSnackbar(TextResource.fromRes(R.string.alerts_list_alert_deleted))
            )
            is AlertsEvent.DeletionError -> events.send(
                AlertsListWidgetEvent.ShowRecoverableErrorSnackbar(ErrorTag.AlertDeletion, event.cause.message) { onDeleteClicked(event.id) }
            )
            is AlertsEvent.AlertEnabledUpdating -> events.send(AlertsListWidgetEvent.HideError(ErrorTag.AlertsEnabledUpdate))
            is AlertsEvent.AlertEnabledUpdateError -> events.send(
                AlertsListWidgetEvent.ShowRecoverableErrorSnackbar(ErrorTag.AlertsEnabledUpdate, event.cause.message) {
                    // The retry repeats the whole toggle, so it is logged again and can open the
                    // notifications-disabled dialog again.
                    onAlertToggled(event.id, event.isEnabled)
                }
            )
            // The alert went off as soon as it was set active: the list is refreshed to show it.
            is AlertsEvent.AlertTriggeredOnUpsert -> mutableOperations.value = true
            else -> Unit
        }
    }

    /**
     * Reads the six inputs without side effects. The only state it returns is the list state; the
     * operations flag and the dialog live outside it.
     */
    private fun buildViewState(
        alertsState: AlertsState,
        generalNotificationsState: GeneralNotificationsState,
        alertsSettingsState: AlertSettingsLoadableState,
        cryptoCurrenciesState: CryptoCurrenciesState,
        currentTheme: CurrentTheme,
        loginState: LoginState,
    ): AlertsListWidgetViewState {
        // Settings count only once they are loaded. While they load or fail this is null, and the
        // permission alone decides. For example, permission Allowed with target alerts on and
        // movement alerts off is not disabled, but with both off it is.
        val alertSettings = (alertsSettingsState as? AlertSettingsLoadableState.Data)?.settings
        // Alerts reach nobody without the permission, or with both alert kinds switched off.
        val notificationsDisabled = generalNotificationsState.notificationPermissionStatus != NotificationsPermissionStatus.Allowed ||
            (alertSettings != null && !alertSettings.targetPriceAlertsState.isOn && !alertSettings.movementPriceAlertsState.isOn)
        // Read once here and used only by the Data branch below.
        val data = alertsState.listState.getData()
        // None and NoneAndLoading both show as loading. Any other state with data goes to Data.
        // canLoadMoreItems is false in a load-more error state even when hasMore is true. The
        // warning is shown only to authorized users.
        val listState = when (val state = alertsState.listState) {
            is com.jalveno.app.sdk.api.alerts.entity.AlertsListState.None,
            is com.jalveno.app.sdk.api.alerts.entity.AlertsListState.NoneAndLoading -> AlertsListState.NoneAndLoading
            is com.jalveno.app.sdk.api.alerts.entity.AlertsListState.Empty -> AlertsListState.Empty
            is com.jalveno.app.sdk.api.alerts.entity.AlertsListState.NoneAndError -> AlertsListState.Error(state.cause.message)
            else -> AlertsListState.Data(
                alertsItems = data?.list.orEmpty().map { it.toItemState(cryptoCurrenciesState, currentTheme) },
                isLoading = state is com.jalveno.app.sdk.api.alerts.entity.AlertsListState.DataAndRefreshing,
                isLoadingMore = state is com.jalveno.app.sdk.api.alerts.entity.AlertsListState.DataAndLoadingMore,
                canLoadMoreItems = data?.hasMore == true &&
                    state !is com.jalveno.app.sdk.api.alerts.entity.AlertsListState.DataAndLoadMoreError,
                showNotificationsDisabledWarning = loginState.isAuthorized && notificationsDisabled,
            )
        }
        return AlertsListWidgetViewState(listState)
    }

    /**
     * When currencies are not loaded or no ticker matches, the icon, network and both network
     * colours are null. The colour icon is used before the plain one.
     */
    private fun Alert.toItemState(cryptoCurrenciesState: CryptoCurrenciesState, currentTheme: CurrentTheme): AlertsItemState {
        // Tickers are compared ignoring case, so an alert on "btc" matches the currency "BTC".
        val currency = cryptoCurrenciesState.allCurrencies()?.find { it.ticker.equals(ticker, ignoreCase = true) }
        val isLightTheme = currentTheme == CurrentTheme.LIGHT
        // A raise percentage is used when present, otherwise the drop percentage.
        val percent = targetPercentRaise ?: targetPercentDrop
        return AlertsItemState(
            id = id,
            coinIconUrl = currency?.colorIconUrl ?: currency?.iconUrl,
            movements = when (direction) {
                AlertDirection.Up -> AlertsItemState.Movements.UP
                AlertDirection.Down -> AlertsItemState.Movements.DOWN
                AlertDirection.Both -> AlertsItemState.Movements.BOTH
            },
            headerText = TextResource.fromText("1 ${ticker.uppercase()}"),
            headerPrice = when (type) {
                // Movement alerts show a signed percentage. For example, 10.00 strips to 1E+1,
                // toPlainString turns that into "10", and Up gives "+10%". Every other type shows
                // the target price with six-digit rounding and comma separators.
                AlertType.Movement -> when (direction) {
                    AlertDirection.Up -> "+${percent?.stripTrailingZeros()?.toPlainString()}%"
                    AlertDirection.Down -> "-${percent?.stripTrailingZeros()?.toPlainString()}%"
                    AlertDirection.Both -> "±${percent?.stripTrailingZeros()?.toPlainString()}%"
                }
                else -> targetPrice?.formatMoney(roundingScale = 6, thousandsSeparator = ',')
            },
            conditionText = TextResource.fromRes(R.string.alerts_list_current_price, currentPrice.formatMoney(roundingScale = 6, thousandsSeparator = ',')),
            coinNetwork = currency?.network,
            primaryNetworkColor = currency?.getNetworkColor(isLightTheme),
            secondaryNetworkColor = currency?.getInvertedNetworkColor(isLightTheme),
            repeatBadgeText = TextResource.fromRes(
                when (frequency) {
                    // An unknown frequency gets the same badge as a one-time alert.
                    AlertFrequency.Once, AlertFrequency.Unknown -> R.string.R1
                    AlertFrequency.TwiceADay -> R.string.T1
                    AlertFrequency.Everytime -> R.string.O1
                }
            ),
            isChecked = isEnabled,
        )
    }

    /**
     * Searches only the pages already loaded into the feature's current state. It returns null
     * when there is no data or the id is not among them.
     */
    private fun findAlert(id: String): Alert? = alertsFeature.state.value.listState.getData()?.list?.find { it.id == id }

    /**
     * Maps the alert type to its analytics type for the removal event.
     */
    private fun Alert.eventType() = when (type) {
        AlertType.TargetPrice -> AlertsEventType.TARGET
        AlertType.Movement -> AlertsEventType.MOVEMENT
        AlertType.Unknown -> AlertsEventType.UNKNOWN
    }

    /**
     * Unknown or stale ids are ignored, so no sheet opens for them.
     */
    override fun onItemStateChanged(state: AlertsItemState) {
        val alert = findAlert(state.id) ?: return
        events.trySend(
            AlertsListWidgetEvent.ShowOperationsBottomSheet(
                id = alert.id,
                // On the coin's own screen its overview is already open.
                isOverviewEnabled = params.navigationSource != AlertListWidgetNavigationSource.CoinOverview,
                ticker = alert.ticker,
            )
        )
    }

    /**
     * Paging goes straight to the feature; canLoadMoreItems in the view state controls when paging
     * is offered.
     */
    override fun onLoadMore() = alertsFeature.loadMoreAlerts()

    /**
     * Clears the operations flag, then refreshes both alerts and currency data, so prices, icons
     * and network colours update together.
     */
    override fun onRefresh() {
        mutableOperations.value = false
        alertsFeature.refreshAlerts()
        cryptoCurrenciesFeature.refresh()
    }

    /**
     * Unlike onRefresh, this refreshes only alerts and leaves the operations flag as it is.
     */
    override fun onRetryClicked() = alertsFeature.refreshAlerts()

    override fun onErrorDismissed() = alertsFeature.dismissError()

    /**
     * The click is logged before the login check, so taps by signed-out users are counted too.
     */
    override fun onAddAlertClicked() {
        appEventsFeature.logEvent(
            if (params.navigationSource == AlertListWidgetNavigationSource.CoinOverview) {
                AppEvent.Alerts.OnCreateFromCoinOverviewClick
            } else {
                AppEvent.Alerts.OnCreateClick
            }
        )
        if (authLoginFeature.state.value.isAuthorized) {
            events.trySend(AlertsListWidgetEvent.ShowAlertTypeChoiceBottomSheet)
        } else {
            // Signed-out users are sent to the auth flow through the top flow's router, not this
            // widget's router.
            topFlowFeature.getFlowRouter().navigateTo(authFlowFeature.getFragmentScreen())
        }
    }

    /**
     * The alert is looked up before deletion is requested so its ticker and type can still be
     * logged. Deletion is requested even when the lookup fails.
     */
    override fun onDeleteClicked(id: String) {
        findAlert(id)?.let { appEventsFeature.logEvent(AppEvent.Alerts.OnAlertRemoved(it.ticker, it.eventType(), it.id)) }
        alertsFeature.deleteAlert(id)
    }

    /** Opens the alert's edit screen. */
    override fun onAlertClicked(alertId: String, ticker: String) {
        // The alert type picks the edit screen, and both screens get Update with this id and the
        // shared key.
        when (findAlert(alertId)?.type) {
            AlertType.TargetPrice -> router.navigateTo(
                targetAlertFeature.getFragmentScreen(AlertsTargetParams(key, ticker, AlertsTargetParams.Type.Update(alertId)))
            )
            AlertType.Movement -> router.navigateTo(
                movementAlertFeature.getFragmentScreen(AlertMovementParams(key, ticker, AlertMovementParams.Type.Update(alertId)))
            )
            // An unknown type or an alert that is not loaded opens nothing.
            AlertType.Unknown, null -> Unit
        }
    }

    /**
     * The dialog opens only when the alert is switched on and the last built view state shows the
     * notifications warning. Switching an alert off never opens it.
     */
    override fun onAlertToggled(id: String, isChecked: Boolean) {
        appEventsFeature.logEvent(AppEvent.Alerts.OnAlertToggle(isChecked))
        alertsFeature.setAlertEnabled(id, isChecked)
        if (isChecked && items.value.listState.let { it is AlertsListState.Data && it.showNotificationsDisabledWarning == true }) {
            mutableDialogState.value = AlertsListWidgetDialogState.NotificationsDisabled
        }
    }

    /**
     * Leaves the flow through the widget's router.
     */
    override fun onBackClicked() = router.exit()

    /**
     * The dialog is closed before leaving for notification settings, so it is not still open when
     * the user comes back.
     */
    override fun onSettingsClicked() {
        mutableDialogState.value = AlertsListWidgetDialogState.None
        router.navigateTo(notificationCenterScreens.getFragmentScreen())
    }

    override fun onDismissDialog() {
        mutableDialogState.value = AlertsListWidgetDialogState.None
    }

    /** A coin's list creates the alert for its coin; the full list first lets the user pick the coin. */
    override fun onTypeChoiceClicked(type: AlertType) {
        // Every type except Movement, including Unknown, is logged as a target alert.
        val eventType = if (type == AlertType.Movement) AlertsEventType.MOVEMENT else AlertsEventType.TARGET
        appEventsFeature.logEvent(AppEvent.Alerts.OnAlertsChooseType(eventType))
        // A null ticker means the full list: the user picks a coin first. Otherwise the create
        // screen opens directly for this coin.
        val ticker = params.ticker
        router.navigateTo(
            when {
                // The coin picker opens on all coins over 24 hours with input started. Its mode
                // carries the key and the chosen alert kind.
                ticker == null -> coinsFeature.getFragmentScreen(
                    categoryName = CategoryType.All.name,
                    categorySlug = CategoryType.All.slug,
                    period = Period.Change24H,
                    shouldStartInput = true,
                    shouldHaveTitle = true,
                    mode = if (type == AlertType.Movement) {
                        ExploreCoinsLaunchMode.MovementAlertCreation(key)
                    } else {
                        ExploreCoinsLaunchMode.TargetAlertCreation(key)
                    },
                )
                type == AlertType.Movement ->
                    movementAlertFeature.getFragmentScreen(AlertMovementParams(key, ticker, AlertMovementParams.Type.Create))
                else -> targetAlertFeature.getFragmentScreen(AlertsTargetParams(key, ticker, AlertsTargetParams.Type.Create))
            }
        )
    }

    /**
     * Opens the chosen coin's info screen.
     */
    override fun onTickerSelected(ticker: String) {
        router.navigateTo(coinInfoFeature.getFragmentScreen(ticker))
    }

    companion object {
        /**
         * Gives code outside the instance a way to call the private buildViewState. It takes the
         * view model explicitly, and its parameters follow the order of the flows combined in
         * init.
         */
        fun buildViewStateFor(
            viewModel: AlertsListWidgetViewModelImpl,
            alertsState: AlertsState,
            generalNotificationsState: GeneralNotificationsState,
            alertsSettingsState: AlertSettingsLoadableState,
            cryptoCurrenciesState: CryptoCurrenciesState,
            currentTheme: CurrentTheme,
            loginState: LoginState,
        ): AlertsListWidgetViewState = viewModel.buildViewState(
            alertsState, generalNotificationsState, alertsSettingsState, cryptoCurrenciesState, currentTheme, loginState
        )
    }
}
