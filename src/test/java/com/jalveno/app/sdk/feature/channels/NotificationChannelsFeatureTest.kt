/*
 * Checks that createChannels on the notification channels feature creates the app's
 * BackgroundOperations channel as enabled and leaves FcmFallback uncreated. The feature's scope
 * binds ResourceReader to AndroidResourceReader, so Android resources are read through the
 * Robolectric runtime.
 */
package com.jalveno.app.sdk.feature.channels

import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.features.localization.core.AndroidResourceReader
import com.jalveno.app.sdk.api.notifications.channels.NotificationChannelsFeature
import com.jalveno.app.sdk.api.notifications.channels.entity.NotificationChannel
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.channels.di.channelsModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class NotificationChannelsFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /** The app creates its own channels (enabled); the ones the system or SDKs make are left alone. */
    @Test
    fun appChannelsAreCreated() {
        val channels = env.scope(channelsModule("Channels"), module { bind<ResourceReader>().toClass<AndroidResourceReader>() })
            .getInstance(NotificationChannelsFeature::class.java)
        // The channel must not exist before createChannels, so the later checks show that this
        // call made it.
        assertFalse(channels.isChannelCreated(NotificationChannel.BackgroundOperations))

        channels.createChannels()

        assertTrue(channels.isChannelCreated(NotificationChannel.BackgroundOperations))
        assertTrue(channels.isChannelEnabled(NotificationChannel.BackgroundOperations))
        assertFalse(channels.isChannelCreated(NotificationChannel.FcmFallback))
    }
}
