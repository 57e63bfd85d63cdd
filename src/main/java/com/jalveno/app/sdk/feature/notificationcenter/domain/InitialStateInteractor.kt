/*
 * Builds the starting states for the notification center. Both general states pair the three
 * setting slots with the permission status read from NotificationCenterPermissionsInteractor at
 * call time, so each call returns a fresh snapshot rather than a live value.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor(
    private val configInteractor: NotificationCenterConfigInteractor,
    private val permissionsInteractor: NotificationCenterPermissionsInteractor
) {

    /**
     * Marks all three settings as Loading but still fills in the permission status, since that
     * status can be read synchronously.
     */
    fun loadingGeneralSettings() = GeneralNotificationsState(
        priceChangesState = NotificationSettingLoadableState.Loading,
        productUpdatesState = NotificationSettingLoadableState.Loading,
        marketingMessagesState = NotificationSettingLoadableState.Loading,
        notificationPermissionStatus = permissionsInteractor.state.value
    )

    /**
     * Fills each slot with a Data value built from the config interactor's flags, which are read
     * synchronously on the calling thread.
     */
    fun initialGeneralSettings() = GeneralNotificationsState(
        priceChangesState = NotificationSettingLoadableState.Data(configInteractor.isPriceChangesEnabled()),
        productUpdatesState = NotificationSettingLoadableState.Data(configInteractor.isProductUpdatesEnabled()),
        marketingMessagesState = NotificationSettingLoadableState.Data(configInteractor.isMarketingMessagesEnabled()),
        notificationPermissionStatus = permissionsInteractor.state.value
    )

    fun initialAlertSettings(): AlertSettingsLoadableState = AlertSettingsLoadableState.None
}
