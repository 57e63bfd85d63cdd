/*
 * Join outcome events; Join only groups Success and Error and is not itself an event.
 */
package com.jalveno.app.sdk.api.promos.entity

internal sealed interface SafepalPromoEvent {
    object Join {
        data class Success(val shouldNavigateToEntryConfirmed: Boolean = true) : SafepalPromoEvent

        data object Error : SafepalPromoEvent
    }
}
