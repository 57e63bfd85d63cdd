/*
 * Checks that a dark theme choice reaches AppCompat's global night mode and that the choice
 * survives a rebuilt dependency graph.
 */
package com.jalveno.app.sdk.feature.themes

import androidx.appcompat.app.AppCompatDelegate
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.themes.di.createThemesModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class ThemesFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /** Choosing the dark theme switches the app to night mode, and the choice is kept over a restart. */
    @Test
    fun darkChoiceIsAppliedAndKept() {
        val themes = env.scope(createThemesModule()).getInstance(ThemesFeature::class.java)
        themes.setThemeChoiceMode(ThemeChoiceMode.DARK)

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Toothpick.reset() drops every open scope, so the next lookup builds a new ThemesFeature.
        // The DARK it reports can only come from state kept outside the old scope.
        Toothpick.reset()
        assertEquals(ThemeChoiceMode.DARK, env.scope(createThemesModule()).getInstance(ThemesFeature::class.java).themeChoiceMode)
    }
}
