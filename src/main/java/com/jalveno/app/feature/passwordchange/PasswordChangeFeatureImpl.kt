package com.jalveno.app.feature.passwordchange

import com.jalveno.app.feature.passwordchange.domain.redux.PasswordChangeReduxStore
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams

import streams.EventStream
import streams.StateStream

import javax.inject.Inject

/**
 * Holds no logic of its own; every call and stream comes from the injected store.
 */
class PasswordChangeFeatureImpl @Inject constructor(
    private val store: PasswordChangeReduxStore
) : PasswordChangeFeature {

    /**
     * Both streams are read once at construction, not on each access.
     */
    override val state: StateStream = store.state
    override val events: EventStream = store.eventFlow

    override fun changePassword(params: PasswordChangeParams) {
        store.changePassword(params)
    }

    override fun cancel() {
        store.cancel()
    }
}
