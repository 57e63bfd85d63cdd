/*
 * Row for one currency and whether it is selected. For diffing, any currency row matches any
 * other, and the content differs when the currency or the selection changes.
 */
package com.jalveno.app.features.exchange.ui.currency_choose.recycler

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.valsarex.system.ui.recycler.ListItem

data class CurrencyListItem(
    val currency: Currency,
    val isSelected: Boolean
) : ListItem {
    override fun isSameItem(other: ListItem): Boolean = other is CurrencyListItem

    override fun isContentSame(other: ListItem): Boolean =
        other is CurrencyListItem && other.currency == currency && other.isSelected == isSelected
}
