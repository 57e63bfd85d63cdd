/*
 * Nests the address validation outcomes of success, loading and error inside an open event
 * interface.
 */
package com.jalveno.app.sdk.api.buy.confirm.entity

import com.jalveno.app.base.resources.TextResource

interface BuyConfirmEvent {
    /**
     * Sealed, so a when over these three cases needs no else branch.
     */
    sealed interface AddressValidation : BuyConfirmEvent {
        data object Success : AddressValidation
        data object Loading : AddressValidation
        data class Error(val message: TextResource?) : AddressValidation
    }
}
