/*
 * Immutable value describing one address entry and its coin display data; the optional fields
 * default to null, so callers may leave them out.
 */
package com.jalveno.app.widget.addresslists.domain.entity

data class AddressView(
    val id: Long,
    val label: String,
    val address: String,
    val coinIconUrl: String,
    val coinTicker: String,
    val coinNetwork: String? = null,
    val extraId: String? = null,
    val extraIdLabel: String? = null,
    val coinFallbackIconUrl: String? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null
)
