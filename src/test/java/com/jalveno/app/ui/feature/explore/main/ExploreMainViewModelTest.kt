/*
 * Tests ExploreMainViewModel as its fragment gets it from ENV_SCOPE, over the stub backend's
 * market with the user signed out. model() installs the explore, market data, watchlist, news,
 * feedback, review and referral modules. It pins the locale to en-US through a holder on a created
 * activity, and stubs login, remote config, promos, themes and every screen the model can open.
 * The coin info and coin list screens record their names into opened, so navigation is checked by
 * name. The other screens are bound only so the scope resolves. The tests read the sectioned coin
 * list and step the period filter held by ExploreMainFilterFeature.
 */
package com.jalveno.app.ui.feature.explore.main

import androidx.activity.ComponentActivity
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.features.localization.di.localeSettingsModule
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.main.di.createExploreFeatureModule
import com.jalveno.app.sdk.feature.explore.main.filter.di.exploreFeatureModule
import com.jalveno.app.sdk.feature.feedback.di.feedbackFeatureModule
import com.jalveno.app.sdk.feature.inappreview.data.di.inAppReviewDataFeatureModule
import com.jalveno.app.sdk.feature.inappreview.di.inAppReviewFeatureModule
import com.jalveno.app.sdk.feature.news.bookmarks.impl.di.exploreNewsBookmarksFeatureModule
import com.jalveno.app.sdk.feature.news.main.di.exploreNewsFeatureModule
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.questionnaire.di.questionnaireModule
import com.jalveno.app.sdk.feature.rateus.di.rateUsModule
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import com.jalveno.app.sdk.feature.watchlist.di.watchlistModule
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature
import com.jalveno.app.ui.feature.explore.main.di.exploreMainModule
import com.jalveno.app.ui.feature.explore.main.ui.ContentViewState
import com.jalveno.app.ui.feature.explore.main.ui.ExploreMainViewModel
import com.jalveno.app.ui.feature.explore.main.ui.ItemViewState
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Explore's main screen as its fragment gets its view model from the DI scope, on the stub backend's market. */
@RunWith(RobolectricTestRunner::class)
class ExploreMainViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Created as a field, once per test instance, because the locale settings holder below needs
     * an activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
    /**
     * Names of the screens the model asked for, in call order: "coin" or "coins".
     */
    private val opened = mutableListOf<String>()

    private fun model(): ExploreMainViewModel {
        env.scope(
            createExploreFeatureModule("ExploreMain", isBenchmarkBuild = false), exploreFeatureModule(),
            cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(), watchlistModule(), authDataModule(),
            referAFriendFeatureModule("ReferAFriend"), questionnaireModule("Questionnaire"), rateUsModule("RateUs"),
            inAppReviewDataFeatureModule("InAppReview"), inAppReviewFeatureModule("InAppReview"),
            exploreNewsProvidersFeatureModule(), exploreNewsFeatureModule(), exploreNewsBookmarksFeatureModule(),
            feedbackFeatureModule("Feedback"), exploreMainModule(),
            localeSettingsModule(LocaleSettingsHolder(activity, LocaleListCompat.forLanguageTags("en-US"))),
            module {
                // Every login state call answers Unauthorized, so the main screen is built for a
                // signed-out user.
                bind<AuthLoginFeature>().toInstance(only { MutableStateFlow(LoginState.Unauthorized) })
                // Stubs are keyed by method name: getReferralPromoEndMs answers a flow of 0L, and
                // every other remote config call answers a flow of false.
                bind<RemoteConfigFeature>().toInstance(only { MutableStateFlow(if (it == "getReferralPromoEndMs") 0L else false) })
                // getReferralPromoState gives a None state. Any other promos call gets a shared
                // flow that nothing here emits into.
                bind<PromosFeature>().toInstance(only { if (it == "getReferralPromoState") MutableStateFlow(ReferralPromoState.None) else MutableSharedFlow<Any>() })
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<ThemesFeature>().toInstance(only {
                    when (it) { "observeCurrentTheme" -> MutableStateFlow(CurrentTheme.LIGHT); "isDarkThemeEnabled" -> false; else -> CurrentTheme.LIGHT }
                })
                // screen() builds an empty screen and records its name, so opened follows the
                // order in which the model opens screens.
                bind<UiExploreCoinInfoFeature>().toInstance(only { screen("coin") })
                bind<UiExploreCoinsFeature>().toInstance(only { screen("coins") })
                // The other screens and the top flow: not opened here.
                bind<UiTopFlowFeature>().toInstance(only())
                bind<UiFeedbackFormFeature>().toInstance(only())
                bind<UiReferAFriendFeature>().toInstance(only())
                bind<UiNavigationTabsFeature>().toInstance(only())
                bind<UiAlertsListFeature>().toInstance(only())
                bind<UiAuthFlowFeature>().toInstance(only())
                bind<UiSettingsFlowFeature>().toInstance(only())
                bind<DeeplinkFeature>().toInstance(only())
                bind<UiSafepalEntryConfirmedFeature>().toInstance(only())
                bind<UiStartupPermissionsFeature>().toInstance(only())
            },
        )
        // The model takes no screen params, unlike the coin list and coin info models, so the
        // plain factory over ENV_SCOPE is used.
        return createViewModelFactory("ENV_SCOPE", ExploreMainViewModel::class.java).create(ExploreMainViewModel::class.java)
    }

    /**
     * Called inside each stubbed open, so every request adds exactly one name.
     */
    private fun screen(name: String) = AnimatedScreen { Fragment() }.also { opened += name }

    /** The coins of each category under its header; a coin opens its coin info, a header its coin list. */
    @Test
    fun listsCoinsByCategory() {
        val model = model()
        // Waits until the content holds a non-empty list. Both section headers and coins are in
        // it, in display order.
        val items = env.await({ (model.viewState.value.contentState as ContentViewState.Data).data }) { it.isNotEmpty() }
        val sections = items.filterIsInstance<ItemViewState.Section>().map { it.section.key }
        // Four sections, in this order. Each header is followed by its coins.
        assertEquals(listOf("popular", "gainers", "losers", "recent"), sections)
        val coins = items.filterIsInstance<ItemViewState.Coin>().map { it.coin }
        assertEquals("btc", coins.first().ticker)
        // Coin ids are unique across the whole list, with every section taken together.
        assertTrue(coins.map { it.id }.toSet().size == coins.size)

        model.onCoinClick(coins.first().ticker)
        // A coin click first, then a header click, matching the expected order "coin", "coins".
        model.onSectionClick("popular", isSearch = false)
        assertEquals(listOf("coin", "coins"), opened)
        assertTrue(env.events.logged.contains(AppEvent.Explore.ClickOnCoin("btc")))
    }

    /** The period button steps 24H -> 1W -> 1M -> 24H. */
    @Test
    fun periodButtonCyclesThePeriods() {
        val model = model()
        // The filter feature comes from the same ENV_SCOPE the model uses, so its state reflects
        // the model's period changes.
        val filter = toothpick.Toothpick.openScope("ENV_SCOPE").getInstance(ExploreMainFilterFeature::class.java)
        // Each round remembers the period, clicks once and awaits a different one. The three
        // results therefore show one step each: 24H to 1W, 1W to 1M, and 1M back to 24H.
        val seen = (1..3).map {
            val before = filter.state.value.period
            model.onPeriodClick()
            env.await({ filter.state.value.period }) { it != before }
        }
        assertEquals(listOf(Period.Change1W, Period.Change1M, Period.Change24H), seen)
    }
}
