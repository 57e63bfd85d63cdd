/*
 * Forwards deletion to the repository, leaving requiresCaptcha at its default of false.
 */
package com.jalveno.app.sdk.feature.deleteaccount.domain

import javax.inject.Inject

class DeleteAccountInteractor @Inject constructor(
    private val repository: DeleteAccountRepository
) {

    suspend fun deleteAccount(password: String) {
        repository.deleteAccount(password)
    }
}
