/*
 * Events for the buy-countries screen: an error with its message, or success.
 */
package com.jalveno.app.ui.feature.buy.countries.ui.events

sealed class BuyCountriesEvents {
    class Error(val errorMessage: String) : BuyCountriesEvents()
    object Success : BuyCountriesEvents()
}
