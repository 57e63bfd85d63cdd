/*
 * Reports Success, Loading, or an Error holding a BuyProvidersError cause.
 */
package com.jalveno.app.sdk.api.buy.providers.entity

sealed interface BuyProvidersEvent {
    object Success : BuyProvidersEvent
    object Loading : BuyProvidersEvent
    class Error(val cause: BuyProvidersError) : BuyProvidersEvent
}
