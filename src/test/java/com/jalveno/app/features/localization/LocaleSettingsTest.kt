/*
 * Checks the locale choice end to end, from the request given to the feature through to the
 * holder's locale list. Each Start seeds a LocaleSettingsHolder with de-DE, wraps the context
 * through LocalizationApplicationDelegate and pushes a system configuration. Only after those
 * steps does it resolve LocaleSettingsFeature from its own Toothpick scope. The tests send
 * LocaleSettingsRequest values to the feature and read its settings, state and locale, while
 * system() feeds new system locale lists through the delegate. A second Start on the same context
 * acts as a restart, so what the first one stored must be read back.
 */
package com.jalveno.app.features.localization

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.features.localization.core.LocalizationApplicationDelegate
import com.jalveno.app.features.localization.di.localeSettingsModule
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature
import com.jalveno.app.sdk.api.localization.entity.LocaleSettings
import com.jalveno.app.sdk.api.localization.entity.LocaleSettingsRequest
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** The user's locale choice, through the feature as the app's modules join it. */
@RunWith(RobolectricTestRunner::class)
class LocaleSettingsTest {

    /**
     * Robolectric's application context, shared by every Start in a test, so the restart in the
     * first test runs against the same context as the first start.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The order in init matters: the delegate wraps the base context and receives a de-DE system
     * configuration before the feature is resolved, so the feature is first created against a
     * holder that has already seen both.
     */
    private class Start(context: Context) {
        val holder = LocaleSettingsHolder(context, LocaleListCompat.forLanguageTags("de-DE"))
        val delegate = LocalizationApplicationDelegate(holder)
        val feature: LocaleSettingsFeature

        init {
            delegate.wrapBaseContext(context)
            system(context, "de-DE")
            // openScope(this) keys the scope by this Start instance, so a second Start in the same
            // test gets its own scope and a new feature instead of the first one's.
            feature = Toothpick.openScope(this).installModules(localeSettingsModule(holder))
                .getInstance(LocaleSettingsFeature::class.java)
        }

        // Parses comma-separated tags into the Configuration's locale list in order, e.g.
        // "fr-FR,de-DE" gives two locales with fr-FR first, and hands it to the delegate as a
        // system change.
        fun system(context: Context, tags: String) = delegate.updateConfiguration(
            context, Configuration().apply { setLocales(LocaleList.forLanguageTags(tags)) }
        )
    }

    /**
     * Each Start opens a scope, so all of them are dropped after each test.
     */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun aChosenLocalePersistsAndLeadsTheSystemList() {
        val first = Start(context)
        // Before any choice the settings follow the system, whose de-DE list makes GERMANY the
        // locale.
        assertEquals(LocaleSettings(Locale.GERMANY, isFollowSystem = true), first.feature.settings)

        first.feature.updateSettings(LocaleSettingsRequest.AppLocale(Locale("es", "ES")))
        assertEquals(LocaleSettings(Locale("es", "ES"), false), first.feature.state.value)

        val restarted = Start(context)
        assertEquals(LocaleSettings(Locale("es", "ES"), false), restarted.feature.settings)
        // After the restart the chosen es-ES leads the holder's list, with the system's de-DE
        // after it; the later change to sv-SE must not displace it as primary.
        assertEquals("es-ES,de-DE", restarted.holder.getLocaleList().toLanguageTags())
        restarted.system(context, "sv-SE")
        assertEquals(Locale("es", "ES"), restarted.holder.getPrimaryLocale())
    }

    @Test
    fun followingTheSystemTracksItsChangesAndFallsBackWhenUnsupported() {
        val start = Start(context)
        start.feature.updateSettings(LocaleSettingsRequest.AppLocale(Locale.ITALY))
        start.feature.updateSettings(LocaleSettingsRequest.FollowSystem)
        // Switching to FollowSystem drops the earlier ITALY choice and reports the current system
        // locale, de-DE, again.
        assertEquals(LocaleSettings(Locale.GERMANY, true), start.feature.state.value)

        start.system(context, "sv-SE")
        assertEquals(LocaleSettings(Locale("sv", "SE"), true), start.feature.settings)
        assertEquals(Locale("sv", "SE"), start.feature.locale)

        start.system(context, "fr-FR,de-DE")
        // With fr-FR leading the system list the test expects US and a holder list of only en-US,
        // not de-DE from second place.
        assertEquals(LocaleSettings(Locale.US, true), start.feature.settings)
        assertEquals("en-US", start.holder.getLocaleList().toLanguageTags())
    }
}
