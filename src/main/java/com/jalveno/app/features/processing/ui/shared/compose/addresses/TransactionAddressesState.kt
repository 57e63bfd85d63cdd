/*
 * Pairs the required destination address with an optional refund address.
 */
package com.jalveno.app.features.processing.ui.shared.compose.addresses

data class TransactionAddressesState(
    val destinationAddressState: TransactionAddressState,
    val refundAddressState: TransactionAddressState?
)
