/*
 * Outcome of an address check: Success, or one of three Error cases.
 */
package com.jalveno.app.sdk.api.addresses.entity

import com.jalveno.app.base.resources.TextResource

sealed interface AddressValidationResult {
    data object Success : AddressValidationResult

    sealed interface Error : AddressValidationResult {
        data object InvalidAddress : Error
        data object InvalidExtraId : Error
        /**
         * Other carries an optional text resource for the message.
         */
        data class Other(val message: TextResource?) : Error
    }
}
