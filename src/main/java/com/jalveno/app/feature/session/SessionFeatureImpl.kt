/*
 * Holds the session state as a StateFlow seeded from AuthDataFeature at construction; sendEvent
 * updates it through the environment scope, and state streams later changes.
 */
package com.jalveno.app.feature.session

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.valsarex.system.utils.log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

class SessionFeatureImpl @Inject constructor(
    private val envCoroutineScope: EnvCoroutineScope,
    private val authDataFeature: AuthDataFeature,
) : SessionFeature {
    /**
     * StateFlow skips an event equal to the current value, so repeating it reaches no collector.
     */
    private val sessionEvents = MutableStateFlow(currentSessionEvent())

    private fun currentSessionEvent() = if (authDataFeature.isAuthorized()) {
        SessionEvent.Authorized
    } else {
        SessionEvent.Unauthorized
    }

    /**
     * drop(1) discards the value replayed to each new collector, which is whatever is current when
     * collection starts, and every collection logs separately.
     */
    override val state: Flow<SessionEvent>
        // Skip the initial state, only emit events pushed later
        get() = sessionEvents.drop(1).onEach { event ->
            log("[SessionEvent] ${event.javaClass.simpleName}")
        }

    override fun sendEvent(event: SessionEvent) {
        // Returns without waiting, and the value is set when the launched coroutine runs.
        envCoroutineScope.launch {
            sessionEvents.emit(value = event)
        }
    }
}
