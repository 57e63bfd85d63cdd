/*
 * Defines the side effects GeneralNotificationsReducer can emit: objects for loading, sending,
 * permission requests and warnings, and data classes carrying a per-channel enabled flag.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

// Groups the side effects emitted by GeneralNotificationsReducer.
internal interface GeneralNotificationsSideEffect {

    /**
     * Emitted on Refresh.
     */
    data object Load : ReduxSideEffect

    data object NotificationChannelSwitchingOnWithPermissionDeniedPermanently : ReduxSideEffect

    data object NotificationChannelSwitchingOnWithPermissionNotGiven : ReduxSideEffect

    data object ReportUserAskedForPermission : ReduxSideEffect

    data object RequestPermissionInSettings : ReduxSideEffect

    data object RequestPermissionViaSystemDialog : ReduxSideEffect

    /**
     * Emitted after toggles, real permission changes, and loads that differ or return nothing.
     */
    data object Send : ReduxSideEffect

    /**
     * isEnabled holds the setting's value after the toggle.
     */
    data class SetMarketingMessagesEnabledInApp(
        val isEnabled: Boolean,
    ) : ReduxSideEffect

    data class SetPriceChangesEnabledInApp(
        val isEnabled: Boolean,
    ) : ReduxSideEffect

    data class SetProductUpdatesEnabledInApp(
        val isEnabled: Boolean,
    ) : ReduxSideEffect
}
