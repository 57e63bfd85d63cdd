/*
 * Buy operation failures (common, no connection or address validation), each with a message.
 */
package com.jalveno.app.sdk.api.buy.base.entity

sealed interface BuyOperationError {
    data class Common(val message: String) : BuyOperationError
    data class NoConnection(val message: String) : BuyOperationError
    data class AddressValidation(val message: String) : BuyOperationError
}
