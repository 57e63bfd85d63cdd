/*
 * Holds the display data for one channel row: the channel, its two texts, a nullable enabled flag,
 * and error and loading flags that default to false.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui.compose

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.ui.feature.notificationcenter.ui.NotificationChannel

data class NotificationChannelState(
    val channel: NotificationChannel,
    val title: TextResource,
    val text: TextResource,
    val isEnabled: Boolean?,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
) {
    companion object
}
