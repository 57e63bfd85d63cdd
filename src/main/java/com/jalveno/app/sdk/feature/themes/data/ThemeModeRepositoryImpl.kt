/*
 * Keeps the user's theme choice in shared preferences and turns it into the app-wide night mode
 * through AppCompatDelegate. The light or dark theme in effect is read from the held activity's
 * configuration and cached in a MutableStateFlow. Only refreshTheme and applyThemeMode update that
 * cache, so after the configuration changes one of them has to run before observers see the new
 * theme.
 */
package com.jalveno.app.sdk.feature.themes.data

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import com.jalveno.app.sdk.feature.themes.domain.ThemeModeRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ThemeModeRepositoryImpl @Inject constructor(
    context: Context,
    private val activityContextHolder: ActivityContextHolder
) : ThemeModeRepository {
    /**
     * Calls getCurrentTheme while the object is being built, so the holder must already have an
     * activity context at that point.
     */
    private val currentThemeState = MutableStateFlow(getCurrentTheme())
    private val currentThemeFlow: StateFlow<CurrentTheme> = currentThemeState

    /**
     * Stored under the name ThemeMode with FOLLOW_SYSTEM as the default; it is written with
     * toString and read back with valueOf, so the stored text has to name a ThemeChoiceMode
     * constant.
     */
    private var currentThemeChoiceMode: ThemeChoiceMode by PrefDelegate(
            context = context,
            defaultValue = ThemeChoiceMode.FOLLOW_SYSTEM,
            target = "ThemeMode",
            key = "ThemeMode",
            deserialize = ThemeChoiceMode::valueOf,
            serialize = ThemeChoiceMode::toString
        )

    override fun getCurrentTheme(): CurrentTheme {
        val currentNightMode = activityContextHolder.activityContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // The mask keeps only the night bits of uiMode; a value such as UI_MODE_NIGHT_UNDEFINED
        // falls into the else branch and counts as LIGHT.
        return when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> CurrentTheme.LIGHT
            Configuration.UI_MODE_NIGHT_YES -> CurrentTheme.DARK
            else -> CurrentTheme.LIGHT
        }
    }

    override fun observeCurrentTheme(): StateFlow<CurrentTheme> {
        return currentThemeFlow
    }

    override fun refreshTheme() {
        currentThemeState.value = getCurrentTheme()
    }

    override fun applyThemeMode() {
        when (currentThemeChoiceMode) {
            ThemeChoiceMode.FOLLOW_SYSTEM -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            ThemeChoiceMode.LIGHT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            ThemeChoiceMode.DARK -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        // Republishes the theme right after setting the default night mode, so observers are
        // updated within the same call.
        currentThemeState.value = getCurrentTheme()
    }

    override fun setThemeChoiceMode(themeChoiceMode: ThemeChoiceMode) {
        // Choosing the mode that is already stored returns early: nothing is written to
        // preferences and the night mode is not applied again.
        if (themeChoiceMode == currentThemeChoiceMode) {
            return
        }
        currentThemeChoiceMode = themeChoiceMode
        applyThemeMode()
    }

    override fun getThemeChoiceMode(): ThemeChoiceMode {
        return currentThemeChoiceMode
    }
}
