/*
 * Holds the watchlist filter's period label and search text, empty by default.
 */
package com.jalveno.app.ui.feature.explore.watchlist.ui

import com.jalveno.app.base.resources.TextResource

data class FilterViewState(
    val periodValue: TextResource,
    val searchText: String = "",
)
