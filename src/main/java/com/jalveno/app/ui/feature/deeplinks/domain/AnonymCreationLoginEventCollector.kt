package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Declared as an object, so one stateless instance serves every login event collection.
 */
private object AnonymCreationLoginEventCollector : FlowCollector<LoginEvent> {

    override suspend fun emit(value: LoginEvent) {
        onLoginEvent(event = value)
    }

    // Events are ignored; collecting only drives the upstream flow.
    private suspend fun onLoginEvent(
        event: LoginEvent,
    ) {
    }
}
