/*
 * One-shot account-info outcome: Success, or Error carrying the Throwable.
 */
package com.jalveno.app.sdk.api.settings.accountinfo.entity

sealed interface AccountInfoEvent {
    object Success : AccountInfoEvent
    data class Error(val error: Throwable) : AccountInfoEvent
}
