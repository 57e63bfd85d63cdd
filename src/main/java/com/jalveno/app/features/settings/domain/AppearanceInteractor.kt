/*
 * Exposes the current appearance as a stream, pairing the chosen theme mode with the active theme,
 * both observed from the themes feature.
 */
package com.jalveno.app.features.settings.domain

import com.jalveno.app.features.settings.domain.entity.Appearance
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AppearanceInteractor @Inject constructor(
    private val themesFeature: ThemesFeature,
) {

    private val themeChoices: List<ThemeChoiceMode> =
        listOf(ThemeChoiceMode.LIGHT, ThemeChoiceMode.DARK, ThemeChoiceMode.FOLLOW_SYSTEM)

    /**
     * Built once at construction. Combine emits nothing until both sources have emitted. After
     * that, it builds a new Appearance whenever either source changes, using the latest value of
     * the other.
     */
    val flow: Flow<Appearance> =
        themesFeature.observeThemeChoiceMode().combine(themesFeature.observeCurrentTheme()) { mode, theme ->
            Appearance(
                mode,
                theme
            )
        }
}
