/*
 * Address-loading failures, server or network, each carrying its message.
 */
package com.jalveno.app.sdk.api.addresses.entity

sealed interface AddressLoadError {
    data class ServerError(val message: String) : AddressLoadError
    data class NetworkError(val message: String) : AddressLoadError
}
