/*
 * Tests PermissionsFeature's notifications permission status under Robolectric, with an
 * ActivityContextHolder that wraps a created ComponentActivity. One test grants POST_NOTIFICATIONS
 * through the application shadow and sees Allowed once the activity resumes. The other requests
 * twice without a grant, seeing NotGiven with a rationale and then without one, and a check on
 * resume then reads DeniedPermanently. Status is read from feature.state through status() and
 * awaited with env.await.
 */
package com.jalveno.app.sdk.feature.permissions

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.permissions.di.permissionsModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class PermissionsFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * The controller is only created here; each test drives start and resume itself.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).create()

    private val feature = env.scope(
        permissionsModule("Permissions"),
        module { bind<ActivityContextHolder>().toInstance(ActivityContextHolder(activity.get())) },
    ).getInstance(PermissionsFeature::class.java)

    private fun status() = feature.state.value.notificationsPermissionStatus

    /** A permission given in the system settings shows in the state when the activity resumes. */
    @Test
    fun grantedPermissionShowsOnResume() {
        feature.checkStatus()
        // Attaching to the lifecycle is what lets the later resume trigger a new check. Before the
        // grant, the status is NotAsked.
        feature.attachToLifecycle(activity.get().lifecycle)
        assertEquals(NotificationsPermissionStatus.NotAsked, status())

        // Granting through the shadow changes the permission with no prompt, as a change made in
        // system settings would.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.start().resume()

        assertEquals(NotificationsPermissionStatus.Allowed, env.await(::status) { it == NotificationsPermissionStatus.Allowed })
    }

    /** A first refusal leaves the prompt open (rationale shown), a second ends it, and later checks read it as final. */
    @Test
    fun refusalsCountTowardsPermanentDenial() {
        // No permission is ever granted in this test, so each request is refused. After the first,
        // a rationale should be shown and a request at startup is still allowed.
        feature.requestPermission()
        val first = NotificationsPermissionStatus.NotGiven(shouldShowRationale = true, canBeRequestedOnAppStartup = true)
        assertEquals(first, env.await(::status) { it == first })

        feature.requestPermission()
        val second = NotificationsPermissionStatus.NotGiven(shouldShowRationale = false, canBeRequestedOnAppStartup = false)
        assertEquals(second, env.await(::status) { it == second })

        // The lifecycle is already resumed when the feature attaches, and a newly added observer
        // is brought up to the current state. The resume check therefore runs and reads the second
        // refusal as permanent.
        activity.start().resume()
        feature.attachToLifecycle(activity.get().lifecycle)
        val final = NotificationsPermissionStatus.DeniedPermanently(canBeRequestedOnAppStartup = false)
        assertEquals(final, env.await(::status) { it == final })
    }
}
