/*
 * Describes the three states of the currency list: a loaded top section and full section with an
 * optional selection, an error with a drawable and message, or loading.
 */
package com.jalveno.app.features.exchange.ui.currency_choose

import androidx.annotation.DrawableRes
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

sealed interface CurrenciesState {
    data class Data(
        val topCurrencies: List<Currency>,
        val allCurrencies: List<Currency>,
        val selectedCurrency: Currency?,
    ) : CurrenciesState

    data class Error(
        @param:DrawableRes val imageId: Int,
        val message: TextResource,
    ) : CurrenciesState

    object Loading : CurrenciesState
}
