package com.jalveno.app.sdk.api.buy.countries.entity

/**
 * A state (region) of a country.
 */
data class BuyCountryState(
    val name: String,
    val code: String,
)
