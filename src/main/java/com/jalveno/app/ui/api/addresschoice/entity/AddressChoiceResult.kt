/*
 * Models the result of an address choice: a chosen address, or cancellation.
 */
package com.jalveno.app.ui.api.addresschoice.entity

sealed interface AddressChoiceResult {

    data class Success(
        val address: String,
        val extraId: String?,
        val isPickedAddress: Boolean,
    ) : AddressChoiceResult

    /**
     * A singleton, so one instance stands for every cancellation.
     */
    object Canceled : AddressChoiceResult
}
