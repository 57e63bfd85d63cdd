/*
 * Confirmation-step ReduxState: both addresses start as Address() and no transaction is in
 * progress.
 */
package com.jalveno.app.sdk.api.exchange.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class ConfirmState(
    val destAddress: Address = Address(),
    val refundAddress: Address = Address(),
    val transactionCreationInProgress: Boolean = false
) : ReduxState
