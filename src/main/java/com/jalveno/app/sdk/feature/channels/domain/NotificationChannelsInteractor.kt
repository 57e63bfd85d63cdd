package com.jalveno.app.sdk.feature.channels.domain

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.sdk.api.notifications.channels.entity.NotificationChannel
import com.jalveno.app.sdk.feature.channels.R
import com.jalveno.app.sdk.feature.channels.di.LogTagName
import javax.inject.Inject

/**
 * Creates the channels the app owns (isCreatedByApp); the others are made by the system or by
 * the push SDK and are only looked up here.
 */
internal class NotificationChannelsInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    context: Context,
    private val resourceReader: ResourceReader,
) {

    private val notificationManager = NotificationManagerCompat.from(context)

    fun createChannels() {
        NotificationChannel.entries.filter { it.isCreatedByApp }.forEach { channel ->
            Log.d(logTag, "Creating notification channel ${channel.id}.")
            notificationManager.createNotificationChannel(
                NotificationChannelCompat.Builder(channel.id, channel.importance)
                    .setName(resourceReader.getString(R.string.channelNameRes))
                    .setDescription(resourceReader.getString(R.string.channelDescriptionRes))
                    .build()
            )
        }
    }

    /** A channel the user switched off has importance NONE; one never created is not enabled. */
    fun isChannelEnabled(channel: NotificationChannel): Boolean =
        notificationManager.getNotificationChannelCompat(channel.id)
            ?.let { it.importance != NotificationManagerCompat.IMPORTANCE_NONE } ?: false

    fun isChannelCreated(channel: NotificationChannel): Boolean =
        notificationManager.getNotificationChannelCompat(channel.id) != null
}
