/*
 * A country with a name, a code and an optional states list that defaults to null.
 */
package com.jalveno.app.sdk.api.buy.countries.entity

data class BuyCountry(
    val name: String,
    val code: String,
    val statesList: List<BuyCountryState>? = null
)
