package com.jalveno.app.ui.feature.explore.coins.ui

/**
 * Each ListItem type keeps its own distinct value.
 */
internal fun ListItem.contentType(): Int {
    return when (this) {
        is ListItem.CoinItem -> 1
        is ListItem.LoadingMoreItem -> 2
    }
}

/**
 * The fixed key means two LoadingMoreItem entries would share one key.
 */
internal fun ListItem.key(): String {
    return when (this) {
        is ListItem.CoinItem -> coin.id
        is ListItem.LoadingMoreItem -> "load_more"
    }
}
