/*
 * Drives LanguagesFeature on a LocaleSettingsHolder whose system locales are en-US, both bound
 * through their modules. It starts on FollowSystem with English supported. After
 * setLanguage(Deutsch) the state reports German as current. From then on, isSupported answers true
 * for German and false for English.
 */
package com.jalveno.app.sdk.feature.languages

import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.features.localization.LocaleSettingsHolder
import com.jalveno.app.features.localization.di.localeSettingsModule
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.languages.di.languagesFeatureModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguagesFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /** Following an English system, English counts as current; choosing German makes it the app language. */
    @Test
    fun chosenLanguageBecomesCurrent() {
        val holder = LocaleSettingsHolder(ApplicationProvider.getApplicationContext(), LocaleListCompat.forLanguageTags("en-US"))
        val languages = env.scope(localeSettingsModule(holder), languagesFeatureModule()).getInstance(LanguagesFeature::class.java)
        assertEquals(Language.FollowSystem, languages.state.value.currentLanguage.language)
        assertTrue(languages.isSupported(Language.English))

        languages.setLanguage(Language.Deutsch)

        // The support checks wait until the state reports Deutsch, so they run against the new
        // language rather than the old one.
        assertEquals(Language.Deutsch, env.await({ languages.state.value.currentLanguage.language }) { it == Language.Deutsch })
        assertTrue(languages.isSupported(Language.Deutsch))
        assertFalse(languages.isSupported(Language.English))
    }
}
