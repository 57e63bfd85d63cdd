/*
 * Tests the Explore news carousel's view model against the stub backend's news, with a signed-in
 * user. ENV_SCOPE is built lazily on first use, from the real news, provider and bookmark modules
 * plus fakes. The fakes keep login authorized, record opened article URLs and record openings of
 * the news list. The test loads the news first and then creates the model. After that it clicks an
 * item and the title, and it bookmarks the first item once that item shows as not bookmarked.
 */
package com.jalveno.app.widget.news

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.ids
import com.jalveno.app.sdk.feature.news.bookmarks.impl.di.exploreNewsBookmarksFeatureModule
import com.jalveno.app.sdk.feature.news.main.di.exploreNewsFeatureModule
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature
import com.jalveno.app.widget.news.carousel.ui.NewsCarouselViewModel
import com.jalveno.app.widget.news.carousel.ui.NewsCarouselViewModelImpl
import com.jalveno.app.widget.news.carousel.ui.NewsCarouselViewState
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.Animation
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The news carousel on Explore, its view model as NewsCarouselRoot gets it from ENV_SCOPE, on the stub backend's news. */
@RunWith(RobolectricTestRunner::class)
class NewsWidgetsTest {

    /**
     * Signed in, and login below stays Authorized, so bookmarking is done as a signed-in user.
     */
    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * A fixed Authorized state that the fake login feature exposes.
     */
    private val login = MutableStateFlow<LoginState>(LoginState.Authorized)
    /**
     * The screen returned for the news list.
     */
    private val screen = AnimatedScreen { Fragment() }
    /**
     * URLs handed to the custom tabs feature, in order.
     */
    private val tabs = mutableListOf<String>()
    /**
     * Records "news" each time the news list screen is requested.
     */
    private val opened = mutableListOf<String>()

    /**
     * Lazy, so the scope is built when the test first uses it and not when the class is created.
     */
    private val scope by lazy {
        env.scope(
            exploreNewsProvidersFeatureModule(), exploreNewsFeatureModule(), exploreNewsBookmarksFeatureModule(),
            module {
                bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                    override val state = login
                })
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<UiCustomTabsFeature>().toInstance(object : UiCustomTabsFeature by only() {
                    // The URL is recorded at once; the returned screen throws only if something
                    // asks it for an intent.
                    override fun getActivityScreen(params: CustomTabsParams, animation: Animation) =
                        ActivityScreen { throw UnsupportedOperationException() }.also { tabs += params.url }
                })
                // The lambda records "news" each time it runs and hands back the shared screen.
                bind<UiExploreNewsFeature>().toInstance(only { screen.also { opened += "news" } })
            },
        )
    }

    /** The carousel shows the latest news; an item opens its article, the title the news list, the bookmark saves it. */
    @Test
    fun carousel() {
        // Loads the news through the feature before the model exists.
        scope.getInstance(ExploreNewsFeature::class.java).loadOrRefresh()
        // No init block: the carousel takes no params.
        val model = createViewModelFactory("ENV_SCOPE", NewsCarouselViewModelImpl::class.java).create(NewsCarouselViewModel::class.java)
        // Waits for Data with at least one item, then takes its list.
        val news = (env.await({ model.state.value }) { it is NewsCarouselViewState.Data && it.news.isNotEmpty() } as NewsCarouselViewState.Data).news
        // The carousel shows at most 10 items.
        assertTrue(news.size <= 10)

        model.onClickItem(news.first())
        // The item's link goes to custom tabs.
        assertEquals(listOf(news.first().linkUrl), tabs)
        model.onClickTitle()
        // The title opens the news list exactly once.
        assertEquals(listOf("news"), opened)

        val bookmarks = scope.getInstance(NewsBookmarksFeature::class.java)
        // Refreshes bookmarks so each item's bookmark flag gets a value.
        bookmarks.refresh()
        // Compared with == false, so the wait ends only when the first item is loaded and known to
        // be unbookmarked.
        val item = (env.await({ model.state.value }) { it is NewsCarouselViewState.Data && it.news.first().isBookmark == false }
            as NewsCarouselViewState.Data).news.first()
        model.onBookmark(item)
        // The bookmark is stored under the item's id as a Long, and it is the only one.
        assertEquals(listOf(item.id.toLong()), env.await({ bookmarks.idsState.value.ids }) { !it.isNullOrEmpty() })
        // Saving the bookmark also logs its event with the item's id.
        assertTrue(env.events.logged.contains(AppEvent.OnNewsAddBookmark(item.id)))
    }
}
