/*
 * Tests the notification center in two ways. End to end, a feature bound to a resumed activity's
 * lifecycle loads price-change pushes as on, and switching them writes off to the server. Directly
 * on GeneralNotificationsReducer, it checks which permission warning a price-change toggle
 * produces for each permission status. AuthLoginFeature and AccountInfoFeature are bound to only()
 * stubs, and the permissions and channels modules are included.
 */
package com.jalveno.app.sdk.feature.notificationcenter

import androidx.activity.ComponentActivity
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.channels.di.channelsModule
import com.jalveno.app.sdk.feature.notificationcenter.di.notificationCenterModule
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.GeneralNotificationsAction
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.GeneralNotificationsReducer
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.GeneralNotificationsSideEffect
import com.jalveno.app.sdk.feature.permissions.di.permissionsModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class NotificationCenterFeatureTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /** Switching price-change pushes off on a resumed screen turns them off on the server and in the state. */
    @Test
    fun switchingPriceChangesOffReachesTheServer() {
        // Created, started and resumed, so the lifecycle is already RESUMED when the feature binds
        // to it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().start().resume()
        val scope = env.scope(
            notificationCenterModule("NotificationCenter"), permissionsModule("Permissions"), channelsModule("Channels"),
            module {
                bind<AuthLoginFeature>().toInstance(only())
                bind<AccountInfoFeature>().toInstance(only())
            },
        )
        val feature = scope.getInstance(NotificationCenterFeature::class.java)
        // The settings load follows the bound lifecycle; the initial server value is awaited as
        // Data(true) before switching.
        feature.bindLifecycle(activity.get().lifecycle)
        env.await({ feature.generalState.value.priceChangesState }) { it == NotificationSettingLoadableState.Data(true) }

        feature.switchPriceChanges()

        assertEquals(NotificationSettingLoadableState.Data(false),
            env.await({ feature.generalState.value.priceChangesState }) { it == NotificationSettingLoadableState.Data(false) })
        // Reads the server's push settings until priceChangesPushesEnabled is false, so the change
        // has to reach the backend, not only the state.
        assertEquals(false, env.await({ env.call("GET", "/v3/settings/pushes").getBoolean("priceChangesPushesEnabled") }) { !it })
    }

    /** Switching a channel on without the permission asks for it: not given -> the prompt, denied for good -> settings. */
    @Test
    fun switchingOnWithoutPermissionWarns() {
        // Builds a state with the given permission status and price-changes value, with both other
        // channels on, and returns the effects of one price-change toggle.
        fun effectsOf(status: NotificationsPermissionStatus, isOn: Boolean): List<ReduxSideEffect> {
            val state = GeneralNotificationsState(
                priceChangesState = NotificationSettingLoadableState.Data(isOn),
                productUpdatesState = NotificationSettingLoadableState.Data(true),
                marketingMessagesState = NotificationSettingLoadableState.Data(true),
                notificationPermissionStatus = status,
            )
            val effects = ArrayList<ReduxSideEffect>()
            // The reducer is built with a getter that always returns the same state. The collector
            // lambda gathers every side effect it emits. The filter drops the enable and Send
            // effects, leaving only the permission warnings under test.
            GeneralNotificationsReducer("test") { state }(GeneralNotificationsAction.TogglePriceChangesEnabledInApp, state) { effects += it }
            return effects.filter { it !is GeneralNotificationsSideEffect.SetPriceChangesEnabledInApp && it != GeneralNotificationsSideEffect.Send }
        }
        val notGiven = listOf(GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven)

        // NotAsked and NotGiven both lead to the not-given warning. DeniedPermanently leads to the
        // settings warning. Allowed gives no warning.
        assertEquals(notGiven, effectsOf(NotificationsPermissionStatus.NotAsked, isOn = false))
        assertEquals(notGiven, effectsOf(NotificationsPermissionStatus.NotGiven(true, true), isOn = false))
        assertEquals(listOf(GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionDeniedPermanently),
            effectsOf(NotificationsPermissionStatus.DeniedPermanently(false), isOn = false))
        assertEquals(emptyList<ReduxSideEffect>(), effectsOf(NotificationsPermissionStatus.Allowed, isOn = false))
        // With the channel already on, the toggle switches it off, so even NotAsked gives no
        // warning.
        assertEquals(emptyList<ReduxSideEffect>(), effectsOf(NotificationsPermissionStatus.NotAsked, isOn = true))
    }
}
