/*
 * Computes the next GeneralNotificationsState for each action and collects the side effects that
 * action calls for, in a single invoke. Every branch builds the new state and fills a local effect
 * list; the reducer then logs the transition and only afterwards hands each effect, in the order
 * it was added, to the listener. The three toggle branches share one pattern: emit the inverted
 * setting, emit Send, and when switching a channel on, add a warning effect chosen by the current
 * notification permission status.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isEnabled

/**
 * Lets invoke redeclare state as the narrowed GeneralNotificationsState without a warning.
 */
@Suppress("NAME_SHADOWING")
internal class GeneralNotificationsReducer(
    private val logTag: String,
    private val defaultConfigProducer: () -> GeneralNotificationsState,
) : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {
    /**
     * Expects state to be a GeneralNotificationsState, since the cast below throws
     * ClassCastException otherwise, and narrows the return type to the same class.
     */
    override fun invoke(action: ReduxAction, state: ReduxState, sideEffectListener: (effect: ReduxSideEffect) -> Unit): GeneralNotificationsState {
        // Effects are gathered here and delivered only at the end, so the listener never sees a
        // half-reduced step.
        val effects = mutableListOf<ReduxSideEffect>()
        val state = state as GeneralNotificationsState
        val newState = when (action) {
            is GeneralNotificationsAction.Refresh -> {
                // Refresh changes nothing itself and only requests a load through the Load effect.
                effects.add(GeneralNotificationsSideEffect.Load)
                state
            }
            is GeneralNotificationsAction.DataDidLoad -> {
                when (val loadableState = action.loadableState) {
                    is GeneralNotificationsLoadableState.Data -> {
                        // Data-class equality compares every field, including
                        // notificationPermissionStatus, so Send fires even when the loaded copy
                        // differs only in permission status.
                        if (state != loadableState.state) {
                            effects.add(GeneralNotificationsSideEffect.Send)
                        }
                        // The loaded settings are kept, but the permission status already held in
                        // memory wins over the stored one.
                        loadableState.state.copy(notificationPermissionStatus = state.notificationPermissionStatus)
                    }
                    is GeneralNotificationsLoadableState.None -> {
                        // When nothing is stored, the defaults from defaultConfigProducer become
                        // the state and are sent out.
                        effects.add(GeneralNotificationsSideEffect.Send)
                        defaultConfigProducer()
                    }
                    is GeneralNotificationsLoadableState.Error -> {
                        // A failed load keeps the current state and emits no effects.
                        state
                    }
                }
            }
            is GeneralNotificationsAction.DataLoadError -> {
                state
            }
            is GeneralNotificationsAction.TogglePriceChangesEnabledInApp -> {
                // The effect carries the value after the toggle; for example, with isEnabled false
                // and status NotGiven the effects are [SetPriceChangesEnabledInApp(true), Send,
                // NotificationChannelSwitchingOnWithPermissionNotGiven].
                effects.add(
                    GeneralNotificationsSideEffect.SetPriceChangesEnabledInApp(!state.priceChangesState.isEnabled)
                )
                effects.add(GeneralNotificationsSideEffect.Send)
                // The permission warning is only raised when the channel is being switched on;
                // switching off never checks permission.
                if (!state.priceChangesState.isEnabled) {
                    // Allowed and Unknown add nothing, NotAsked and NotGiven share one warning,
                    // and DeniedPermanently gets its own.
                    when (state.notificationPermissionStatus) {
                        is NotificationsPermissionStatus.Allowed,
                        is NotificationsPermissionStatus.Unknown -> {
                            // noop
                        }
                        is NotificationsPermissionStatus.NotAsked,
                        is NotificationsPermissionStatus.NotGiven -> {
                            effects.add(GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven)
                        }
                        is NotificationsPermissionStatus.DeniedPermanently -> {
                            effects.add(GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionDeniedPermanently)
                        }
                    }
                }
                // Whatever loadable variant the setting had before, it is stored as Data with the
                // inverted value.
                state.copy(priceChangesState = NotificationSettingLoadableState.Data(!state.priceChangesState.isEnabled))
            }
            is GeneralNotificationsAction.ToggleMarketingMessagesEnabledInApp -> {
                // Same pattern as the price-changes toggle, applied to marketing messages.
                effects.add(
                    GeneralNotificationsSideEffect.SetMarketingMessagesEnabledInApp(!state.marketingMessagesState.isEnabled)
                )
                effects.add(GeneralNotificationsSideEffect.Send)
                if (!state.marketingMessagesState.isEnabled) {
                    when (state.notificationPermissionStatus) {
                        is NotificationsPermissionStatus.Allowed,
                        is NotificationsPermissionStatus.Unknown -> {
                            // noop
                        }
                        is NotificationsPermissionStatus.NotAsked,
                        is NotificationsPermissionStatus.NotGiven -> {
                            effects.add(GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven)
                        }
                        is NotificationsPermissionStatus.DeniedPermanently -> {
                            effects.add(GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionDeniedPermanently)
                        }
                    }
                }
                state.copy(marketingMessagesState = NotificationSettingLoadableState.Data(!state.marketingMessagesState.isEnabled))
            }
            is GeneralNotificationsAction.ToggleProductUpdatesEnabledInApp -> {
                // Same pattern as the price-changes toggle, applied to product updates.
                effects.add(
                    GeneralNotificationsSideEffect.SetProductUpdatesEnabledInApp(!state.productUpdatesState.isEnabled)
                )
                effects.add(GeneralNotificationsSideEffect.Send)
                if (!state.productUpdatesState.isEnabled) {
                    when (state.notificationPermissionStatus) {
                        is NotificationsPermissionStatus.Allowed,
                        is NotificationsPermissionStatus.Unknown -> {
                            // noop
                        }
                        is NotificationsPermissionStatus.NotAsked,
                        is NotificationsPermissionStatus.NotGiven -> {
                            effects.add(GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven)
                        }
                        is NotificationsPermissionStatus.DeniedPermanently -> {
                            effects.add(GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionDeniedPermanently)
                        }
                    }
                }
                state.copy(productUpdatesState = NotificationSettingLoadableState.Data(!state.productUpdatesState.isEnabled))
            }
            is GeneralNotificationsAction.SetCustomerIONotificationPermissionStatus -> {
                // Send is emitted only when the status actually changes, so repeating the same
                // status is silent.
                if (state.notificationPermissionStatus != action.status) {
                    effects.add(GeneralNotificationsSideEffect.Send)
                }
                state.copy(notificationPermissionStatus = action.status)
            }
            is GeneralNotificationsAction.RequestPermissionViaSystemDialog -> {
                effects.add(GeneralNotificationsSideEffect.RequestPermissionViaSystemDialog)
                state
            }
            is GeneralNotificationsAction.RequestPermissionInSettings -> {
                effects.add(GeneralNotificationsSideEffect.RequestPermissionInSettings)
                state
            }
            is GeneralNotificationsAction.ReportUserAskedForPermission -> {
                effects.add(GeneralNotificationsSideEffect.ReportUserAskedForPermission)
                state
            }
            is GeneralNotificationsAction.SetDefaultState -> {
                // Replaces the whole state with the supplied one and emits no Send.
                action.state
            }
            else -> state
        }
        // Only effect class names are logged here, e.g. "[SetPriceChangesEnabledInApp,Send]".
        val effectsDesc = effects.joinToString(",", prefix = "[", postfix = "]") { it.javaClass.simpleName }

        Log.i(
            logTag,
            "General notifications reducer: ${state.javaClass.simpleName} + ${action.javaClass.simpleName} -> " +
                "${newState.javaClass.simpleName} + $effectsDesc"
        )
        // Full old and new state contents go to debug level, while the info line above names only
        // classes.
        Log.d(logTag, "General notifications reducer: old state = $state")
        Log.d(logTag, "General notifications reducer: new state = $newState")

        // Effects reach the listener in insertion order, after logging and before the new state is
        // returned.
        effects.forEach(sideEffectListener)
        return newState
    }
}
