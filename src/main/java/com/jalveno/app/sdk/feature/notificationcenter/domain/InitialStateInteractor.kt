package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor(
    private val configInteractor: GeneralNotificationsConfigInteractor,
    private val permissionsInteractor: NotificationCenterPermissionsInteractor
) {

    /**
     * All three toggles start as Loading. The permission status is a one-time snapshot of the
     * current StateFlow value and does not update later.
     */
    fun loadingGeneralSettings() = GeneralNotificationsState(
        isEmailEnabledState = NotificationSettingLoadableState.Loading,
        isSmsEnabledState = NotificationSettingLoadableState.Loading,
        isPushEnabledState = NotificationSettingLoadableState.Loading,
        permissionsState = permissionsInteractor.state.value
    )

    /**
     * Reads the stored config synchronously on the caller's thread and wraps each value as Data
     * without any network call.
     */
    fun initialGeneralSettings() = GeneralNotificationsState(
        isEmailEnabledState = NotificationSettingLoadableState.Data(configInteractor.isEmailEnabled),
        isSmsEnabledState = NotificationSettingLoadableState.Data(configInteractor.isSmsEnabled),
        isPushEnabledState = NotificationSettingLoadableState.Data(configInteractor.isPushEnabled),
        permissionsState = permissionsInteractor.state.value
    )

    /**
     * Alert settings start as None; this method does not begin a load.
     */
    fun initialAlertSettings(): AlertSettingsLoadableState = AlertSettingsLoadableState.None
}
