/*
 * Buy confirmation state holding a single address. withAddress returns a changed copy.
 */
package com.jalveno.app.sdk.api.buy.base.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class BuyConfirmState(
    val address: Address,
) : ReduxState {
    fun withAddress(address: Address) = copy(address = address)
}
