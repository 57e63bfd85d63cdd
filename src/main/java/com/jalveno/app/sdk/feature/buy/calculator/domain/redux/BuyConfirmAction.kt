/*
 * Actions of the buy confirmation store for the destination address. They set the address, the
 * extra id or both, set whether an extra id is required, ask for validation and deliver an
 * AddressValidationStatus.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus

internal sealed class BuyConfirmAction : ReduxAction {
    class DestinationAddress(
        val address: String,
    ) : BuyConfirmAction()

    class DestinationExtraId(
        val extraId: String,
    ) : BuyConfirmAction()

    /**
     * Sets address, extra id and its required flag in one action; unlike DestinationExtraId, the
     * extra id here may be null.
     */
    class DestinationAddressAndExtraId(
        val address: String,
        val extraId: String?,
        val isExtraIdRequired: Boolean,
    ) : BuyConfirmAction()

    class SetDestinationExtraIdRequired(
        val isExtraIdRequired: Boolean,
    ) : BuyConfirmAction()

    object ValidateDestination : BuyConfirmAction()

    class DestinationValidated(
        val validation: AddressValidationStatus,
    ) : BuyConfirmAction()
}
