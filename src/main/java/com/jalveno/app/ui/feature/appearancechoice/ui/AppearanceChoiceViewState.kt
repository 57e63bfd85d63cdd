package com.jalveno.app.ui.feature.appearancechoice.ui

import com.jalveno.app.compose.feature.settings.SettingsRadioButtonState
import kotlinx.collections.immutable.ImmutableList

/**
 * The theme choices (light, dark, follow the system), the chosen one selected.
 */
data class AppearanceChoiceViewState(
    val items: ImmutableList<SettingsRadioButtonState>,
)
