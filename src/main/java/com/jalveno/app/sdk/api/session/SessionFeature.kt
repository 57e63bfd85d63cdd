/*
 * Declares sendEvent for pushing SessionEvent values, and a state Flow of that type.
 */
package com.jalveno.app.sdk.api.session

import com.jalveno.app.sdk.api.session.entity.SessionEvent
import kotlinx.coroutines.flow.Flow
interface SessionFeature {
    fun sendEvent(event: SessionEvent)
    val state: Flow<SessionEvent>
}
