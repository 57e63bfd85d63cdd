package com.jalveno.app.ui.feature.explore.coins.ui

import com.jalveno.app.compose.common.text.SpannableString

/**
 * Immutable snapshot; produce the next screen state with copy().
 */
internal data class ExploreCoinsViewState(
    val title: SpannableString,
    val filter: FilterViewState,
    val content: ContentViewState,
)
