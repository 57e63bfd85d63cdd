/*
 * Domain entry point that forwards a password change to the repository, leaving requiresCaptcha at
 * its default of false.
 */
package com.jalveno.app.feature.passwordchange.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class PasswordChangeInteractor @Inject constructor(
    private val repository: PasswordChangeRepository,
    private val dispatchers: Dispatchers,
) {

    suspend fun changePassword(params: PasswordChangeParams) {
        // Runs the repository call on the injected unconfined dispatcher; the caller suspends
        // until it returns or rethrows its failure.
        withContext(dispatchers.unconfinedDispatcher()) {
            repository.changePassword(params)
        }
    }
}
