/*
 * Wraps a currency and its selected flag as a currency-list row for the adapter's diffing.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.recycler

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.valsarex.system.ui.recycler.ListItem

data class CurrencyListItem(
    val currency: Currency,
    val isSelected: Boolean
) : ListItem {
    /**
     * Any two currency rows count as the same item, so a different currency at the same position
     * shows up as changed content rather than as a move.
     */
    override fun isSameItem(other: ListItem): Boolean = other is CurrencyListItem

    override fun isContentSame(other: ListItem): Boolean =
        other is CurrencyListItem &&
                other.currency == currency &&
                other.isSelected == isSelected
}
