/*
 * Backs a notification settings screen. It merges general notification state, crypto alert
 * settings, login state and language state into one view state, and turns the user's toggles into
 * calls on the notification center feature. The screen reads three outputs: a view state, a dialog
 * state and one-off events. A toggle calls a feature switch, the feature's state flow then emits,
 * observeState rebuilds the view state, and handlePermissionStatus compares the old screen with
 * the new state to decide whether to ask for notification permission. Turning off crypto alerts
 * that still have enabled alerts waits for a confirmation dialog, and pendingCryptoAlert holds the
 * channel until then.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.entity.AlertType
import com.jalveno.app.sdk.api.alerts.entity.getData
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.NotificationsWarningType
import com.jalveno.app.sdk.api.appevents.entity.PushNotificationsChannel
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationCenterEvent as SdkNotificationCenterEvent
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isEnabled
import com.jalveno.app.ui.feature.notificationcenter.R
import com.jalveno.app.ui.feature.notificationcenter.ui.compose.NotificationChannelState
import com.jalveno.app.ui.feature.notificationcenter.ui.compose.SolvableWarningState
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The ViewModel exposes its state as read-only flows and takes screen actions through its public
 * on* methods. The alerts feature is created once from the factory during construction.
 */
internal class NotificationCenterViewModel @Inject constructor(
    private val router: FlowRouter,
    private val authLoginFeature: AuthLoginFeature,
    private val notificationCenterFeature: NotificationCenterFeature,
    private val appEventsFeature: AppEventsFeature,
    private val languagesFeature: LanguagesFeature,
    alertsFeatureFactory: AlertsFeatures,
) : ViewModel() {

    /**
     * The flow is built with no replay and no buffer, so emit does not wait when nothing is
     * collecting, and the event is lost. Error and HideError events only reach a screen that is
     * collecting at that moment.
     */
    private val eventsMutableFlow = MutableSharedFlow<NotificationCenterEvent>()
    val events: SharedFlow<NotificationCenterEvent> = eventsMutableFlow

    /**
     * The first value is read straight from the features' current state values. No earlier view
     * state exists yet, so a crypto channel whose setting has not loaded starts with isEnabled
     * null.
     */
    private val viewStateMutableFlow = MutableStateFlow(createViewState())
    val viewState: StateFlow<NotificationCenterViewState> = viewStateMutableFlow

    /**
     * This holds the single dialog the screen shows. It is set here, by handlePermissionStatus
     * (both when permission is allowed and when it is denied permanently) and by the crypto toggle
     * confirmation.
     */
    private val dialogStateMutableFlow = MutableStateFlow(NotificationCenterDialogState.None)
    val dialogState: StateFlow<NotificationCenterDialogState> = dialogStateMutableFlow

    /**
     * This is declared before the init block because init calls loadAlerts on it, and Kotlin runs
     * property initializers and init blocks in the order they are written.
     */
    private val alertsFeature = alertsFeatureFactory.getOrCreate(ticker = "")

//    Utils

    private fun createViewState(): NotificationCenterViewState = NotificationCenterViewState(
        generalNotificationChannels = notificationCenterFeature.generalState.value.generalChannels(),
        cryptoAlertsChannels = notificationCenterFeature.alertSettingsState.value.cryptoAlertChannels(authLoginFeature.state.value.isAuthorized, null),
        solvableWarningState = notificationCenterFeature.generalState.value.permissionWarning(),

        isRefreshing = false
    )

    /**
     * This runs inside the combine transform, before the new view state is stored, so
     * prevViewState is still the screen as last shown. A channel counts as newly switched on only
     * if the old screen showed it as false and the new state shows it enabled.
     */
    private fun handlePermissionStatus(
        prevViewState: NotificationCenterViewState,
        newGeneralNotificationsState: GeneralNotificationsState,
        newCryptoAlertsState: AlertSettingsLoadableState
    ) {
        // Unknown does nothing. Allowed clears the dialog on every recomputation. The other
        // statuses act only when at least one channel has just been switched on.
        when (val permissionStatus = newGeneralNotificationsState.notificationPermissionStatus) {
            is NotificationsPermissionStatus.Allowed -> {
                dialogStateMutableFlow.value = NotificationCenterDialogState.None
            }

            is NotificationsPermissionStatus.NotAsked, is NotificationsPermissionStatus.NotGiven -> {
                // Channels are looked up by their identity, not by list position. A missing
                // channel gives null, and a null never counts as a change.
                val prevPriceChanges =
                    prevViewState.generalNotificationChannels.firstOrNull { it.channel == NotificationChannel.General.PriceChanges }
                val prevProductUpdates =
                    prevViewState.generalNotificationChannels.firstOrNull { it.channel == NotificationChannel.General.ProductUpdates }
                val prevMarketingMessages =
                    prevViewState.generalNotificationChannels.firstOrNull { it.channel == NotificationChannel.General.MarketingMessages }
                val prevTargetPriceState =
                    prevViewState.cryptoAlertsChannels.firstOrNull { it.channel == NotificationChannel.CryptoAlerts.TargetPrice }
                val prevMovementState =
                    prevViewState.cryptoAlertsChannels.firstOrNull { it.channel == NotificationChannel.CryptoAlerts.PriceMovement }

                // If the alert settings are not loaded as Data, this is null, and neither crypto
                // channel can trigger a permission request.
                val newAlertSettings = (newCryptoAlertsState as? AlertSettingsLoadableState.Data)?.settings

                // Worked example: the old screen shows PriceChanges off, the new general state has
                // price changes enabled, and the status is NotGiven. This value is then true, and
                // the system permission request is made.
                val isGeneralChannelChanged =
                    (prevPriceChanges?.isEnabled == false && newGeneralNotificationsState.priceChangesState.isEnabled) ||
                            (prevProductUpdates?.isEnabled == false && newGeneralNotificationsState.productUpdatesState.isEnabled) ||
                            (prevMarketingMessages?.isEnabled == false && newGeneralNotificationsState.marketingMessagesState.isEnabled)
                // These use == true and == false on nullable values on purpose, so that an
                // isEnabled of null on the screen, or settings that have not loaded, is never
                // treated as a change.
                val isTargetPriceAlertsChanged =
                    (prevTargetPriceState?.isEnabled == false && newAlertSettings?.targetPriceAlertsState?.isEnabled == true)
                val isMovementAlertsChanged =
                    (prevMovementState?.isEnabled == false && newAlertSettings?.movementPriceAlertsState?.isEnabled == true)
                val isNeedAskForPermission =
                    isGeneralChannelChanged || isTargetPriceAlertsChanged || isMovementAlertsChanged
                // This asks only after the user turns a channel on without permission. A status of
                // NotAsked or NotGiven on its own does not make a request.
                if (isNeedAskForPermission) {
                    notificationCenterFeature.requestPermission()
                }
            }

            is NotificationsPermissionStatus.DeniedPermanently -> {
                // This repeats the same change detection as the NotAsked/NotGiven branch. Here the
                // permission cannot be requested in the app, so the response is different.
                val prevPriceChanges =
                    prevViewState.generalNotificationChannels.firstOrNull { it.channel == NotificationChannel.General.PriceChanges }
                val prevProductUpdates =
                    prevViewState.generalNotificationChannels.firstOrNull { it.channel == NotificationChannel.General.ProductUpdates }
                val prevMarketingMessages =
                    prevViewState.generalNotificationChannels.firstOrNull { it.channel == NotificationChannel.General.MarketingMessages }
                val prevTargetPriceState =
                    prevViewState.cryptoAlertsChannels.firstOrNull { it.channel == NotificationChannel.CryptoAlerts.TargetPrice }
                val prevMovementState =
                    prevViewState.cryptoAlertsChannels.firstOrNull { it.channel == NotificationChannel.CryptoAlerts.PriceMovement }

                val newAlertSettings = (newCryptoAlertsState as? AlertSettingsLoadableState.Data)?.settings

                val isGeneralChannelChanged =
                    (prevPriceChanges?.isEnabled == false && newGeneralNotificationsState.priceChangesState.isEnabled) ||
                            (prevProductUpdates?.isEnabled == false && newGeneralNotificationsState.productUpdatesState.isEnabled) ||
                            (prevMarketingMessages?.isEnabled == false && newGeneralNotificationsState.marketingMessagesState.isEnabled)
                val isTargetPriceAlertsChanged =
                    (prevTargetPriceState?.isEnabled == false && newAlertSettings?.targetPriceAlertsState?.isEnabled == true)
                val isMovementAlertsChanged =
                    (prevMovementState?.isEnabled == false && newAlertSettings?.movementPriceAlertsState?.isEnabled == true)
                val isNeedAskForPermission =
                    isGeneralChannelChanged || isTargetPriceAlertsChanged || isMovementAlertsChanged
                // The dialog is shown and the system settings are opened in the same step.
                // onDismissPermissionDialog later clears both the dialog and the warning.
                if (isNeedAskForPermission) {
                    dialogStateMutableFlow.value =
                        NotificationCenterDialogState.RequestToGivePermissionInSettings
                    notificationCenterFeature.openPermissionSettings()
                }
            }

            is NotificationsPermissionStatus.Unknown -> Unit
        }
    }

    /**
     * The result is true only when the movement setting is currently enabled and the loaded alerts
     * list has at least one enabled Movement alert. If the list has not loaded, getData() gives
     * null and the result is false, so the toggle goes ahead without a confirmation.
     */
    private fun hasAnyMovementAlerts(alertSettingsState: AlertSettingsState?): Boolean {
        val movementPriceAlertsEnabled =
            alertSettingsState?.movementPriceAlertsState?.isEnabled == true
        // This reads the current value of the alerts list only. A later load does not rerun this
        // check.
        val hasEnabledAlerts = alertsFeature.state.value.listState.getData()?.list
            ?.any { it.type == AlertType.Movement && it.isEnabled } == true

        return movementPriceAlertsEnabled && hasEnabledAlerts
    }

    /**
     * This has the same rule as hasAnyMovementAlerts, applied to the target price setting and
     * TargetPrice alerts.
     */
    private fun hasAnyTargetPriceAlerts(alertSettingsState: AlertSettingsState?): Boolean {
        val targetPriceAlertsEnabled =
            alertSettingsState?.targetPriceAlertsState?.isEnabled == true
        val hasEnabledAlerts = alertsFeature.state.value.listState.getData()?.list
            ?.any { it.type == AlertType.TargetPrice && it.isEnabled } == true

        return targetPriceAlertsEnabled && hasEnabledAlerts
    }

    /**
     * SDK toggle errors are mapped to UI error events tagged per channel, so a later HideError
     * with the same tag can remove them. init only subscribes when the user is authorized at
     * construction time.
     */
    private fun observeAlertsNotificationsEvents() {
        notificationCenterFeature.events.onEach { event ->
            when (event) {
                is SdkNotificationCenterEvent.MovementAlertsToggleError -> {
                    // A recoverable error carries a retry closure that goes through
                    // onRetryCryptoAlertsToggle. That first hides this same error and then sends
                    // the switch again.
                    eventsMutableFlow.emit(
                        if (event.error.isRecoverable) {
                            NotificationCenterEvent.ShowRecoverableError(
                                message = event.error.message,
                                onRetry = {
                                    onRetryCryptoAlertsToggle(NotificationChannel.CryptoAlerts.PriceMovement)
                                },
                                tag = ErrorTag.MovementAlertsToggle
                            )
                        } else {
                            NotificationCenterEvent.ShowUnrecoverableError(
                                message = event.error.message,
                                tag = ErrorTag.MovementAlertsToggle
                            )
                        }
                    )
                }

                is SdkNotificationCenterEvent.TargetPriceAlertsToggleError -> {
                    eventsMutableFlow.emit(
                        if (event.error.isRecoverable) {
                            NotificationCenterEvent.ShowRecoverableError(
                                message = event.error.message,
                                onRetry = {
                                    onRetryCryptoAlertsToggle(NotificationChannel.CryptoAlerts.TargetPrice)
                                },
                                tag = ErrorTag.TargetPriceToggle
                            )
                        } else {
                            NotificationCenterEvent.ShowUnrecoverableError(
                                message = event.error.message,
                                tag = ErrorTag.TargetPriceToggle
                            )
                        }
                    )
                }

                // The two permission-related SDK events are ignored here. The permission flow is
                // driven by state comparison in handlePermissionStatus instead.
                SdkNotificationCenterEvent.NotificationChannelSwitchingOnWithPermissionDeniedPermanently -> Unit
                SdkNotificationCenterEvent.NotificationChannelSwitchingOnWithPermissionNotGiven -> Unit
            }
        }.launchIn(viewModelScope)
    }

//    Observe states

    private fun observeState() {
        // The language state's value is ignored. It is combined only so that the channel texts are
        // rebuilt when the language changes. isRequestInProgress is not part of the combine, so
        // setting it does not cause a recomputation on its own.
        combine(
            notificationCenterFeature.generalState,
            notificationCenterFeature.alertSettingsState,
            authLoginFeature.state,
            languagesFeature.state
        ) { generalState, alertSettingsLoadableState, loginEvent, _ ->
            val generalNotificationChannels =
                generalState.generalChannels()
            // Passing the view state as it is now lets channels whose settings are loading keep
            // the on/off value already on screen.
            val cryptoAlertsChannels = alertSettingsLoadableState.cryptoAlertChannels(loginEvent.isAuthorized, viewState.value)
            val shouldShowPermissionWarning = generalState.permissionWarning()

            // This must run before the new view state is stored in onEach, or prevViewState would
            // already hold the new values and no change would be found.
            handlePermissionStatus(
                prevViewState = viewState.value,
                newGeneralNotificationsState = generalState,
                newCryptoAlertsState = alertSettingsLoadableState,
            )

            // The refresh indicator is true only while some crypto channel is loading and
            // onEnableNotifications started the request. Example: after onEnableNotifications, an
            // emission with TargetPrice Loading gives true. The next emission with nothing loading
            // gives false and clears the flag.
            val newIsAnyChannelEnabling =
                cryptoAlertsChannels.any { it.isLoading } && isRequestInProgress.value
            if (!cryptoAlertsChannels.any { it.isLoading }) {
                isRequestInProgress.value = false
            }

            NotificationCenterViewState(
                generalNotificationChannels = generalNotificationChannels,
                cryptoAlertsChannels = cryptoAlertsChannels,
                solvableWarningState = shouldShowPermissionWarning,

                isRefreshing = newIsAnyChannelEnabling
            )
        }.onEach { viewState ->
            viewStateMutableFlow.value = viewState
        }.launchIn(viewModelScope)
    }

//    Handlers

    private val isRequestInProgress = MutableStateFlow(false)

    /**
     * This holds the crypto channel waiting for the user to confirm turning it off. It is null
     * when no confirmation is pending.
     */
    private val pendingCryptoAlert = MutableStateFlow<NotificationChannel.CryptoAlerts?>(null)

    /**
     * This block sits below isRequestInProgress and pendingCryptoAlert because initializers run in
     * declaration order, and the combine transform started by observeState reads
     * isRequestInProgress as soon as it runs.
     */
    init {
        observeState()
        if (authLoginFeature.state.value.isAuthorized) {
            observeAlertsNotificationsEvents()
        }
        // The initial sync and alerts load fill the state flows, and the combine started just
        // above picks up the results.
        notificationCenterFeature.syncNotifications()
        alertsFeature.loadAlerts()
    }

    /**
     * Calls with a non-General channel are ignored. The logged isOn is the opposite of the current
     * state, which is the value the toggle is meant to produce. The log is written before the
     * switch call, so it reads the state before the toggle.
     */
    fun onToggleGeneralChannel(channel: NotificationChannel) {
        if (channel !is NotificationChannel.General) return
        val generalState = notificationCenterFeature.generalState.value
        when (channel) {
            NotificationChannel.General.PriceChanges -> {
                appEventsFeature.logEvent(
                    AppEvent.OnSettings.NotificationCenter.TogglePushNotifications(
                        isOn = !generalState.priceChangesState.isEnabled,
                        channel = PushNotificationsChannel.PriceChanges
                    )
                )
                notificationCenterFeature.switchPriceChanges()
            }

            NotificationChannel.General.ProductUpdates -> {
                appEventsFeature.logEvent(
                    AppEvent.OnSettings.NotificationCenter.TogglePushNotifications(
                        isOn = !generalState.productUpdatesState.isEnabled,
                        channel = PushNotificationsChannel.ProductUpdates
                    )
                )
                notificationCenterFeature.switchProductUpdates()
            }

            NotificationChannel.General.MarketingMessages -> {
                appEventsFeature.logEvent(
                    AppEvent.OnSettings.NotificationCenter.TogglePushNotifications(
                        isOn = !generalState.marketingMessagesState.isEnabled,
                        channel = PushNotificationsChannel.MarketingMessages
                    )
                )
                notificationCenterFeature.switchMarketingMessages()
            }
        }
    }

    /**
     * Taps on a channel that is already loading are dropped, so one request cannot be sent twice.
     * Calls with a non-crypto channel return early.
     */
    fun onToggleCryptoAlertsChannels(channel: NotificationChannel) {
        val isLoading =
            viewState.value.cryptoAlertsChannels.firstOrNull { it.channel == channel }?.isLoading == true
        if (channel !is NotificationChannel.CryptoAlerts || isLoading) {
            return
        }
        // The HideError emit runs in a coroutine, so it can reach collectors after the switch
        // below has already been called.
        viewModelScope.launch {
            eventsMutableFlow.emit(
                NotificationCenterEvent.HideError(
                    tag = toErrorTag(channel)
                )
            )
        }
        val alertSettingsState =
            (notificationCenterFeature.alertSettingsState.value as? AlertSettingsLoadableState.Data)?.settings
        when (channel) {
            NotificationChannel.CryptoAlerts.TargetPrice -> {
                // Target price alerts that are on and still have enabled alerts need a
                // confirmation before being turned off. The switch is then delayed until
                // onConfirmCryptoAlertsToggle. In every other case the switch is sent at once.
                if (hasAnyTargetPriceAlerts(alertSettingsState)) {
                    pendingCryptoAlert.value = NotificationChannel.CryptoAlerts.TargetPrice
                    dialogStateMutableFlow.value =
                        NotificationCenterDialogState.TurnOffCryptoAlerts
                    appEventsFeature.logEvent(
                        AppEvent.OnSettings.NotificationCenter.OnShowWarning(
                            NotificationsWarningType.AlertsTargetPrice
                        )
                    )
                } else {
                    applyCryptoAlertsToggle(channel)
                }
            }

            NotificationChannel.CryptoAlerts.PriceMovement -> {
                if (hasAnyMovementAlerts(alertSettingsState)) {
                    pendingCryptoAlert.value = NotificationChannel.CryptoAlerts.PriceMovement
                    dialogStateMutableFlow.value =
                        NotificationCenterDialogState.TurnOffCryptoAlerts
                    appEventsFeature.logEvent(
                        AppEvent.OnSettings.NotificationCenter.OnShowWarning(
                            NotificationsWarningType.AlertsMovement
                        )
                    )
                } else {
                    applyCryptoAlertsToggle(channel)
                }
            }
        }
    }

    /**
     * This is reached only through the onRetry closure of a recoverable error event.
     */
    private fun onRetryCryptoAlertsToggle(alerts: NotificationChannel.CryptoAlerts) {
        viewModelScope.launch {
            eventsMutableFlow.emit(
                NotificationCenterEvent.HideError(
                    tag = toErrorTag(alerts)
                )
            )
        }
        applyCryptoAlertsToggle(alerts)
    }

    /**
     * If nothing is pending, the call does nothing. The pending value is cleared before the
     * switch, so a second confirmation cannot apply the toggle twice.
     */
    fun onConfirmCryptoAlertsToggle() {
        val alerts = pendingCryptoAlert.value ?: return
        pendingCryptoAlert.value = null
        dialogStateMutableFlow.value = NotificationCenterDialogState.None
        applyCryptoAlertsToggle(alerts)
    }

    /**
     * The analytics event is logged only when the alert settings are loaded as Data, because isOn
     * is derived from them. The feature switch is called either way.
     */
    private fun applyCryptoAlertsToggle(channel: NotificationChannel.CryptoAlerts) {
        val alertSettingsState =
            (notificationCenterFeature.alertSettingsState.value as? AlertSettingsLoadableState.Data)?.settings
        when (channel) {
            NotificationChannel.CryptoAlerts.TargetPrice -> {
                alertSettingsState?.let {
                    appEventsFeature.logEvent(
                        AppEvent.OnSettings.NotificationCenter.TogglePushNotifications(
                            isOn = !it.targetPriceAlertsState.isEnabled,
                            channel = PushNotificationsChannel.AlertsTargetPrice
                        )
                    )
                }
                notificationCenterFeature.switchTargetPriceAlerts()
            }

            NotificationChannel.CryptoAlerts.PriceMovement -> {
                alertSettingsState?.let {
                    appEventsFeature.logEvent(
                        AppEvent.OnSettings.NotificationCenter.TogglePushNotifications(
                            isOn = !it.movementPriceAlertsState.isEnabled,
                            channel = PushNotificationsChannel.AlertsMovement
                        )
                    )
                }
                notificationCenterFeature.switchPriceMovementAlerts()
            }
        }
    }

    fun onBackClicked() {
        router.exit()
    }

    fun dismissDialog() {
        dialogStateMutableFlow.value = NotificationCenterDialogState.None
    }

    /**
     * Unlike dismissDialog, this also tells the feature to dismiss the permission warning.
     */
    fun onDismissPermissionDialog() {
        notificationCenterFeature.dismissPermissionWarning()
        dialogStateMutableFlow.value = NotificationCenterDialogState.None
    }

    /**
     * This differs from onSyncNotifications only in setting isRequestInProgress, which lets
     * isRefreshing turn true while the crypto channels load.
     */
    fun onEnableNotifications() {
        isRequestInProgress.value = true
        notificationCenterFeature.syncNotifications()
        alertsFeature.loadAlerts()
    }

    fun onSyncNotifications() {
        notificationCenterFeature.syncNotifications()
        alertsFeature.loadAlerts()
    }

    /**
     * When the permission is denied permanently it can no longer be requested, so the warning is
     * dismissed instead. Allowed and Unknown do nothing.
     */
    fun onRequestPermission() {
        when (notificationCenterFeature.generalState.value.notificationPermissionStatus) {
            is NotificationsPermissionStatus.Allowed,
            is NotificationsPermissionStatus.Unknown -> Unit

            is NotificationsPermissionStatus.NotAsked,
            is NotificationsPermissionStatus.NotGiven -> {
                notificationCenterFeature.requestPermission()
            }

            is NotificationsPermissionStatus.DeniedPermanently -> {
                notificationCenterFeature.dismissPermissionWarning()
            }
        }
    }
}

