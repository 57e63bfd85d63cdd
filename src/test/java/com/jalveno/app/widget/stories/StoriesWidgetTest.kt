/*
 * Tests the stories row's view model, built from a signed-in ENV_SCOPE. model() binds a deep link
 * feature backed by the test's deepLinks flow, whose clear() counts its calls and resets the flow
 * to None. It also binds notification settings, an install time one day back and a history answer
 * of true. The tests read the model's uiState for story tags, content state and deep link data,
 * and check env.events.logged for the failure report.
 */
package com.jalveno.app.widget.stories

import android.net.Uri
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.history.HistoryDataFeature
import com.jalveno.app.sdk.api.installtime.InstallTimeFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState.Data
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.widget.stories.ui.ContentState
import com.jalveno.app.widget.stories.ui.StoriesViewModel
import com.jalveno.app.widget.stories.ui.StoriesViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The stories row's view model as StoriesRoot gets it from ENV_SCOPE. */
@RunWith(RobolectricTestRunner::class)
class StoriesWidgetTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    private val deepLinks = MutableStateFlow<DeepLink>(DeepLink.None)
    /**
     * Counts clear() calls; the deep link test expects exactly one.
     */
    private var cleared = 0

    private fun model(): StoriesViewModel {
        env.scope(module {
            bind<DeeplinkFeature>().toInstance(object : DeeplinkFeature by only() {
                override val deepLinkFlow = deepLinks
                // Resetting to None is what lets the model's deep link uri return to null.
                override fun clear() { cleared++; deepLinks.value = DeepLink.None }
            })
            bind<NotificationCenterFeature>().toInstance(only {
                // Three notification settings with permission Allowed feed the push tags in the
                // expected list.
                MutableStateFlow(GeneralNotificationsState(Data(true), Data(false), Data(true), NotificationsPermissionStatus.Allowed))
            })
            // 24 × 3 600 000 ms = 86 400 000 ms, one day before now, which gives the
            // new_user_1_week tag.
            bind<InstallTimeFeature>().toInstance(only { System.currentTimeMillis() - 24 * 3600_000L })
            bind<HistoryDataFeature>().toInstance(only { true })
        })
        return createViewModelFactory("ENV_SCOPE", StoriesViewModelImpl::class.java).create(StoriesViewModel::class.java)
    }

    /** The user's story tags, the load outcome and a story opened from a deep link. */
    @Test
    fun tagsLoadAndDeepLinkedStory() {
        val model = model()
        // Waits until the last expected tag is present, so the whole list is compared only once it
        // is complete.
        val tags = env.await({ model.uiState.value.storyTags }) { "has_finished_\u04412\u0441_txs" in it }
        assertEquals(
            listOf("new_user_1_week", "authorised", "push_marketing_app_enabled", "push_price_movements_app_enabled",
                "push_system_enabled", "has_finished_\u04412\u0441_txs"),
            tags,
        )
        // The row stays Loading until the story reports it has loaded.
        assertEquals(ContentState.Loading, model.uiState.value.contentState)
        model.onStoryLoaded()
        assertEquals(ContentState.Data, env.await({ model.uiState.value.contentState }) { it == ContentState.Data })

        val uri = Uri.parse("jalveno://jalveno.com/explore/story?id=7")
        // Pushing a story deep link into the flow makes the model expose its uri.
        deepLinks.value = DeepLink.Explore.Story(uri)
        assertEquals(uri, env.await({ model.uiState.value.deeplinkData.deeplinkUri }) { it != null })
        // Showing the deep link clears it through the feature, which resets the flow and bumps
        // cleared.
        model.onShowDeeplink()
        assertNull(env.await({ model.uiState.value.deeplinkData.deeplinkUri }) { it == null })
        assertEquals(1, cleared)
    }

    /** A failed load hides the row and reports why. */
    @Test
    fun failedLoadHidesTheRow() {
        val model = model()
        // A failure message passed here becomes the errorMessage of the logged OnStoryError event.
        model.onStoryLoadFailed("timeout")
        assertEquals(ContentState.None, env.await({ model.uiState.value.contentState }) { it == ContentState.None })
        assertTrue(env.events.logged.any { it is AppEvent.GalveVo.OnStoryError && it.errorMessage == "timeout" })
    }
}
