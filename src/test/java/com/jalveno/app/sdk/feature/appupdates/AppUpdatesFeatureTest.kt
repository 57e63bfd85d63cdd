/*
 * Checks how CheckAppUpdateAvailabilityInteractor.resolveState maps three inputs to an
 * AppUpdatesState: an available update code, a boolean, and a list of remote version entries. The
 * module is built with the value 3630099 and a RemoteConfigFeature proxy that returns the versions
 * flow. Most assertions change one input at a time. The last two show that a stored recommendation
 * for the update code turns a Recommended result into Silent.
 */
package com.jalveno.app.sdk.feature.appupdates

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateInfo
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateMode
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.appupdates.di.appUpdatesFeatureModule
import com.jalveno.app.sdk.feature.appupdates.domain.CheckAppUpdateAvailabilityInteractor
import com.jalveno.app.sdk.feature.appupdates.domain.entity.AppUpdateInfo
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class AppUpdatesFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    private val versions = MutableStateFlow(listOf(VersionUpdateInfo("3.64.0", VersionUpdateMode.Recommended, null)))
    /**
     * A created activity backs the ActivityContextHolder the module needs.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).create()

    private val scope by lazy {
        env.scope(
            appUpdatesFeatureModule("AppUpdates", 3630099),
            module {
                bind<ActivityContextHolder>().toInstance(ActivityContextHolder(activity.get()))
                // The dynamic proxy answers every RemoteConfigFeature method with the versions
                // flow, whatever arguments it gets.
                bind<RemoteConfigFeature>().toInstance(
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigFeature::class.java)) { _, _, _ -> versions } as RemoteConfigFeature
                )
            },
        )
    }

    @Test
    fun remoteVersionsDecideTheKindOfUpdate() {
        val check = scope.getInstance(CheckAppUpdateAvailabilityInteractor::class.java)
        // Passes true as the second argument and the given entries as the remote list.
        fun resolve(code: Int, vararg list: VersionUpdateInfo) = check.resolveState(AppUpdateInfo.Available(code), true, list.toList())
        val next = 3640099

        // With false as the second argument the result is None, although the list holds a
        // Recommended entry.
        assertEquals(AppUpdatesState.None, check.resolveState(AppUpdateInfo.Available(next), false, versions.value))
        // An empty list gives Unavailable.
        assertEquals(AppUpdatesState.Unavailable, resolve(next))
        // A forced entry for 3.65.0 with update code next gives only Silent.
        assertEquals(AppUpdatesState.Available.Silent, resolve(next, VersionUpdateInfo("3.65.0", VersionUpdateMode.Force, null)))
        // With the same code the module was built with, even a forced entry gives Unavailable.
        assertEquals(AppUpdatesState.Unavailable, resolve(3630099, VersionUpdateInfo("3.63.0", VersionUpdateMode.Force, null)))
        // A forced 3.64.0 entry with update code next gives Force, not yet in progress.
        assertEquals(AppUpdatesState.Available.Force(isInProgress = false), resolve(next, VersionUpdateInfo("3.64.0", VersionUpdateMode.Force, null)))
        // The running version listed for a forced update forces even a recommended one.
        assertEquals(AppUpdatesState.Available.Force(isInProgress = false),
            resolve(next, VersionUpdateInfo("3.64.0", VersionUpdateMode.Recommended, listOf("3.62.0", "3.63.0"))))
        // A recommended version is recommended once, then silent.
        assertEquals(AppUpdatesState.Available.Recommended(isInProgress = false), resolve(next, versions.value[0]))
        // Stores a recommendation keyed by next's code and commits it synchronously, so the
        // following resolve already sees it.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("notification_center_prefs", Context.MODE_PRIVATE)
            .edit().putString("updatesRecommendations", """{"3640099":true}""").commit()
        assertEquals(AppUpdatesState.Available.Silent, resolve(next, versions.value[0]))
    }
}
