package com.jalveno.app.ui.feature.languagechoice.ui

import kotlinx.collections.immutable.ImmutableList

/**
 * The languages offered, in display order, each with its flag and radio-button state.
 */
data class LanguageChoiceViewState(
    val entries: ImmutableList<LanguageChoiceItemState>,
)
