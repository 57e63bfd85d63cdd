/*
 * Models two outcomes: a plain Success, or an Error carrying a BuyCryptoCurrencyException as its
 * cause.
 */
package com.jalveno.app.sdk.api.buy.currency.crypto.events

import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyException

sealed interface BuyCryptoCurrencyListEvents {
    object Success : BuyCryptoCurrencyListEvents
    class Error(val cause: BuyCryptoCurrencyException) : BuyCryptoCurrencyListEvents
}
