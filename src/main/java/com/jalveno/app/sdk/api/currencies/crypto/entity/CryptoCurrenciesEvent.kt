/*
 * One-off events of a currencies refresh: started, succeeded, or failed with its error.
 */
package com.jalveno.app.sdk.api.currencies.crypto.entity

sealed interface CryptoCurrenciesEvent {
    object Refreshing : CryptoCurrenciesEvent
    object RefreshSuccess : CryptoCurrenciesEvent
    data class RefreshError(val error: CryptoCurrenciesError) : CryptoCurrenciesEvent
}
