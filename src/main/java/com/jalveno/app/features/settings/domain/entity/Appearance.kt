package com.jalveno.app.features.settings.domain.entity

import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode

/**
 * The chosen theme mode and the theme it gives now (FOLLOW_SYSTEM gives the system's).
 */
data class Appearance(
    val mode: ThemeChoiceMode,
    val theme: CurrentTheme,
)
