package com.jalveno.app.ui.feature.explore.news.ui

import com.jalveno.app.base.resources.TextResource

/**
 * The filter button under the news list: hidden, or shown with its text (which counts the active filters).
 */
internal sealed interface FiltersState {
    data object Hidden : FiltersState
    data class Shown(val text: TextResource) : FiltersState
}
