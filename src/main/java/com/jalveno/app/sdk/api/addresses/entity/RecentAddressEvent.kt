/*
 * One-off outcomes for recent addresses. Only a failed deletion carries a message.
 */
package com.jalveno.app.sdk.api.addresses.entity

sealed interface RecentAddressEvent {
    object Created : RecentAddressEvent
    object Deleted : RecentAddressEvent
    data class DeletionError(val message: String) : RecentAddressEvent
    object LoadMoreDataError : RecentAddressEvent
}
