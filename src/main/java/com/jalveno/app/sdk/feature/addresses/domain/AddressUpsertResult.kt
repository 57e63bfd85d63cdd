/*
 * Outcome of creating or updating an address: the saved Address, one of three validation
 * rejections, or a server or network failure with its message.
 */
package com.jalveno.app.sdk.feature.addresses.domain

import com.jalveno.app.sdk.api.addresses.entity.Address

sealed interface AddressUpsertResult {
    class Success(val address: Address) : AddressUpsertResult
    object InvalidAddress : AddressUpsertResult
    object InvalidExtraId : AddressUpsertResult
    object AddressAlreadySaved : AddressUpsertResult
    class ServerError(val message: String) : AddressUpsertResult
    class NetworkError(val message: String) : AddressUpsertResult
}
