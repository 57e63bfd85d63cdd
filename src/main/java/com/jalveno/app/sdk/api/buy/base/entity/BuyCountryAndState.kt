/*
 * Pairs a country with an optional state or region for buying.
 */
package com.jalveno.app.sdk.api.buy.base.entity

data class BuyCountryAndState(
    val country: NameAndCode,
    val state: NameAndCode? = null,
)
