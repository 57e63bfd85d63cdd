/*
 * Inputs to the general notifications reducer: refresh and load results, in-app toggles for three
 * message kinds, permission status and permission requests, and a reset to a default state.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingError

internal sealed interface GeneralNotificationsAction : ReduxAction {
    /**
     * Dispatched by the store on Authorized and AuthorizedAnonym session events.
     */
    data object Refresh : GeneralNotificationsAction
    data class DataDidLoad(val loadableState: GeneralNotificationsLoadableState) : GeneralNotificationsAction
    data class DataLoadError(val error: NotificationSettingError) : GeneralNotificationsAction
    data object TogglePriceChangesEnabledInApp : GeneralNotificationsAction
    data object ToggleProductUpdatesEnabledInApp : GeneralNotificationsAction
    data object ToggleMarketingMessagesEnabledInApp : GeneralNotificationsAction
    /**
     * Dispatched by the store each time the permissions interactor reports a status.
     */
    data class SetCustomerIONotificationPermissionStatus(val status: NotificationsPermissionStatus) : GeneralNotificationsAction
    /**
     * The matching side effects are routed by the store to requestPermissions, openAppSettings and
     * syncPermissions in turn.
     */
    data object RequestPermissionViaSystemDialog : GeneralNotificationsAction
    data object RequestPermissionInSettings : GeneralNotificationsAction
    data object ReportUserAskedForPermission : GeneralNotificationsAction
    /**
     * Dispatched by the store with the initial general settings when the session becomes
     * Unauthorized.
     */
    data class SetDefaultState(val state: GeneralNotificationsState) : GeneralNotificationsAction
}
