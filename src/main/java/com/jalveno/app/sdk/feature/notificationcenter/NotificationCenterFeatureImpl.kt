/*
 * Wraps a notification center redux store so that each public action becomes one dispatched
 * action, and the store's state and event flows are exposed without being transformed. Toggles and
 * permission requests only dispatch; their results come back through the general and alert
 * settings flows read from the store. On construction, three coroutines watch the general state,
 * one per push channel flag, and log an app event when that channel's flag changes. Lifecycle
 * observation is passed on to a separate interactor.
 */
package com.jalveno.app.sdk.feature.notificationcenter

import androidx.lifecycle.Lifecycle
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.PushNotificationsChannel
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationCenterEvent
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isMarketingEnabled
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isPermissionUnknown
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isPriceChangesEnabled
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isProductUpdatesEnabled
import com.jalveno.app.sdk.feature.notificationcenter.domain.ActivityLifecycleObserveInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.AlertSettingsAction
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.GeneralNotificationsAction
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.NotificationCenterReduxStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class NotificationCenterFeatureImpl @Inject constructor(
    private val reduxStore: NotificationCenterReduxStore,
    private val activityLifecycleObserveInteractor: ActivityLifecycleObserveInteractor,
    private val envCoroutineScope: EnvCoroutineScope,
    private val appEventsFeature: AppEventsFeature,
) : NotificationCenterFeature {

    /**
     * The store's flows are read once, when the object is built, and every later getter returns
     * these same flow instances.
     */
    private val generalStateFlow = reduxStore.getGeneralState()
    private val alertSettingsStateFlow = reduxStore.getAlertSettingsState()
    private val sharedStateFlow = reduxStore.getEventFlow()
    private val stateFlow = reduxStore.getNotificationEvents()

    /**
     * distinctUntilChangedBy passes the first state and then only states whose key differs. For
     * example, if only the marketing flag flips, this flow emits nothing. Because a StateFlow
     * replays its current value, each channel also emits once as soon as collection starts.
     */
    private val priceChangesFlow = generalStateFlow.distinctUntilChangedBy { it.isPriceChangesEnabled }
    private val marketingMessagesFlow = generalStateFlow.distinctUntilChangedBy { it.isMarketingEnabled }
    private val productUpdatesFlow = generalStateFlow.distinctUntilChangedBy { it.isProductUpdatesEnabled }

    /**
     * Must stay below the flow properties: Kotlin runs property initializers and init blocks in
     * declaration order, so placed earlier it would launch collectors on flows that are still
     * null.
     */
    init {
        observeStates()
    }

    override val events: SharedFlow<NotificationCenterEvent>
        get() = sharedStateFlow

    override fun openPermissionSettings() {
        reduxStore.dispatch(GeneralNotificationsAction.RequestPermissionInSettings)
    }

    override fun dismissPermissionWarning() {
        reduxStore.dispatch(GeneralNotificationsAction.ReportUserAskedForPermission)
    }

    override val generalState: StateFlow<GeneralNotificationsState>
        get() = generalStateFlow

    override fun bindLifecycle(lifecycle: Lifecycle) {
        activityLifecycleObserveInteractor.observeLifecycle(lifecycle)
    }

    /**
     * Alert setting toggles go to the alert settings part of the store, which observeStates does
     * not watch, so they log no channel event here.
     */
    override fun switchPriceMovementAlerts() {
        reduxStore.dispatch(AlertSettingsAction.ToggleMovementAlertsEnabled)
    }

    override fun switchMarketingMessages() {
        reduxStore.dispatch(GeneralNotificationsAction.ToggleMarketingMessagesEnabledInApp)
    }

    override fun switchTargetPriceAlerts() {
        reduxStore.dispatch(AlertSettingsAction.ToggleTargetPriceAlertsEnabled)
    }

    override fun switchProductUpdates() {
        reduxStore.dispatch(GeneralNotificationsAction.ToggleProductUpdatesEnabledInApp)
    }

    override fun requestPermission() {
        reduxStore.dispatch(GeneralNotificationsAction.RequestPermissionViaSystemDialog)
    }

    override fun switchPriceChanges() {
        reduxStore.dispatch(GeneralNotificationsAction.TogglePriceChangesEnabledInApp)
    }

    /**
     * Returns the store's notification event flow unchanged, typed only as Flow<Any>.
     */
    override fun observeNotificationsUpdates(): Flow<Any> {
        return stateFlow
    }

    override val alertSettingsState: StateFlow<AlertSettingsLoadableState>
        get() = alertSettingsStateFlow

    /**
     * Refreshes only the alert settings part of the store and leaves the general state alone.
     */
    override fun syncNotifications() {
        reduxStore.dispatch(AlertSettingsAction.Refresh)
    }

    // Reports an app event whenever one of the channel flags changes.
    private fun observeStates() {
        // Each collector runs until envCoroutineScope is cancelled. The three collectors are
        // independent, so one change to several flags logs one event per changed flag.
        envCoroutineScope.launch {
            priceChangesFlow.collect { state ->
                if (generalState.value.isPermissionUnknown) return@collect
                toggleChannelNotifications(
                    channel = PushNotificationsChannel.PriceChanges,
                    isEnabled = state.isPriceChangesEnabled,
                )
            }
        }

        envCoroutineScope.launch {
            marketingMessagesFlow.collect { state ->
                if (generalState.value.isPermissionUnknown) return@collect
                toggleChannelNotifications(
                    channel = PushNotificationsChannel.MarketingMessages,
                    isEnabled = state.isMarketingEnabled,
                )
            }
        }

        envCoroutineScope.launch {
            productUpdatesFlow.collect { state ->
                if (generalState.value.isPermissionUnknown) return@collect
                toggleChannelNotifications(
                    channel = PushNotificationsChannel.ProductUpdates,
                    isEnabled = state.isProductUpdatesEnabled,
                )
            }
        }
    }

    private fun toggleChannelNotifications(
        channel: PushNotificationsChannel,
        isEnabled: Boolean,
    ) {
        // Logs the channel and its new enabled value as a single notification center settings
        // event.
        appEventsFeature.logEvent(
            AppEvent.OnSettings.NotificationCenter.OnToggleNotificationsChanged(
                isEnabled = isEnabled,
                channel = channel,
            )
        )
    }
}
