/*
 * Delete account events, where Success is the only case and is a singleton.
 */
package com.jalveno.app.sdk.api.settings.deleteaccount.entity

sealed interface DeleteAccountEvent {
    data object Success : DeleteAccountEvent
}
