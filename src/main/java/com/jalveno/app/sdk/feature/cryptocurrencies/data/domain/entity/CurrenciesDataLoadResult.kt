/*
 * Carries the full currency list and the enabled subset as one repository result.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

data class CurrenciesDataLoadResult(
    val allCurrencies: List<Currency>,
    val enabledCurrencies: List<Currency>,
)
