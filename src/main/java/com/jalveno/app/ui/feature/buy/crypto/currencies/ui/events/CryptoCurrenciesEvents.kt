/*
 * Two outcomes: Success carries no data, while Error carries its message as a TextResource.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.events

import com.jalveno.app.base.resources.TextResource

sealed class CryptoCurrenciesEvents {

    object Success : CryptoCurrenciesEvents()

    class Error(
        val errorMessage: TextResource
    ) : CryptoCurrenciesEvents()
}
