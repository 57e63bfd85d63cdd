/*
 * Screen state for the notification center: two channel lists, an optional warning, a refresh flag
 * and a derived error flag.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui

import com.jalveno.app.ui.feature.notificationcenter.ui.compose.NotificationChannelState
import com.jalveno.app.ui.feature.notificationcenter.ui.compose.SolvableWarningState
import kotlinx.collections.immutable.ImmutableList

internal data class NotificationCenterViewState(
    val generalNotificationChannels: ImmutableList<NotificationChannelState>,
    val cryptoAlertsChannels: ImmutableList<NotificationChannelState>,
    val solvableWarningState: SolvableWarningState?,
    val isRefreshing: Boolean
) {
    /**
     * Computed at construction from the crypto alert channels only; because it is not a
     * constructor parameter, equals ignores it.
     */
    val hasError: Boolean = cryptoAlertsChannels.any { it.isError }
    companion object
}
