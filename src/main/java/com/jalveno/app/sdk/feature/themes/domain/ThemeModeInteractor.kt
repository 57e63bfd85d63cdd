/*
 * Wraps the repository's theme-choice operations and adds a StateFlow of the chosen mode, seeded
 * from the repository at construction.
 */
package com.jalveno.app.sdk.feature.themes.domain

import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ThemeModeInteractor @Inject constructor(
    private val themeModeRepository: ThemeModeRepository
) {

    private val themeModeState = MutableStateFlow(themeModeRepository.getThemeChoiceMode())
    private val themeModeFlow: StateFlow<ThemeChoiceMode> = themeModeState

    fun applyThemeMode() {
        themeModeRepository.applyThemeMode()
    }

    fun setThemeChoiceMode(themeChoiceMode: ThemeChoiceMode) {
        themeModeRepository.setThemeChoiceMode(themeChoiceMode)
        // Reads the mode back from the repository instead of using the argument, so the flow
        // mirrors what is stored; setting the same mode again leaves the flow unchanged, because a
        // StateFlow skips equal values.
        themeModeState.value = themeModeRepository.getThemeChoiceMode()
    }

    fun getThemeChoiceMode(): ThemeChoiceMode {
        return themeModeRepository.getThemeChoiceMode()
    }

    fun observeThemeMode(): StateFlow<ThemeChoiceMode> {
        return themeModeFlow
    }

    /**
     * Re-reads only the current theme; the stored choice and the night mode stay the same.
     */
    fun syncTheme() {
        themeModeRepository.refreshTheme()
    }
}
