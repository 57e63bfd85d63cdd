/*
 * Tests the bookmarked-news view model in two ways. The first seeds the backend environment
 * through raw HTTP calls, marking two of three news items as favourites. It then checks the list
 * order, opening an item in a custom tab, and removing a bookmark both on screen and on the
 * server. The second replaces NewsBookmarksFeature with flows the test drives directly: it emits a
 * list error, then an ids success, and checks that the view model still emits a recoverable-error
 * event.
 */
package com.jalveno.app.ui.feature.news.bookmarks

import android.os.Looper
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksEvent
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksListState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsError
import com.jalveno.app.ui.feature.news.bookmarks.ui.NewsBookmarksViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.jalveno.app.compose.feature.explore.news.NewsListItem
import com.jalveno.app.compose.feature.explore.news.NewsListState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.news.bookmarks.impl.di.exploreNewsBookmarksFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.feature.news.bookmarks.di.uiExploreNewsBookmarksFeatureModule
import com.jalveno.app.ui.feature.news.bookmarks.ui.NewsBookmarksViewModel
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.Animation
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The bookmarked-news screen, its view model as the fragment gets it, on the stub backend's favourites. */
@RunWith(RobolectricTestRunner::class)
class NewsBookmarksTest {

    @get:Rule val env = MarketBackendEnv(signedIn = true)

    /**
     * URLs of every custom-tab screen the view model requests.
     */
    private val tabs = mutableListOf<String>()

    // The screen keeps a loading state up for at least a second (on the main looper's clock).
    private fun items(vm: NewsBookmarksViewModel, count: Int) =
        (env.await({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); vm.uiState.value.listState }) { it is NewsListState.Data && it.items.size == count } as NewsListState.Data)
            .items.map { (it as NewsListItem.NewsItem).state }

    @Test fun listsTheBookmarksNewestFirstOpensOneAndRemovesOne() {
        // The wide date range returns all news; the first three ids are sorted ascending so they
        // can be indexed in a known order.
        val news = env.call("POST", "/v1/news", """{"startDate":"2000-01-01T00:00:00Z","endDate":"2100-01-01T00:00:00Z"}""").getJSONArray("list")
        val ids = (0 until 3).map { news.getJSONObject(it).getLong("id") }.sorted()
        // Bookmarks the smallest and largest of the three ids and leaves the middle one out.
        env.call("POST", "/v1/news/favourites", """{"ids":[${ids[0]},${ids[2]}]}""")
        env.scope(
            exploreNewsBookmarksFeatureModule(),
            uiExploreNewsBookmarksFeatureModule(),
            module {
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<UiCustomTabsFeature>().toInstance(object : UiCustomTabsFeature by only() {
                    override fun getActivityScreen(params: CustomTabsParams, animation: Animation) =
                        ActivityScreen { throw UnsupportedOperationException() }.also { tabs += params.url }
                })
            },
        )
        // The view model is created by scope name after env.scope has installed the modules under
        // that name.
        val vm = createViewModelFactory("ENV_SCOPE", NewsBookmarksViewModel::class.java).create(NewsBookmarksViewModel::class.java)

        // resetBookmarks starts the load, and items then advances the main looper until two
        // entries appear.
        vm.resetBookmarks()
        val shown = items(vm, 2)
        // The screen lists ids[2] before ids[0], that is, by descending id.
        assertEquals(listOf(ids[2], ids[0]), shown.map { it.id.toLong() })

        vm.openNewsInTab(shown[0])
        // Opening an item requests a custom-tab screen for the item's link URL.
        assertEquals(listOf(shown[0].linkUrl), tabs)

        // Toggling the top entry, ids[2], removes it and leaves only ids[0].
        vm.onBookmarkToggle(shown[0])
        assertEquals(listOf(ids[0]), items(vm, 1).map { it.id.toLong() })
        // The server may lag behind the screen, so the favourites list is polled until it holds
        // one entry.
        val saved = env.await({ env.call("POST", "/v1/news/get-favourites", "{}").getJSONArray("list") }) { it.length() == 1 }
        assertEquals(ids[0], saved.getJSONObject(0).getLong("id"))
    }

    @Test fun aListRefreshErrorStillReachesTheScreenAfterTheIdsRefreshSucceeds() {
        // With no replay, emissions are dropped while nobody collects, so the view model must
        // already be collecting listEvents when tryEmit runs; the extra buffer lets tryEmit
        // succeed without suspending.
        val events = MutableSharedFlow<NewsBookmarksEvent>(extraBufferCapacity = 4)
        env.scope(
            uiExploreNewsBookmarksFeatureModule(),
            module {
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<UiCustomTabsFeature>().toInstance(only())
                bind<NewsBookmarksFeature>().toInstance(object : NewsBookmarksFeature by only() {
                    // listState and idsState stay at None, so only the events flow carries the
                    // refresh outcome.
                    override val listState = MutableStateFlow<NewsBookmarksListState>(NewsBookmarksListState.None)
                    override val idsState = MutableStateFlow<NewsBookmarkIdsState>(NewsBookmarkIdsState.None)
                    override val listEvents = events
                })
            },
        )
        val vm = createViewModelFactory("ENV_SCOPE", NewsBookmarksViewModel::class.java).create(NewsBookmarksViewModel::class.java)

        // A refresh asks for the list and the ids together; the list fails, the ids arrive.
        events.tryEmit(NewsBookmarksEvent.List.RefreshError(NewsError("offline".toTextResource(), isRecoverable = true, isUnknown = false)))
        events.tryEmit(NewsBookmarksEvent.IdsList.RefreshSuccess)
        // Runs the main looper's pending work so the view model handles both events before
        // viewEvents is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the event's class is compared, not its contents.
        assertEquals(NewsBookmarksViewEvent.ShowRecoverableError::class, runBlocking { vm.viewEvents.first() }::class)
    }
}
