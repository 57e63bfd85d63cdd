/*
 * Contract between the theme interactors and the data layer: a chosen mode that can be read, set
 * and applied, plus the theme in effect as a value and as a flow.
 */
package com.jalveno.app.sdk.feature.themes.domain

import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import kotlinx.coroutines.flow.StateFlow

interface ThemeModeRepository {

    fun observeCurrentTheme(): StateFlow<CurrentTheme>

    fun refreshTheme()

    fun getCurrentTheme(): CurrentTheme

    fun applyThemeMode()

    fun setThemeChoiceMode(themeChoiceMode: ThemeChoiceMode)

    fun getThemeChoiceMode(): ThemeChoiceMode
}
