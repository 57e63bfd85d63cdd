/*
 * Checks that RemoteConfigFeature keeps the version update list across a restart. Activated values
 * are written into Firebase Remote Config's shared preferences, the feature is built, and the main
 * looper is idled before versionUpdateInfos is awaited. A restart here means Toothpick.reset,
 * clearing the Firebase apps and clearing those preferences. The second feature therefore can't
 * read the list from those preferences and still has to show it.
 */
package com.jalveno.app.sdk.feature.remoteconfig

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateInfo
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateMode
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.remoteconfig.di.createRemoteConfigModule
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @get:Rule
    val env = MarketBackendEnv()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val activated = context.getSharedPreferences(FirebaseRemoteConfig.PREFS_NAME, Context.MODE_PRIVATE)

    private fun feature(): RemoteConfigFeature {
        FirebaseApp.initializeApp(context)
        val feature = env.scope(createRemoteConfigModule("RemoteConfig"))
            .getInstance(RemoteConfigFeature::class.java)
        // Idling the main looper runs what the feature posted there while it was being built,
        // before the test reads its flows.
        shadowOf(Looper.getMainLooper()).idle()
        return feature
    }

    /**
     * Waits until the flow's value equals expected, then asserts that it does.
     */
    private fun <T> StateFlow<T>.becomes(expected: T) = assertEquals(expected, env.await({ value }) { it == expected })

    @After
    fun tearDown() {
        FirebaseApp.clearInstancesForTest()
    }

    /** The version list remote config last sent is kept, so the next start offers updates by it before a fetch lands. */
    @Test
    fun versionListIsKeptForTheNextStart() {
        val versions = listOf(VersionUpdateInfo("3.64.0", VersionUpdateMode.Force, null))
        // This JSON matches the one-entry list above: version 3.64.0 in force mode, with null as
        // the last argument.
        activated.edit().putString("version_update_info", """{"versions":[{"version":"3.64.0","mode":"force"}]}""").commit()
        feature().versionUpdateInfos.becomes(versions)

        Toothpick.reset()
        FirebaseApp.clearInstancesForTest()
        activated.edit().clear().commit()
        feature().versionUpdateInfos.becomes(versions)
    }
}
