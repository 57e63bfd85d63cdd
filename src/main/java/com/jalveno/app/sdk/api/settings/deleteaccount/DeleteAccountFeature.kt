/*
 * Declares a suspending deleteAccount that takes a password and returns Any?, plus a SharedFlow of
 * DeleteAccountEvent.
 */
package com.jalveno.app.sdk.api.settings.deleteaccount

import com.jalveno.app.sdk.api.settings.deleteaccount.entity.DeleteAccountEvent
import kotlinx.coroutines.flow.SharedFlow
interface DeleteAccountFeature {
    suspend fun deleteAccount(password: String): Any?
    fun events(): SharedFlow<DeleteAccountEvent>
}
