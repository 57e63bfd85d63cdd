/*
 * Exposes the theme feature by forwarding every call to two interactors: CurrentThemeInteractor
 * for the light or dark theme in effect, and ThemeModeInteractor for the mode the user chose. Both
 * StateFlows are fetched once, at construction, and returned unchanged, so all observers share the
 * same two flows.
 */
package com.jalveno.app.sdk.feature.themes

import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import com.jalveno.app.sdk.feature.themes.domain.CurrentThemeInteractor
import com.jalveno.app.sdk.feature.themes.domain.ThemeModeInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ThemesFeatureImpl @Inject constructor(
    private val currentThemeInteractor: CurrentThemeInteractor,
    private val themeModeInteractor: ThemeModeInteractor,
) : ThemesFeature {

    private val currentThemeState = currentThemeInteractor.observeCurrentTheme()
    private val themeModeState = themeModeInteractor.observeThemeMode()

    override val currentTheme: CurrentTheme
        get() = currentThemeInteractor.getCurrentTheme()

    override fun observeCurrentTheme(): StateFlow<CurrentTheme> {
        return currentThemeState
    }

    /**
     * Leaves the chosen mode as it is and only re-reads the configuration, so observers of the
     * current theme get a fresh value.
     */
    override fun resetTheme() {
        themeModeInteractor.syncTheme()
    }

    override fun applySystemTheme() {
        themeModeInteractor.applyThemeMode()
    }

    override val themeChoiceMode: ThemeChoiceMode
        get() = themeModeInteractor.getThemeChoiceMode()

    override fun observeThemeChoiceMode(): StateFlow<ThemeChoiceMode> {
        return themeModeState
    }

    override fun isDarkThemeEnabled(): Boolean {
        // Reads the configuration on each call rather than the observed flow, so the result can
        // differ from the flow's last value until a refresh.
        return currentTheme == CurrentTheme.DARK
    }

    override fun setThemeChoiceMode(themeChoiceMode: ThemeChoiceMode) {
        themeModeInteractor.setThemeChoiceMode(themeChoiceMode)
    }
}
