/*
 * Two account info states, Idle and Loading, as singletons that carry no data.
 */
package com.jalveno.app.sdk.api.settings.accountinfo.entity

sealed interface AccountInfoState {
    object Idle : AccountInfoState
    object Loading : AccountInfoState
}
