/*
 * Outcomes reported for saved addresses; only DeletionError carries data, a message, and the rest
 * are singletons.
 */
package com.jalveno.app.sdk.api.addresses.entity

sealed interface SavedAddressEvent {
    object Created : SavedAddressEvent
    object Updated : SavedAddressEvent
    object Deleted : SavedAddressEvent
    data class DeletionError(val message: String) : SavedAddressEvent
    object LoadMoreDataError : SavedAddressEvent
}
