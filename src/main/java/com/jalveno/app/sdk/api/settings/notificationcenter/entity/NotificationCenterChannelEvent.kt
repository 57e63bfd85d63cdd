/*
 * One-off notification center events, where RefreshSuccess is the only case.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

sealed class NotificationCenterChannelEvent {
    data object RefreshSuccess : NotificationCenterChannelEvent()
}
