/*
 * One row of the language list: a drawable resource id for the flag, plus the radio button state
 * used to draw and identify the row.
 */
package com.jalveno.app.ui.feature.languagechoice.ui

import com.jalveno.app.compose.feature.settings.SettingsRadioButtonState

data class LanguageChoiceItemState(
    val countryLogo: Int,
    val radioButtonState: SettingsRadioButtonState
)
