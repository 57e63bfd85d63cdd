/*
 * A sealed result type where Success carries nothing and Error carries a message string.
 */
package com.jalveno.app.ui.feature.buy.states.ui.events

sealed class BuyCountryStatesEvents {
    object Success : BuyCountryStatesEvents()
    class Error(
        val errorMessage: String
    ) : BuyCountryStatesEvents()
}
