/*
 * Checks the A/B tests feature on the backend server. The smart-routing variant chosen on start
 * must be logged as an app event when the buy calculator screen is shown, and a freshly built
 * feature must report the same variant. feature() initialises Firebase and builds ENV_SCOPE with
 * the remote config and ab tests modules, a discounts proxy and an English-only languages feature.
 * It can therefore be called twice, with Toothpick reset in between. tearDown clears the Firebase
 * instances after each test.
 */
package com.jalveno.app.sdk.feature.ab

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.languages.entity.LanguageInfo
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.ab.di.abTestsModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.remoteconfig.di.createRemoteConfigModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class AbTestsTest {

    @get:Rule
    val env = MarketBackendEnv()
    private val english = LanguageInfo("en", Language.English, "en", "English".toTextResource(), "us")

    private fun feature(): AbTestsFeature {
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        return env.scope(
            createRemoteConfigModule("RemoteConfig"), abTestsModule("AbTests"),
            module {
                bind<DiscountsFeature>().toInstance(only { MutableStateFlow(ExchangeDiscountState.None) })
                // Installed ahead of the env's own languages binding, so this one, with region us,
                // is the one the scope keeps.
                bind<LanguagesFeature>().toInstance(object : LanguagesFeature {
                    override val state = MutableStateFlow(LanguagesState(listOf(english), english))
                    override fun setLanguage(language: Language) = Unit
                    override fun isSupported(language: Language) = language == Language.English
                })
            },
        ).getInstance(AbTestsFeature::class.java)
    }

    @After
    fun tearDown() {
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun smartRoutingVariantIsReportedWhenTheBuyCalculatorOpensAndKeptAcrossStarts() = runBlocking {
        val feature = feature()
        // The variant picked when the feature was first built.
        val variant = feature.observeTests().value
        // Even after clearTests, the final assertion expects the same variant from a new feature.
        feature.clearTests()
        // Waits for a collector on the event flow: it has no replay, so an event emitted with
        // nobody subscribed would be lost.
        withTimeout(5_000) { while (env.events.events.subscriptionCount.value == 0) delay(10) }

        // logEvent adds to logged and emits on the shared flow the feature collects.
        env.events.logEvent(AppEvent.OnScreenShow(AppEventScreen.BUY_CALCULATOR))
        val started = AppEvent.OnF2cSmartRoutingAbStarted(variant.stringValue)
        // The started event carries the variant's string value; polled every 10 ms for at most
        // five seconds.
        withTimeout(5_000) { while (started !in env.events.logged) delay(10) }

        // Drops every scope, so feature() builds a new instance from scratch while the server
        // keeps running.
        Toothpick.reset()
        // The same variant from the fresh instance: the choice outlives the scope.
        assertEquals(variant, feature().observeTests().value)
    }
}
