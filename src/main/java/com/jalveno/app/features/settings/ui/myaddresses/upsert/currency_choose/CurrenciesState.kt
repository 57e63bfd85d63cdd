/*
 * Describes the currency list screen's three possible states: loading, loaded data, or an error
 * shown as an image and a message.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose

import androidx.annotation.DrawableRes
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

sealed interface CurrenciesState {

    object Loading:CurrenciesState

    /**
     * topCurrencies and allCurrencies map to the two sections that CurrencyListAdapter builds, and
     * selectedCurrency may be null when nothing is chosen.
     */
    data class Data(
        val topCurrencies: List<Currency>,
        val allCurrencies: List<Currency>,
        val selectedCurrency: Currency?
    ) : CurrenciesState

    data class Error(
        @DrawableRes val imageId: Int,
        val message: TextResource
    ) : CurrenciesState
}
