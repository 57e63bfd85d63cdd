/*
 * Combines search state with list content for the screen, and gives every list item a content type
 * and a key, the section key or the coin ticker.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity

data class CryptoCurrenciesViewState(
    val search: SearchViewState = SearchViewState(),
    val content: ContentViewState,
)

val ListItemViewState.contentType: String
    get() = when (this) {
        is ListItemViewState.Section -> "section"
        is ListItemViewState.Coin -> "item"
    }

val ListItemViewState.contentKey: String
    get() = when (this) {
        is ListItemViewState.Section -> key
        is ListItemViewState.Coin -> ticker
    }

/**
 * coin takes precedence over ticker, and either one is uppercased.
 */
internal fun ListItemViewState.Coin.toDisplayTicker(): String =
    coin?.uppercase() ?: ticker.uppercase()
