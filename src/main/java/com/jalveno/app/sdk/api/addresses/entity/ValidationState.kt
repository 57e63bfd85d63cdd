/*
 * Validation result; the sealed Error subtype lets a when match any failure or each of its three
 * kinds.
 */
package com.jalveno.app.sdk.api.addresses.entity

sealed class ValidationState {
    object None : ValidationState()
    object Success : ValidationState()

    sealed class Error : ValidationState() {
        object InvalidAddress : Error()
        object AddressAlreadySaved : Error()
        object InvalidExtraId : Error()
    }
}