/**
 * The same tag is used when an error is shown and when it is hidden, so each crypto channel can
 * only clear its own error.
 */
internal fun toErrorTag(channel: NotificationChannel.CryptoAlerts): ErrorTag = when(channel) {
    NotificationChannel.CryptoAlerts.TargetPrice -> ErrorTag.TargetPriceToggle
    NotificationChannel.CryptoAlerts.PriceMovement -> ErrorTag.MovementAlertsToggle
}

/**
 * When the user is not logged in, the list is empty. Otherwise both crypto channels are always
 * returned. The None state marks both as loading, Error marks both as errored and not loading, and
 * Data marks each one loading only if its own setting is Loading.
 */
internal fun AlertSettingsLoadableState.cryptoAlertChannels(
    isLoggedIn: Boolean,
    currentViewState: NotificationCenterViewState?
): ImmutableList<NotificationChannelState> {
    // An empty list also means onToggleCryptoAlertsChannels finds no channel, so it never sees a
    // loading state for it.
    if (!isLoggedIn) {
        return persistentListOf()
    }
    val error = this is AlertSettingsLoadableState.Error
    val (targetPriceProgress, movementProgress) = if (error) {
        false to false
    } else when(this) {
        is AlertSettingsLoadableState.Data -> {
            val notificationState = this.settings
            val targetPriceProgress = notificationState.targetPriceAlertsState is NotificationSettingLoadableState.Loading
            val movementProgress = notificationState.movementPriceAlertsState is NotificationSettingLoadableState.Loading
            targetPriceProgress to movementProgress
        }
        is AlertSettingsLoadableState.Error -> false to false
        AlertSettingsLoadableState.None -> true to true
    }
    // While a setting is not loaded, the value currently shown on screen is kept
    val targetPriceAlerts = (this as? AlertSettingsLoadableState.Data)?.settings?.targetPriceAlertsState
        ?.let { it as? NotificationSettingLoadableState.Data }
        ?.isEnabled
        ?: currentViewState?.cryptoAlertsChannels?.find { it.channel == NotificationChannel.CryptoAlerts.TargetPrice }?.isEnabled
    // Example: the state is None and the screen showed PriceMovement as true. The channel keeps
    // true and is marked loading. With no earlier screen, isEnabled stays null.
    val movementPriceAlerts = (this as? AlertSettingsLoadableState.Data)?.settings?.movementPriceAlertsState
        ?.let { it as? NotificationSettingLoadableState.Data }
        ?.isEnabled
        ?: currentViewState?.cryptoAlertsChannels?.find { it.channel == NotificationChannel.CryptoAlerts.PriceMovement }?.isEnabled
    return persistentListOf(
        NotificationChannelState(
            channel = NotificationChannel.CryptoAlerts.TargetPrice,
            title = R.string.t.toTextResource(),
            text = R.string.s.toTextResource(),
            isEnabled = targetPriceAlerts,
            isError = error,
            isLoading = targetPriceProgress
        ),
        NotificationChannelState(
            channel = NotificationChannel.CryptoAlerts.PriceMovement,
            title = R.string.p.toTextResource(),
            text = R.string.o.toTextResource(),
            isEnabled = movementPriceAlerts,
            isError = error,
            isLoading = movementProgress
        )
    )
}

