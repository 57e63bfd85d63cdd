/*
 * Wraps a section title as a header row for the adapter's diffing.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.recycler

import com.valsarex.system.ui.recycler.ListItem

data class HeaderListItem(
    val header: String,
) : ListItem {
    /**
     * Any two headers count as the same item, and their content differs only when the text
     * differs.
     */
    override fun isSameItem(other: ListItem): Boolean = other is HeaderListItem

    override fun isContentSame(other: ListItem): Boolean =
        other is HeaderListItem && other.header == header
}
