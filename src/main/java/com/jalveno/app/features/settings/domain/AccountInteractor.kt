/*
 * Wraps the account operations used by settings, deleting an account and logging out, by
 * delegating to the auth and account-deletion features.
 */
package com.jalveno.app.features.settings.domain

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.settings.deleteaccount.DeleteAccountFeature
import javax.inject.Inject

class AccountInteractor @Inject constructor(
    private val authLoginFeature: AuthLoginFeature,
    private val authDataFeature: AuthDataFeature,
    private val deleteAccountFeature: DeleteAccountFeature,
) {

    /**
     * Logout runs only after deletion returns; if deletion throws, the exception propagates and
     * logout is skipped.
     */
    suspend fun deleteAccount(password: String) {
        deleteAccountFeature.deleteAccount(password)
        authDataFeature.logout()
    }

    fun logout() {
        authLoginFeature.logout()
    }

}
