/*
 * Error of the buy providers load, carrying only a details string.
 */
package com.jalveno.app.sdk.api.buy.providers.entity

data class BuyProvidersError(
    val details: String,
)
