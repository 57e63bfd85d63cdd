/*
 * Builds a scope from the language, locale settings and user-agent modules, with a fake app-events
 * feature, and checks the JSON header string that getUserAgent returns. The header's appLanguage
 * starts from the locale list given to the holder and then follows a later setLanguage. That
 * change lands asynchronously, so the test polls for up to 5 seconds, idling Robolectric's main
 * looper between reads. tearDown resets Toothpick after each test.
 */
package com.jalveno.app.sdk.feature.xuseragent

import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.features.localization.di.localeSettingsModule
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.xuserageent.BuildConfigInfo
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.languages.di.languagesFeatureModule
import com.jalveno.app.sdk.feature.xuseragent.di.userAgentFeatureModule
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import android.content.Context
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class XUserAgentFeatureTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val scope = Toothpick.openScope(this).installModules(
        module {
            bind<Context>().toInstance(context)
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            bind<AppEventsFeature>().toInstance(object : AppEventsFeature {
                override fun observeEvents() = MutableSharedFlow<AppEvent>()
                override fun logEvent(event: AppEvent) = Unit
            })
        },
        envCoroutineScopeModule(),
        localeSettingsModule(LocaleSettingsHolder(context, LocaleListCompat.forLanguageTags("en-US"))),
        languagesFeatureModule(),
        userAgentFeatureModule(BuildConfigInfo("3.63.0")),
    )

    @After
    fun tearDown() = Toothpick.reset()

    /** The header names the app version and the app language, Brazilian Portuguese as pt-BR. */
    @Test
    fun headerFollowsTheAppLanguage() {
        val agent = scope.getInstance(XUserAgentFeature::class.java)
        val first = JSONObject(agent.getUserAgent())
        // JSONObject's get throws if a key is missing, so an absent field fails the test here
        // rather than comparing as null.
        assertEquals(listOf("android", "3.63.0", "en"), listOf(first["platform"], first["appVersion"], first["appLanguage"]))

        scope.getInstance(LanguagesFeature::class.java).setLanguage(Language.PortugueseBrazil)
        val end = System.currentTimeMillis() + 5_000
        // Each pass idles the main looper so posted main-thread work runs, then sleeps 10 ms so
        // background work can move on. The loop stops once the value is "pt-BR" or the 5000 ms
        // deadline passes, and the assertion after it reports a failure.
        while (JSONObject(agent.getUserAgent())["appLanguage"] != "pt-BR" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("pt-BR", JSONObject(agent.getUserAgent())["appLanguage"])
    }
}
