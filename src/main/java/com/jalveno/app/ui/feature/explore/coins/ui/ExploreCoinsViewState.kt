/*
 * Holds the whole screen state (title, filter and content) and gives each list item a content type
 * and a string key.
 */
package com.jalveno.app.ui.feature.explore.coins.ui

import com.jalveno.app.compose.common.text.SpannableString

internal data class ExploreCoinsViewState(
    val title: SpannableString,
    val filter: FilterViewState,
    val content: ContentViewState,
)

internal fun ListItem.contentType(): Int {
    return when (this) {
        is ListItem.CoinItem -> 1
        is ListItem.LoadingMoreItem -> 2
    }
}

/**
 * Coins are keyed by their id, so duplicate ids would share a key; every loading item gets the
 * same fixed key "load_more".
 */
internal fun ListItem.key(): String {
    return when (this) {
        is ListItem.CoinItem -> coin.id
        is ListItem.LoadingMoreItem -> "load_more"
    }
}