/**
 * Three channels are always built, in a fixed order. Callers find them by channel, not by index.
 */
internal fun GeneralNotificationsState.generalChannels(): PersistentList<NotificationChannelState> {
    return persistentListOf(
        NotificationChannelState(
            channel = NotificationChannel.General.PriceChanges,
            title = R.string.n.toTextResource(),
            text = R.string.m.toTextResource(),
            isEnabled = priceChangesState.isEnabled
        ),
        NotificationChannelState(
            channel = NotificationChannel.General.ProductUpdates,
            title = R.string.r.toTextResource(),
            text = R.string.q.toTextResource(),
            isEnabled = productUpdatesState.isEnabled
        ),
        NotificationChannelState(
            channel = NotificationChannel.General.MarketingMessages,
            title = R.string.l.toTextResource(),
            text = R.string.k.toTextResource(),
            isEnabled = marketingMessagesState.isEnabled
        )
    )
}

/**
 * The result is null when no warning should be shown. NotGiven and NotAsked share one text pair,
 * and DeniedPermanently has its own, which matches onRequestPermission's different action for that
 * status.
 */
internal fun GeneralNotificationsState.permissionWarning(): SolvableWarningState? {
    return when (notificationPermissionStatus) {
        is NotificationsPermissionStatus.Allowed,
        is NotificationsPermissionStatus.Unknown -> {
            null
        }
        is NotificationsPermissionStatus.NotGiven,
        is NotificationsPermissionStatus.NotAsked -> {
            SolvableWarningState(
                warningText = R.string.y.toTextResource(),
                actionButtonText = R.string.b.toTextResource()
            )
        }
        is NotificationsPermissionStatus.DeniedPermanently -> {
            SolvableWarningState(
                warningText = R.string.x.toTextResource(),
                actionButtonText = R.string.c.toTextResource()
            )
        }
    }
}
