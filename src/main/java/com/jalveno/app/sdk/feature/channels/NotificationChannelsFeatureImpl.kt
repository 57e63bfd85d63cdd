/*
 * Exposes NotificationChannelsFeature by forwarding each call to NotificationChannelsInteractor.
 * createChannels creates the channels, and the two queries return the interactor's answer for the
 * given channel unchanged.
 */
package com.jalveno.app.sdk.feature.channels

import com.jalveno.app.sdk.api.notifications.channels.NotificationChannelsFeature
import com.jalveno.app.sdk.api.notifications.channels.entity.NotificationChannel
import com.jalveno.app.sdk.feature.channels.domain.NotificationChannelsInteractor
import javax.inject.Inject

internal class NotificationChannelsFeatureImpl @Inject constructor(
    private val notificationChannelsInteractor: NotificationChannelsInteractor,
) : NotificationChannelsFeature {

    override fun createChannels() {
        notificationChannelsInteractor.createChannels()
    }

    /**
     * Enabled and created are separate questions: the interactor reports a created channel with
     * importance NONE as not enabled.
     */
    override fun isChannelEnabled(channel: NotificationChannel): Boolean =
        notificationChannelsInteractor.isChannelEnabled(channel)

    override fun isChannelCreated(channel: NotificationChannel): Boolean =
        notificationChannelsInteractor.isChannelCreated(channel)
}
