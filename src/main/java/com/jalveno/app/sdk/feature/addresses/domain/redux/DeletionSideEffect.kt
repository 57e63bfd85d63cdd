/*
 * Side-effect request to delete one address, identified by its id plus currency ticker.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

sealed interface DeletionSideEffect : ReduxSideEffect {
    class DeleteAddress(
        val addressId: Long,
        val currencyTicker: String
    ) : DeletionSideEffect
}
