/*
 * Holds the destination and refund addresses plus a flag for transaction creation in progress; the
 * defaults give empty, unvalidated addresses.
 */
package com.jalveno.app.features.exchange.domain.confirm

import com.jalveno.app.features.exchange.domain.entity.Address
import com.jalveno.app.system.ReduxState

data class ConfirmState(
    val destAddress: Address = Address(),
    val refundAddress: Address = Address(),
    val transactionCreationInProgress: Boolean = false
) : ReduxState
