/*
 * Lists every side effect the notification center reducer can emit: persistence requests carrying
 * the target flag value, signals that a category was switched on without notification permission,
 * and requests to refresh, ask for permission or report that the user was asked.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed interface NotificationCenterSideEffect : ReduxSideEffect {
    object Refresh : NotificationCenterSideEffect
    data class SetPriceChangesEnabledInApp(val isEnabled: Boolean) : NotificationCenterSideEffect
    data class SetMarketingMessagesEnabledInApp(val isEnabled: Boolean) : NotificationCenterSideEffect
    data class SetProductUpdatesEnabledInApp(val isEnabled: Boolean) : NotificationCenterSideEffect
    object NotificationChannelSwitchingOnWithPermissionNotGiven : NotificationCenterSideEffect
    object NotificationChannelSwitchingOnWithPermissionDeniedPermanently : NotificationCenterSideEffect
    object RequestPermissionViaSystemDialog : NotificationCenterSideEffect
    object RequestPermissionInSettings : NotificationCenterSideEffect
    object ReportUserAskedForPermission : NotificationCenterSideEffect
}
