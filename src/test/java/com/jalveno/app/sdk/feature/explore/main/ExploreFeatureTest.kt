/*
 * Runs the explore main screen against MarketBackendEnv's backend. feature() opens a scope with
 * the explore, crypto currency, watchlist, auth, refer-a-friend, questionnaire, rate-us, in-app
 * review and locale modules, plus bindings for login, remote config and promos. It then
 * initializes the in-app review feature taken from ENV_SCOPE before handing ExploreFeature to the
 * test. The tests wait on the content state and on the two banner flows; one checks that
 * dismissals survive a Toothpick reset and a freshly built feature, and one stops the backend so
 * the first load fails, then restarts it on the same port and calls refresh.
 */
package com.jalveno.app.sdk.feature.explore.main

import androidx.activity.ComponentActivity
import backend.BackendServer
import androidx.core.os.LocaleListCompat
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.features.localization.di.localeSettingsModule
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.main.ExploreFeature
import com.jalveno.app.sdk.api.explore.main.entity.ExploreContentState
import com.jalveno.app.sdk.api.explore.main.entity.FirstBannerState
import com.jalveno.app.sdk.api.explore.main.entity.SecondBannerState
import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.main.di.createExploreFeatureModule
import com.jalveno.app.sdk.feature.explore.main.filter.di.exploreFeatureModule
import com.jalveno.app.sdk.feature.inappreview.data.di.inAppReviewDataFeatureModule
import com.jalveno.app.sdk.feature.inappreview.di.inAppReviewFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.questionnaire.di.questionnaireModule
import com.jalveno.app.sdk.feature.rateus.di.rateUsModule
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import com.jalveno.app.sdk.feature.watchlist.di.watchlistModule
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class ExploreFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * A created ComponentActivity is handed to LocaleSettingsHolder together with an en-US locale
     * list.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()

    private fun feature(): ExploreFeature = env.scope(
        createExploreFeatureModule("ExploreMain", isBenchmarkBuild = false), exploreFeatureModule(),
        cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(), watchlistModule(),
        authDataModule(), referAFriendFeatureModule("ReferAFriend"),
        questionnaireModule("Questionnaire"), rateUsModule("RateUs"),
        inAppReviewDataFeatureModule("InAppReview"), inAppReviewFeatureModule("InAppReview"),
        localeSettingsModule(LocaleSettingsHolder(activity, LocaleListCompat.forLanguageTags("en-US"))),
        module {
            // The login binding is built from a flow that holds Unauthorized.
            bind<AuthLoginFeature>().toInstance(only { MutableStateFlow(LoginState.Unauthorized) })
            // Remote config's flags off (no Xmas campaign, no Safepal v3 promo); promos is not in the build yet.
            bind<RemoteConfigFeature>().toInstance(only { MutableStateFlow(false) })
            bind<PromosFeature>().toInstance(only())
        },
    ).getInstance(ExploreFeature::class.java).also {
        Toothpick.openScope("ENV_SCOPE").getInstance(InAppReviewFeature::class.java).initialize()
    }

    /**
     * Waits until the first banner leaves Loading and returns the state it settles on.
     */
    private fun ExploreFeature.firstSettled() = env.await({ firstBanner.value }) { it != FirstBannerState.Loading }

    /** The explore screen's content: each category with its top coins, and both banners. */
    @Test
    fun loadsCategoriesCoinsAndBanners() {
        val feature = feature()
        feature.start()
        val data = env.await({ feature.state.value }) { it is ExploreContentState.Data } as ExploreContentState.Data
        // The content must list five categories in this order, and the second one, Popular, holds
        // the backend's five popular coins.
        val categories = data.exploreData.coinsCategories()
        assertEquals(
            listOf(CategoryType.All, CategoryType.Popular, CategoryType.Gainers, CategoryType.Losers, CategoryType.Recent),
            categories.map { it.category.type },
        )
        assertEquals(listOf("btc", "eth", "usdt", "sol", "xrp"), categories[1].coins.map { it.ticker })
        // No category carries more than five coins.
        assertTrue(categories.all { it.coins.size <= 5 })

        assertEquals(FirstBannerState.Alerts, feature.firstSettled())
        // No in-app review here (no Play Store), so the survey is the second banner.
        assertEquals(SecondBannerState.Questionnaire, env.await({ feature.secondBanner.value }) { it == SecondBannerState.Questionnaire })
    }

    /** A dismissed first banner stays dismissed on the next start; a dismissed survey banner goes. */
    @Test
    fun dismissedBannersStayDismissed() {
        // start is not called here; the banners settle without it.
        val feature = feature()
        assertEquals(FirstBannerState.Alerts, feature.firstSettled())
        env.await({ feature.secondBanner.value }) { it == SecondBannerState.Questionnaire }

        feature.dismissFirstBanner()
        feature.dismissSecondBanner()
        // Each dismissal moves its banner to NoOne.
        assertEquals(FirstBannerState.NoOne, env.await({ feature.firstBanner.value }) { it != FirstBannerState.Alerts })
        assertEquals(SecondBannerState.NoOne, env.await({ feature.secondBanner.value }) { it != SecondBannerState.Questionnaire })

        // The reset drops every scope, so feature() builds everything again; a first banner still
        // at NoOne shows that the dismissal outlived the old scope.
        Toothpick.reset()
        assertEquals(FirstBannerState.NoOne, feature().firstSettled())
    }

    /** A first load that fails leaves an error; refresh loads again once the server answers. */
    @Test
    fun refreshRetriesAFailedLoad() {
        // The port is kept so the restarted server answers where the feature already points.
        val port = env.server.port
        env.server.stop()
        val feature = feature()
        feature.start()
        // With the server down, the first load ends in EmptyAndError whose cause is recoverable.
        val error = env.await({ feature.state.value }) { it is ExploreContentState.EmptyAndError } as ExploreContentState.EmptyAndError
        assertTrue(error.cause.isRecoverable)

        env.server = BackendServer.start(port)
        feature.refresh()
        // After the server is back on the same port, refresh moves the state from the error to
        // Data.
        assertTrue(env.await({ feature.state.value }) { it is ExploreContentState.Data } is ExploreContentState.Data)
    }
}
