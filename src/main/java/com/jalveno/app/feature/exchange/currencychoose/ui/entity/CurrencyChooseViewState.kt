/*
 * Models the currency chooser screen as a search field plus one of four content states: loading,
 * error, a list of rows, or an empty result. The list mixes section headers and coin rows in a
 * single immutable list. The two extension functions at the end give each row a stable key and a
 * content type, so a list renderer can tell rows apart and group them by kind.
 */
package com.jalveno.app.feature.exchange.currencychoose.ui.entity

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState.ContentState.Data.ListItemState
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState.ContentState.Data.ListItemState.Coin
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState.ContentState.Data.ListItemState.Section
import kotlinx.collections.immutable.ImmutableList

data class CurrencyChooseViewState(
    val search: SearchState,
    val content: ContentState,
) {

    data class SearchState(
        val text: String = "",
    )

    sealed interface ContentState {

        data object Loading : ContentState

        data class Error(
            val imageId: Int,
            val message: TextResource,
        ) : ContentState

        data class Data(
            val items: ImmutableList<ListItemState>,
            val showBottomExplanation: Boolean = false,
        ) : ContentState {

            sealed interface ListItemState {

                data class Section(
                    val title: TextResource,
                    val key: String,
                ) : ListItemState

                data class Coin(
                    val ticker: String,
                    val coinName: String,
                    val fullName: String,
                    val iconUrl: String?,
                    val fallbackIconUrl: String?,
                    val network: String?,
                    val primaryColorNetwork: String?,
                    val secondaryColorNetwork: String?,
                    val isSelected: Boolean = false,
                    val showFixedRateIcon: Boolean = false,
                ) : ListItemState
            }
        }

        data object DataEmpty : ContentState
    }
}

/**
 * Returns one fixed value per row kind, so every section shares one type and every coin shares
 * another.
 */
fun ListItemState.contentType(): String = when (this) {
    is ListItemState.Section -> "section"
    is ListItemState.Coin -> "item"
}

/**
 * Section keys and coin tickers share one key space, so they must not repeat across the list.
 */
fun ListItemState.key(): String = when (val item = this) {
    is Section -> item.key
    is Coin -> item.ticker
}
