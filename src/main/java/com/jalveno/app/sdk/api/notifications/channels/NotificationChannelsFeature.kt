/*
 * Contract for setting up notification channels and querying whether a given NotificationChannel
 * is created or enabled; the interface imposes no call order.
 */
package com.jalveno.app.sdk.api.notifications.channels

import com.jalveno.app.sdk.api.notifications.channels.entity.NotificationChannel

interface NotificationChannelsFeature {
    fun createChannels()

    fun isChannelEnabled(channel: NotificationChannel): Boolean

    fun isChannelCreated(channel: NotificationChannel): Boolean
}
