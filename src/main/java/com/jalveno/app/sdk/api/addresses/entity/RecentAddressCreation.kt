package com.jalveno.app.sdk.api.addresses.entity

/**
 * Only extraId may be null; address and coinTicker are required.
 */
data class RecentAddressCreation(
    val address: String,
    val coinTicker: String,
    val extraId: String?
)
