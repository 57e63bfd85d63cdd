/*
 * Turns currency lists into rows for a RecyclerView that holds two kinds of row, section headers
 * and currencies. The init block registers one delegate for each kind, and each delegate claims
 * its rows by type. setCurrencies flattens an optional Top section and an optional All section
 * into a single list, with a header before each non-empty section. It marks as selected every row
 * whose currency equals selectedCurrency, then hands the list to the base adapter's setItems.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.recycler

import com.jalveno.app.R
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.valsarex.system.ui.recycler.AsyncListDifferDelegationAdapterForListItem
import com.valsarex.system.ui.recycler.ListItem
import javax.inject.Inject

class CurrencyListAdapter @Inject constructor(
    private val resourceReader: ResourceReader,
    private val themesFeature: ThemesFeature,
    onClickListener: (Currency)->Unit
) : AsyncListDifferDelegationAdapterForListItem() {
    init {
        // isLightTheme is read once, here, so the delegate keeps that theme value for the life of
        // this adapter.
        delegatesManager.addDelegate(
            CurrencyListItemDelegate(
                isLightTheme = themesFeature.isLightTheme(),
                onClickListener = onClickListener
            )
        )
        delegatesManager.addDelegate(HeaderListItemDelegate())
    }

    fun setCurrencies(
        topCurrencies: List<Currency>,
        allCurrencies: List<Currency>,
        selectedCurrency: Currency?
    ) {
        // The capacity allows for both sections plus two headers, for example 3 top and 10 all
        // give 15.
        val items = ArrayList<ListItem>(topCurrencies.size + allCurrencies.size + 2)
        // An empty section adds no rows and no header, so two empty lists give an empty adapter.
        if (topCurrencies.isNotEmpty()) {
            items.add(HeaderListItem(header = resourceReader.getString(R.string.Top_Currencies)))
            // Selection uses equality, so a currency that appears in both lists is shown checked
            // in both sections.
            items.addAll(topCurrencies.map {
                CurrencyListItem(
                    currency = it,
                    isSelected = it == selectedCurrency
                )
            })
        }
        if (allCurrencies.isNotEmpty()) {
            items.add(HeaderListItem(header = resourceReader.getString(R.string.All_Currencies)))
            items.addAll(allCurrencies.map {
                CurrencyListItem(
                    currency = it,
                    isSelected = it == selectedCurrency
                )
            })
        }
        // Each call replaces the whole list rather than appending to it.
        setItems(items)
    }
}
