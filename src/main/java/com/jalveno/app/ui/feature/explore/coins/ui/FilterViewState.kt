package com.jalveno.app.ui.feature.explore.coins.ui

import com.jalveno.app.base.resources.TextResource

/**
 * The category shown and the name of the price-change period the list is sorted by.
 */
internal data class FilterViewState(
    val categorySlug: String,
    val periodName: TextResource,
)
