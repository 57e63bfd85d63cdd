/*
 * Defines the two kinds of currency list rows: a coin with its names, ticker, icon URLs, optional
 * network and its colors, and a selection flag, and a section header with a text title and key.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity

import com.jalveno.app.base.resources.TextResource

sealed interface ListItemViewState {
    data class Coin(
        val name: String,
        val fullName: String,
        val ticker: String,
        val iconUrl: String?,
        val network: String?,
        val fallbackIconUrl: String? = null,
        val isSelected: Boolean = false,
        val primaryColorNetwork: String? = null,
        val secondaryColorNetwork: String? = null,
        val coin: String? = null,
    ) : ListItemViewState

    data class Section(
        val title: TextResource,
        val key: String,
    ) : ListItemViewState
}
