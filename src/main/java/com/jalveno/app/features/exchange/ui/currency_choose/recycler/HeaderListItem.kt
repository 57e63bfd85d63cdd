/*
 * Section title row. Any header matches any other header, and the content is equal only when the
 * title strings are equal.
 */
package com.jalveno.app.features.exchange.ui.currency_choose.recycler

import com.valsarex.system.ui.recycler.ListItem

data class HeaderListItem(
    val header: String
) : ListItem {

    override fun isSameItem(other: ListItem): Boolean = other is HeaderListItem

    override fun isContentSame(other: ListItem): Boolean =
        other is HeaderListItem && other.header == header
}
