package com.jalveno.app.sdk.api.addresses.entity

/**
 * Only extraId may be null; address and currencyTicker are required.
 */
data class RecentAddressCreation(
    val address: String,
    val currencyTicker: String,
    val extraId: String?
)
