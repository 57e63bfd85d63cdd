package com.jalveno.app.sdk.api.themes

import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import kotlinx.coroutines.flow.StateFlow
/**
 * Exposes observers and mutators for the current visual theme mode.
 */
public interface ThemesFeature {

    /**
     * Currently applied theme as an observable state.
     * @return An observable state of [CurrentTheme] values (e.g., [CurrentTheme.LIGHT], [CurrentTheme.DARK]). */
    public fun observeCurrentTheme(): StateFlow<CurrentTheme>

    /**
     * It's a snapshot of the current theme.
     */
    public val currentTheme: CurrentTheme

    /**
     * Observable theme choice mode (user selection or follow-system).
     * @see [ThemeChoiceMode]
     */
    public fun observeThemeChoiceMode(): StateFlow<ThemeChoiceMode>

    /**
     * It's a snapshot of the current theme choice mode.
     */
    public val themeChoiceMode: ThemeChoiceMode

    /**
     * Returns `true` if the dark theme is currently enabled.
     */
    public fun isDarkThemeEnabled(): Boolean

    /**
     * Applies the given [themeChoiceMode].
     */
    public fun setThemeChoiceMode(themeChoiceMode: ThemeChoiceMode)

    /** Resets the theme. */
    public fun resetTheme()

    /**
     * Applies the theme based on the system setting.
     */
    public fun applySystemTheme()
}
