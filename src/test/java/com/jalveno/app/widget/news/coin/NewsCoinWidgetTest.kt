package com.jalveno.app.widget.news.coin

import android.os.Looper
import com.github.terrakok.cicerone.Router
import com.jalveno.app.compose.feature.explore.news.NewsListItem
import com.jalveno.app.compose.feature.explore.news.NewsListState
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.news.bookmarks.impl.di.exploreNewsBookmarksFeatureModule
import com.jalveno.app.sdk.feature.news.coin.di.newsCoinModule
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.news.coin.ui.NewsCoinViewModel
import com.jalveno.app.widget.news.coin.ui.NewsCoinViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The coin news tab of coin info: its view model as NewsCoinRoot makes it, on the stub backend's news. */
@RunWith(RobolectricTestRunner::class)
class NewsCoinWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * The list loads the coin's news. The loading state is held on screen for at least a second (on the main
     * looper's clock), so the news shows once that second has passed; a guest gets the sign-in row at the end.
     */
    @Test
    fun listsTheCoinsNews() {
        env.scope(
            exploreNewsProvidersFeatureModule(), newsCoinModule(), exploreNewsBookmarksFeatureModule(),
            module {
                bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                    override val state = MutableStateFlow<LoginState>(LoginState.Unauthorized)
                })
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<UiAuthFlowFeature>().toInstance(only())
                bind<UiCustomTabsFeature>().toInstance(only())
                bind<UiTopFlowFeature>().toInstance(only())
            },
        )
        val model = createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", NewsCoinViewModelImpl::class.java) {
            bind(NewsCoinWidgetParams::class.java).toInstance(NewsCoinWidgetParams("btc"))
        }.create(NewsCoinViewModel::class.java)
        model.onStart()
        val list = env.await({
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            model.uiState.value.listState
        }) { it is NewsListState.Data }
        val items = (list as NewsListState.Data).items
        assertTrue(items.any { it is NewsListItem.NewsItem })
        assertTrue(items.last() is NewsListItem.AuthItem)
    }
}
