/*
 * Which dialog the language choice screen shows: none, or the language addition survey prompt.
 */
package com.jalveno.app.ui.feature.languagechoice.ui

enum class LanguageChoiceDialogState {
    None,
    ShowLanguageAdditionSurveyDialog,
}
