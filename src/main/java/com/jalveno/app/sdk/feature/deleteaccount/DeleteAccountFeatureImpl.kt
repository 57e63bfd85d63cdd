/*
 * Exposes account deletion to SDK callers by passing the password through the interactor to the
 * repository, and hands out the event stream of the shared delete-account event bus.
 */
package com.jalveno.app.sdk.feature.deleteaccount

import com.jalveno.app.sdk.api.settings.deleteaccount.DeleteAccountFeature
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountEventBus
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountInteractor
import javax.inject.Inject

class DeleteAccountFeatureImpl @Inject constructor(
    eventBus: DeleteAccountEventBus,
    private val interactor: DeleteAccountInteractor
) : DeleteAccountFeature {

    private val events = eventBus.events

    override fun events() = events

    override suspend fun deleteAccount(password: String) {
        interactor.deleteAccount(password)
    }
}
