/*
 * Side effects of the confirmation reducer: a request to validate the current destination, and an
 * event reporting an address change.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed class BuyConfirmSideEffect : ReduxSideEffect {
    object ValidateDestination : BuyConfirmSideEffect()

    data class DestinationAddressChangedEvent(
        val oldAddress: String,
        val newAddress: String,
    ) : BuyConfirmSideEffect()
}
