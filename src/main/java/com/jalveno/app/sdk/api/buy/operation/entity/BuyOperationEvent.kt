/*
 * Buy operation outcomes: two singleton errors or a success holding a URL.
 */
package com.jalveno.app.sdk.api.buy.operation.entity

sealed interface BuyOperationEvent {
    object CpfInvalidEvent : BuyOperationEvent
    object BrlaLimitsErrorEvent : BuyOperationEvent
    class Success(val url: String) : BuyOperationEvent
}
