/*
 * Redux state holding loadable settings for price changes, product updates and marketing messages,
 * plus the notification permission status; extension properties in this package combine them into
 * enabled flags.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus

data class GeneralNotificationsState(
    val priceChangesState: NotificationSettingLoadableState,
    val productUpdatesState: NotificationSettingLoadableState,
    val marketingMessagesState: NotificationSettingLoadableState,
    val notificationPermissionStatus: NotificationsPermissionStatus
) : ReduxState
