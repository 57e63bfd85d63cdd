/*
 * Turns notification center actions into a new NotificationCenterState plus side effects. Each
 * call casts the incoming state, picks a branch by action type, collects effects in a local list,
 * logs the transition, then hands every collected effect to the listener in order before returning
 * the new state. Each of the three toggle actions flips one in-app flag and asks for the new value
 * to be persisted. Switching a flag on while notification permission is missing also emits a
 * permission signal. Only the permission-status action and the toggles change state; the other
 * actions emit effects only.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationCenterState

/**
 * Implemented as a function object so it can be passed wherever a reducer from (action, state,
 * side-effect sink) to state is expected; logTag labels every log line it writes.
 */
internal class NotificationCenterReducer(
    private val logTag: String,
) : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {

    /**
     * Returns the narrower NotificationCenterState, which Kotlin accepts as a covariant override
     * of the ReduxState return type.
     */
    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): NotificationCenterState {
        // Precondition: the state must be a NotificationCenterState, otherwise the cast throws
        // ClassCastException before any effect is emitted.
        val oldState = state as NotificationCenterState
        // Starts equal to the old state, so branches that only emit effects return the same
        // instance unchanged.
        var newState = oldState
        // Effects are buffered rather than sent at once so they can be logged together and
        // dispatched only after the new state is computed.
        val sideEffects = mutableListOf<ReduxSideEffect>()

        // An action that matches no branch leaves the state unchanged and emits no effects.
        when (action) {
            is NotificationCenterAction.Refresh -> {
                sideEffects.add(NotificationCenterSideEffect.Refresh)
            }

            is NotificationCenterAction.TogglePriceChangesEnabledInApp -> {
                // The persist effect carries the target value, the negation of the current flag: a
                // flag that is false yields SetPriceChangesEnabledInApp(isEnabled = true).
                sideEffects.add(
                    NotificationCenterSideEffect.SetPriceChangesEnabledInApp(isEnabled = !oldState.arePriceChangesEnabledInApp)
                )

                // Permission is checked only when switching on; turning a category off never emits
                // a permission effect.
                if (!oldState.arePriceChangesEnabledInApp) {
                    // Allowed and Unknown emit nothing, NotAsked and NotGiven share the not-given
                    // effect, and DeniedPermanently gets its own effect.
                    when (oldState.customerIONotificationPermissionStatus) {
                        is NotificationsPermissionStatus.Allowed -> {
                            /* Do nothing */
                        }
                        is NotificationsPermissionStatus.Unknown -> {
                            /* Do nothing */
                        }
                        is NotificationsPermissionStatus.NotAsked -> {
                            // NotAsked is handled exactly like NotGiven here.
                            sideEffects.add(
                                NotificationCenterSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven
                            )
                        }
                        is NotificationsPermissionStatus.NotGiven -> {
                            sideEffects.add(
                                NotificationCenterSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven
                            )
                        }
                        is NotificationsPermissionStatus.DeniedPermanently -> {
                            sideEffects.add(
                                NotificationCenterSideEffect.NotificationChannelSwitchingOnWithPermissionDeniedPermanently
                            )
                        }
                    }
                }

                // Both the effects above and this flip read oldState, so the effects reflect the
                // value before the toggle.
                newState = oldState.copy(
                    arePriceChangesEnabledInApp = !oldState.arePriceChangesEnabledInApp
                )
            }

            is NotificationCenterAction.ToggleProductUpdatesEnabledInApp -> {
                // Same pattern as the price-changes toggle, applied to product updates.
                sideEffects.add(
                    NotificationCenterSideEffect.SetProductUpdatesEnabledInApp(isEnabled = !oldState.areProductUpdatesEnabledInApp)
                )

                if (!oldState.areProductUpdatesEnabledInApp) {
                    when (oldState.customerIONotificationPermissionStatus) {
                        is NotificationsPermissionStatus.Allowed -> {
                            /* Do nothing */
                        }
                        is NotificationsPermissionStatus.Unknown -> {
                            /* Do nothing */
                        }
                        is NotificationsPermissionStatus.NotAsked -> {
                            sideEffects.add(
                                NotificationCenterSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven
                            )
                        }
                        is NotificationsPermissionStatus.NotGiven -> {
                            sideEffects.add(
                                NotificationCenterSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven
                            )
                        }
                        is NotificationsPermissionStatus.DeniedPermanently -> {
                            sideEffects.add(
                                NotificationCenterSideEffect.NotificationChannelSwitchingOnWithPermissionDeniedPermanently
                            )
                        }
                    }
                }

                newState = oldState.copy(
                    areProductUpdatesEnabledInApp = !oldState.areProductUpdatesEnabledInApp
                )
            }
            is NotificationCenterAction.ToggleMarketingMessagesEnabledInApp -> {
                // Same pattern again, applied to marketing messages.
                sideEffects.add(
                    NotificationCenterSideEffect.SetMarketingMessagesEnabledInApp(isEnabled = !oldState.areMarketingMessagesEnabledInApp)
                )

                if (!oldState.areMarketingMessagesEnabledInApp) {
                    when (oldState.customerIONotificationPermissionStatus) {
                        is NotificationsPermissionStatus.Allowed -> {
                            /* Do nothing */
                        }
                        is NotificationsPermissionStatus.Unknown -> {
                            /* Do nothing */
                        }
                        is NotificationsPermissionStatus.NotAsked -> {
                            sideEffects.add(
                                NotificationCenterSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven
                            )
                        }
                        is NotificationsPermissionStatus.NotGiven -> {
                            sideEffects.add(
                                NotificationCenterSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven
                            )
                        }
                        is NotificationsPermissionStatus.DeniedPermanently -> {
                            sideEffects.add(
                                NotificationCenterSideEffect.NotificationChannelSwitchingOnWithPermissionDeniedPermanently
                            )
                        }
                    }
                }

                newState = oldState.copy(
                    areMarketingMessagesEnabledInApp = !oldState.areMarketingMessagesEnabledInApp
                )
            }
            is NotificationCenterAction.SetCustomerIONotificationPermissionStatus -> {
                // Only records the status; later toggles read it to choose their permission
                // effect, so it must be dispatched before a toggle for that toggle to see it.
                newState = oldState.copy(
                    customerIONotificationPermissionStatus = action.status
                )
            }
            is NotificationCenterAction.RequestPermissionViaSystemDialog -> {
                sideEffects.add(NotificationCenterSideEffect.RequestPermissionViaSystemDialog)
            }
            is NotificationCenterAction.RequestPermissionInSettings -> {
                sideEffects.add(NotificationCenterSideEffect.RequestPermissionInSettings)
            }
            is NotificationCenterAction.ReportUserAskedForPermission -> {
                sideEffects.add(NotificationCenterSideEffect.ReportUserAskedForPermission)
            }
        }

        // Logger

        var sideEffectsLog = "["
        // Produces class names only, e.g.
        // [SetPriceChangesEnabledInApp,NotificationChannelSwitchingOnWithPermissionNotGiven]; with
        // no effects the result is [].
        sideEffectsLog += sideEffects.joinToString(",") { it.javaClass.simpleName }
        sideEffectsLog += "]"

        // The info line names only the classes; the full state values go to debug level below.
        Log.i(
            logTag,
            "Notification center reducer: ${oldState.javaClass.simpleName} " +
                "+ ${action.javaClass.simpleName} -> " +
                "${newState.javaClass.simpleName} " +
                "+ $sideEffectsLog"
        )
        Log.d(logTag, "Notification center reducer: old state = ${oldState}")
        Log.d(logTag, "Notification center reducer: new state = ${newState}")

        // Effects reach the listener synchronously, in the order they were added, after logging
        // and before this call returns newState.
        for (sideEffect in sideEffects) {
            sideEffectListener(sideEffect)
        }
        return newState
    }
}
