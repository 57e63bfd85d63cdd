/*
 * Lists the events a refresh can emit: in progress, success, or an error split by whether it is
 * recoverable.
 */
package com.jalveno.app.sdk.api.explore.coininfo.entity

sealed interface CoinInfoRefreshEvent {
    object Refreshing : CoinInfoRefreshEvent
    /**
     * Error only groups its two classes by name; they implement CoinInfoRefreshEvent, not Error.
     */
    interface Error {
        class Recoverable(val cause: CoinInfoError) : CoinInfoRefreshEvent
        class Unrecoverable(val cause: CoinInfoError) : CoinInfoRefreshEvent
    }
    object Success : CoinInfoRefreshEvent
}
