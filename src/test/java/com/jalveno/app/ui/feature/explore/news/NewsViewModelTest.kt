/*
 * Fills the env rule's named scope with the news, providers, bookmarks and filters modules plus
 * stubs for login, navigation and custom tabs, then builds NewsViewModel through the view model
 * factory for that scope name. The scope has to be filled before the factory creates the model.
 * The test first needs the list loaded after resume. Then a date filter set straight on
 * ExploreNewsFeature must show up as a count on the filter button.
 */
package com.jalveno.app.ui.feature.explore.news

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.Router
import com.jalveno.app.compose.feature.explore.news.NewsListItem
import com.jalveno.app.compose.feature.explore.news.NewsListState
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.news.bookmarks.impl.di.exploreNewsBookmarksFeatureModule
import com.jalveno.app.sdk.feature.news.main.di.exploreNewsFeatureModule
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.explore.news.bookmarks.UiExploreNewsBookmarksFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.explore.news.filters.di.uiExploreNewsFiltersFeatureModule
import com.jalveno.app.ui.feature.explore.news.ui.FiltersState
import com.jalveno.app.ui.feature.explore.news.ui.NewsViewModel
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The news screen, its view model as NewsRoot gets it from the DI scope, on the stub backend's news. */
@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * Router handed out by the UiTopFlowFeature stub, kept apart from the FlowRouter bound in the
     * scope.
     */
    private val topFlow = FlowRouter(Router())

    private fun model(): NewsViewModel {
        env.scope(
            exploreNewsProvidersFeatureModule(), exploreNewsFeatureModule(), exploreNewsBookmarksFeatureModule(),
            uiExploreNewsFiltersFeatureModule(),
            module {
                // Delegates every member to only() except state, which stays Authorized.
                bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                    override val state = MutableStateFlow<LoginState>(LoginState.Authorized)
                })
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<UiTopFlowFeature>().toInstance(only { topFlow })
                bind<UiAuthFlowFeature>().toInstance(only())
                bind<UiCustomTabsFeature>().toInstance(only())
                // The bookmarks screen stub builds a bare Fragment.
                bind<UiExploreNewsBookmarksFeature>().toInstance(only { AnimatedScreen { Fragment() } })
            },
        )
        return createViewModelFactory("ENV_SCOPE", NewsViewModel::class.java).create(NewsViewModel::class.java)
    }

    /** The news list with its filter button; a filter applied narrows the list and counts on the button. */
    @Test
    fun listsNewsAndAppliesFilters() {
        val model = model()
        // The screen's load starts from onResumed, so it is called before polling.
        model.onResumed()
        val state = env.await({
            // Each poll advances the paused main looper by 100 ms, so posted and delayed
            // main-thread work runs between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            model.viewState.value
        }) { it.listState is NewsListState.Data }
        assertTrue((state.listState as NewsListState.Data).items.any { it is NewsListItem.NewsItem })
        assertTrue(state.filtersState is FiltersState.Shown)

        // The same ExploreNewsFeature instance the view model was built with, taken from the scope
        // by its name, so the filter is set from outside the view model.
        val feature = toothpick.Toothpick.openScope("ENV_SCOPE").getInstance(ExploreNewsFeature::class.java)
        // Epoch to now with an empty provider map: only the date range is set, and the button
        // counts it as one filter.
        feature.setFilter(Date(0), Date(), emptyMap())
        // Waits until the button text, resolved with the application context, reads Filters (1).
        val filtered = env.await({
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            model.viewState.value.filtersState
        }) { (it as? FiltersState.Shown)?.text?.getText(ApplicationProvider.getApplicationContext()).toString() == "Filters (1)" }
        assertEquals("Filters (1)", (filtered as FiltersState.Shown).text.getText(ApplicationProvider.getApplicationContext()).toString())
    }
}
