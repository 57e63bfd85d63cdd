/*
 * Turns the top and full currency lists into one flat list of section headers and currency rows
 * and passes it to the base adapter. Two delegates render the two row kinds. A section and its
 * header appear only when that list is non-empty.
 */
package com.jalveno.app.features.exchange.ui.currency_choose.recycler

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
    onClickListener: (Currency) -> Unit,
) : AsyncListDifferDelegationAdapterForListItem() {

    init {
        // The theme is read once, here, so rows keep the light or dark flag this adapter was built
        // with.
        delegatesManager.addDelegate(CurrencyListItemDelegate(themesFeature.isLightTheme(), onClickListener))
        delegatesManager.addDelegate(HeaderListItemDelegate())
    }

    fun submitCurrencies(
        topCurrencies: List<Currency>,
        allCurrencies: List<Currency>,
        selectedCurrency: Currency?,
    ) {
        val items = mutableListOf<ListItem>()

        // Example: top [A], all [A, B], selected A gives: Top header, A checked, All header, A
        // checked, B.
        if (topCurrencies.isNotEmpty()) {
            items.add(HeaderListItem(resourceReader.getString(R.string.Top_Currencies)))
            items.addAll(topCurrencies.map {
                // Selection is by equality, so a null selection marks no row, and a currency in
                // both lists is checked in both sections.
                CurrencyListItem(it, it == selectedCurrency)
            })
        }

        if (allCurrencies.isNotEmpty()) {
            items.add(HeaderListItem(resourceReader.getString(R.string.All_Currencies)))
            items.addAll(allCurrencies.map {
                CurrencyListItem(it, it == selectedCurrency)
            })
        }

        // If both lists are empty, the list passed on is empty, with no headers.
        setItems(items)
    }
}
