/*
 * Forwards the password-reset feature's calls to PasswordResetInteractor, adding no logic of its
 * own. The state flow, the last email and the suspending reset request all come from that one
 * interactor.
 */
package com.jalveno.app.feature.passwordreset

import com.jalveno.app.feature.passwordreset.domain.PasswordResetInteractor
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature
import com.jalveno.app.sdk.api.auth.passwordreset.entity.PasswordResetParams
import com.jalveno.app.sdk.api.auth.passwordreset.entity.EmailRequestState
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class PasswordResetFeatureImpl @Inject constructor(
    private val interactor: PasswordResetInteractor
) : PasswordResetFeature {
    /**
     * Assigned once at construction, so collectors get the interactor's own flow instance rather
     * than a copy.
     */
    override val state: StateFlow<EmailRequestState> = interactor.state

    override fun getEmail(): String {
        return interactor.getLastEmail()
    }

    override suspend fun requestReset(params: PasswordResetParams) =
        interactor.requestResetByEmail(params)
}
