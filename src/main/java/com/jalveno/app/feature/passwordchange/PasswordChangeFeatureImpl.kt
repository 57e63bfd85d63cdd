/*
 * Exposes the password-change feature API by handing its state, events and both commands straight
 * to an injected Redux store, adding no logic of its own.
 */
package com.jalveno.app.feature.passwordchange

import com.jalveno.app.feature.passwordchange.domain.redux.PasswordChangeReduxStore
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeEvent
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeState
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class PasswordChangeFeatureImpl @Inject constructor(
    private val store: PasswordChangeReduxStore
) : PasswordChangeFeature {

    /**
     * Both flows are read from the store when this instance is built, with no mapping in between.
     */
    override val state: StateFlow<PasswordChangeState> = store.state
    override val events: SharedFlow<PasswordChangeEvent> = store.eventFlow

    /**
     * Returns nothing, so callers follow progress through the flows above.
     */
    override fun changePassword(params: PasswordChangeParams) {
        store.changePassword(params)
    }

    /**
     * Delegates to the store without checking whether a change is running.
     */
    override fun cancel() {
        store.cancel()
    }
}
