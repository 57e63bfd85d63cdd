/*
 * Account info contract: a StateFlow holds the current AccountInfoState, events() returns a
 * SharedFlow of AccountInfoEvent, and refresh takes a skipCache flag that defaults to false.
 */
package com.jalveno.app.sdk.api.settings.accountinfo

import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoState
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoEvent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
interface AccountInfoFeature {
    val state: StateFlow<AccountInfoState>
    fun events(): SharedFlow<AccountInfoEvent>
    fun refresh(skipCache: Boolean = false)
}
