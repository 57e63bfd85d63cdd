/*
 * Gives read-only access to the theme in effect: getCurrentTheme asks the repository again on
 * every call, while observeCurrentTheme returns the repository flow captured at construction.
 */
package com.jalveno.app.sdk.feature.themes.domain

import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class CurrentThemeInteractor @Inject constructor(
    private val themeModeRepository: ThemeModeRepository
) {

    private val currentThemeState = themeModeRepository.observeCurrentTheme()

    fun getCurrentTheme(): CurrentTheme {
        return themeModeRepository.getCurrentTheme()
    }

    fun observeCurrentTheme(): StateFlow<CurrentTheme> {
        return currentThemeState
    }
}
