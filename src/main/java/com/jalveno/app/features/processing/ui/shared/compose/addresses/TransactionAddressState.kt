/*
 * Holds one address's display data; a missing extra-id name gets a generic label.
 */
package com.jalveno.app.features.processing.ui.shared.compose.addresses

data class TransactionAddressState(
    val coin: String,
    val address: String,
    val addressExtraId: String?,
    val addressExtraIdName: String?,
    val network: String?,
    val primaryColorNetwork: String?,
    val secondaryColorNetwork: String?,
)
