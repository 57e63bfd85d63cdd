/*
 * Whether a promocode is applied on exchange, and which one.
 */
package com.jalveno.app.sdk.api.exchange.entity

sealed interface PromocodeStatus {
    object None : PromocodeStatus
    data class Applied(val promocode: String) : PromocodeStatus
}
